/*
 * Decrypts a rights-protected Office or protected-text file and hands the decrypted copy to a
 * document viewer, while also acting as the rights-management library's configuration provider and
 * token cache. onCreate reads the account, password and file path from the launching intent,
 * strips the domain prefix, and wipes the local database when the account differs from the last
 * saved one. It then fills the shared service URL list and auth info, builds the message handler
 * and starts decryptFile. Results arrive through an IRMSCallback that reports timing statistics,
 * and handler messages drive one retry after a failed authentication. Token cache items, the
 * encrypted password and the last user all live in one SharedPreferences file.
 */
package com.huawei.it.rms;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.huawei.anyoffice.sdk.sandbox.EncryptTool;
import com.huawei.anyoffice.sdk.ui.SDKStrings;
import com.huawei.anyoffice.sdk.ui.Utils;
import com.huawei.byod.sdk.fsm.IDeskOpenDocOption;
import com.huawei.idesk.sdk.IDeskService;
import com.huawei.idesk.sdk.exception.NoRMSAppFoundException;
import com.huawei.idesk.sdk.exception.NoRecommendedAppException;
import com.huawei.idesk.sdk.fsm.IFileViewUtil;
import com.microsoft.aad.adal.ITokenCacheStore;
import com.microsoft.aad.adal.TokenCacheItem;
import com.microsoft.rightsmanagement.communication.dns.Domain;
import com.microsoft.rightsmanagement.exceptions.NoConsumptionRightsException;
import com.microsoft.rightsmanagement.exceptions.internal.AuthenticationException;
import com.microsoft.rightsmanagement.flows.UrlDetails;
import com.microsoft.rightsmanagement.utils.AuthInfo;

import ext.rms.api.RmsAuthenticator;
import ext.rms.api.RmsAuthenticatorImpl;
import ext.rms.api.RmsConfigProvider;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RMSSDKUtilsActivity extends Activity implements RmsConfigProvider, ITokenCacheStore
{
  public static final String TAG = "RMSSDKUtils";
  
  /**
   * Base address of the rights-management server; onCreate appends REST paths to it, and
   * initUatData may overwrite it before that happens.
   */
  public static String ADRMSURL = "https://203.0.113.10";
  
  public static String authServerUrl = "https://sts.corp.example/adfs/oauth2/authorize";
  
  /**
   * Domain prefix, six characters as a Java string including the backslash, which the substring(6)
   * calls rely on to strip it from account names.
   */
  public static String ADDOMAIN = "china\\";
  
  /**
   * Name of the SharedPreferences file that holds token cache entries, the encrypted password and
   * the last user.
   */
  public static String RMSSDKGroup = "BYODRMSSDKGroup";
  
  public static String ADUSERGROUP = "BYODRMSSDKGroupUser";
  
  public static String RMSDATABASENAME = "rmssdktestDB";
  
  public static final String USERNAME = "username";
  
  public static final String PASSWORD = "password";
  
  public static final String RMSPATH = "rmspath";
  
  /**
   * Counts retries after a failed authentication; onCreate resets it to 0 so each launch allows
   * one retry.
   */
  public static int failedAuthenticationTimes = 0;
  
  /**
   * Static and shared by every instance, so each onCreate appends five more entries to the same
   * list.
   */
  public static List<UrlDetails> urlDetails = new ArrayList();
  
  public static AuthInfo authInfo = new AuthInfo();
  
  /**
   * Account of the previous session, compared with mAccount to decide whether the local database
   * must be deleted.
   */
  public static String LastUser = null;
  
  public Handler handler;
  
  public Gson mGson = new Gson();
  
  public RmsAuthenticator mia = null;
  
  public SharedPreferences sharedPreferences;
  
  public Activity mActivity;
  
  public String rmsMDMPath = "";
  
  public String mAccount;
  
  public String mPassword;
  
  public long startTime = 0L;
  
  /**
   * Returns the text after the last dot, for example "report.docx" gives "docx". A name with no
   * dot or a trailing dot, such as "notes" or "file.", comes back unchanged, and null or empty
   * input is returned as is.
   */
  public static String getExtensionName(String filename)
  {
    String result = filename;
    if ((filename != null) && (filename.length() > 0))
    {
      int dot = filename.lastIndexOf('.');
      if ((dot > -1) && (dot < filename.length() - 1)) {
        result = filename.substring(dot + 1);
      }
    }
    return result;
  }
  
  /**
   * Reports a decrypt statistic event: nav 1 selects the success event and 2 the failure event,
   * and any other value keeps the success defaults. Nothing is sent when no event sink is set.
   */
  private void hwaStatServiceData(int nav, String data)
  {
    String strEventID = "rms_decrypt_file_success";
    String strEventDesc = "解密文件成功";
    if (1 == nav)
    {
      strEventID = "rms_decrypt_file_success";
      strEventDesc = "解密文件成功";
    }
    else if (2 == nav)
    {
      strEventID = "rms_decrypt_file_failed";
      strEventDesc = "解密文件失败";
    }
    if (AadRMSUtils.mEventIDData != null) {
      AadRMSUtils.mEventIDData.reportEvent(strEventID, strEventDesc, data);
    }
  }
  
  /**
   * Switches server, authorization URL and domain to the test environment values; it must run
   * before onCreate builds the URL list and auth info from them.
   */
  private void initUatData()
  {
    if (AadRMSUtils.isUatVersion)
    {
      ADRMSURL = "https://203.0.113.20";
      authServerUrl = "https://adfs.uat.example/adfs/oauth2/authorize";
      ADDOMAIN = "pmail\\";
    }
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    initUatData();
    
    this.mActivity = this;
    // Opens the same preferences file that the token cache methods and getPassword read and write.
    this.sharedPreferences = getSharedPreferences(RMSSDKGroup, 0);
    failedAuthenticationTimes = 0;
    Intent intent = getIntent();
    Bundle extras = intent.getExtras();
    if ((extras != null) && (!TextUtils.isEmpty(extras.getString("username")))) {
      this.mAccount = extras.getString("username").toLowerCase();
    }
    // strip the domain prefix from the account name
    if ((!TextUtils.isEmpty(this.mAccount)) && (this.mAccount.startsWith(ADDOMAIN))) {
      this.mAccount = this.mAccount.substring(6);
    }
    this.mPassword = extras.getString("password");
    this.rmsMDMPath = extras.getString("rmspath");
    
    Log.i("RMSSDKUtils", "new  RMSSDKUtils");
    try
    {
      if (this.sharedPreferences != null) {
        // Defaults to the current account, so on a first run with nothing stored the two match and
        // the database is kept.
        LastUser = this.sharedPreferences.getString("LASTUSER:", this.mAccount);
      }
    }
    catch (Exception e)
    {
      Log.e("RMSSDKUtils", "LASTUSER get error");
    }
    // A different stored user means cached licenses belong to someone else, so the local database
    // is dropped.
    if ((LastUser != null) && (!LastUser.equals(this.mAccount)))
    {
      Log.i("RMSSDKUtils", "user changed,deltet database");
      deleteDatabase(RMSDATABASENAME);
    }
    urlDetails.add(new UrlDetails("enduserlicenses", ADRMSURL + "/my/v1/enduserlicenses"));
    urlDetails.add(new UrlDetails("templates", ADRMSURL + "/my/v1/templates"));
    urlDetails.add(new UrlDetails("publishinglicenses", ADRMSURL + "/my/v1/publishinglicenses"));
    urlDetails.add(new UrlDetails("clientdebuglogs", ADRMSURL + "/my/v1/clientlogs/debug"));
    urlDetails.add(new UrlDetails("clientperformancelogs", ADRMSURL + "/my/v1/clientlogs/performance"));
    authInfo.setAuthServerUrl(authServerUrl);
    authInfo.setResource("api.rms.rest.com");
    authInfo.setScope("");
    
    // Runs on the main thread. Messages without msgType are treated as errors; postMessage never
    // sets msgType, so its messages always take that branch.
    this.handler = new Handler()
    {
      @Override
      public void handleMessage(Message msg)
      {
        super.handleMessage(msg);
        Bundle bundle = msg.getData();
        String msgType = bundle.getString("msgType");
        if (msgType == null)
        {
          String errorText = bundle.getString("msg");
          Log.e("RMSSDKUtils", "msgType Error:" + errorText);
          // retry once after a failed authentication with a cleared token cache
          if ((RMSSDKUtilsActivity.failedAuthenticationTimes == 0) && (errorText.contains("exceptions.FailedAuthenticationException")))
          {
            RMSSDKUtilsActivity.failedAuthenticationTimes++;
            // Clears the whole preferences file, which removes the saved password and last user
            // along with the cached tokens, so the retry authenticates from the intent password.
            RMSSDKUtilsActivity.this.removeAll();
            if (RMSSDKUtilsActivity.this.mActivity != null) {
              RMSSDKUtilsActivity.this.mActivity.deleteDatabase(RMSSDKUtilsActivity.RMSDATABASENAME);
            }
            RMSSDKUtilsActivity.this.decryptFile(RMSSDKUtilsActivity.this.rmsMDMPath);
          }
          else if ("cancelled".equals(errorText))
          {
            RMSSDKUtilsActivity.this.removeAll();
            if (RMSSDKUtilsActivity.this.mActivity != null) {
              RMSSDKUtilsActivity.this.mActivity.deleteDatabase(RMSSDKUtilsActivity.RMSDATABASENAME);
            }
          }
          else
          {
            String strDialogMessage = "You have no right to open this rms file.";
            if ("zh".equals(AadRMSUtils.getLanguage())) {
              strDialogMessage = "你没有权限查看加密文件";
            }
            RMSSDKUtilsActivity.this.rmsRightShowDialog(strDialogMessage);
          }
          return;
        }
        // Carries the result of the sign-in screen: the entered credentials are saved first, then
        // the request and result codes are forwarded to the authenticator.
        if ("AuthenticationActivity".equals(msgType))
        {
          Log.i("RMSSDKUtils", "msgType:" + msgType);
          int requestCode = bundle.getInt("requestCode");
          int resultCode = bundle.getInt("resultCode");
          
          String ADUser = bundle.getString("ADUser");
          String ADPassword = bundle.getString("ADPassword");
          
          RMSSDKUtilsActivity.this.saveADUserAndPasssword(ADUser, ADPassword);
          
          Intent resultData = (Intent)bundle.getParcelable("resultData");
          
          ((RmsAuthenticatorImpl)RMSSDKUtilsActivity.this.mia).onActivityResult(requestCode, resultCode, resultData);
        }
      }
    };
    decryptFile(this.rmsMDMPath);
  }
  
  private void rmsRightShowDialog(String strDialogMessage) {}
  
  /**
   * Stores the password only when it has more than one character and the entered user, lowercased
   * and stripped of the domain prefix, matches the launching account. It is encrypted before being
   * written under "RMS:" plus the user, and the user is recorded as the last user.
   */
  private void saveADUserAndPasssword(String ADUser, String ADPassword)
  {
    Log.i("RMSSDKUtils", "mAccount:" + this.mAccount + " User:" + ADUser);
    if ((!TextUtils.isEmpty(ADUser)) && (!TextUtils.isEmpty(ADPassword)) && (ADPassword.length() > 1))
    {
      String user = ADUser.toLowerCase();
      if (user.startsWith(ADDOMAIN)) {
        user = user.substring(6);
      }
      if (user.equals(this.mAccount))
      {
        Log.i("RMSSDKUtils", "Save User and lastuser");
        if (this.sharedPreferences != null)
        {
          String encodePwd = EncryptTool.encryptAndEncode(ADPassword);
          SharedPreferences.Editor editor = this.sharedPreferences.edit();
          editor.putString("RMS:" + user, encodePwd);
          editor.putString("LASTUSER:", user);
          editor.commit();
        }
        LastUser = user;
      }
    }
  }
  
  /**
   * Accepts only the seven listed extensions; anything else shows a toast and closes the screen.
   * The decrypted output goes to a fixed name in the app files directory, so a later file with the
   * same extension overwrites it.
   */
  public void decryptFile(String rmsFilePath)
  {
    Log.i("RMSSDKUtils", "decryptFile:" + rmsFilePath);
    
    String strFilesDir = getFilesDir().getPath();
    final String extensionName = getExtensionName(rmsFilePath);
    if ((!extensionName.equals("ptxt")) && (!extensionName.equals("pptx")) && (!extensionName.equals("ppt")) && (!extensionName.equals("docx")) && (!extensionName.equals("doc")) && (!extensionName.equals("xlsx")) && (!extensionName.equals("xls")))
    {
      if (this.mActivity != null)
      {
        Utils.showToast(getApplicationContext(), SDKStrings.getInstance().get_anyoffice_doc_supply_info(), 0);
        
        this.mActivity.finish();
      }
      return;
    }
    // For example, a .docx input is written to "<filesDir>/adrms_dec.docx".
    final String strSaveFilePath = strFilesDir + "/adrms_dec." + extensionName;
    final long size = IDeskService.iDeskFile(rmsFilePath).length();
    
    Log.i("RMSSDKUtils", "pathSave:" + strSaveFilePath);
    
    // Seeds the token store with the intent password only when it holds none yet.
    MDMTokenStore rmsToken = new MDMTokenStore(this, this.mAccount, "china");
    if (TextUtils.isEmpty(rmsToken.getPassword())) {
      rmsToken.savePassword(this.mAccount, this.mPassword);
    }
    RMSDecryptor manager = new RMSDecryptor(this, rmsToken);
    // Start time shared by both callbacks to compute the elapsed milliseconds they report.
    this.startTime = System.currentTimeMillis();
    // Decryption reads the path taken from the intent rather than the rmsFilePath argument.
    manager.decryptFile(this.rmsMDMPath, true, strSaveFilePath, true, new IRMSCallback()
    {
      @Override
      public void onSuccess(String strResultPath, boolean result)
      {
        Log.i("RMSSDKUtils", "decryptFile onSuccess:" + strResultPath);
        long endTime = System.currentTimeMillis();
        // Statistic payload, for example
        // {"times":1500,"fileType":"docx","size":20480,"code":"onSuccess"}.
        JSONObject jsonObject = new JSONObject();
        try
        {
          jsonObject.put("times", endTime - RMSSDKUtilsActivity.this.startTime);
          jsonObject.put("fileType", extensionName);
          jsonObject.put("size", size);
          jsonObject.put("code", "onSuccess");
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
        RMSSDKUtilsActivity.this.hwaStatServiceData(1, jsonObject.toString());
        // With no custom opener registered, the file is opened through the SDK viewer in read-only
        // mode with ClearFile set and share and send hidden. Otherwise the custom opener receives
        // the path.
        if (AadRMSUtils.mOpenRMSFileTools == null)
        {
          Bundle bundle = new Bundle();
          bundle.putString("OpenMode", "ReadOnly");
          bundle.putBoolean("ClearFile", true);
          bundle.putBoolean("hw_show_share_and_send", false);
          IFileViewUtil fileViewUtil = IDeskService.iDeskFileViewUtil();
          IDeskOpenDocOption option = new IDeskOpenDocOption();
          option.setContext(RMSSDKUtilsActivity.this);
          option.setFilePath(strSaveFilePath);
          if (AadRMSUtils.isUseCloudSDK) {
            bundle.putString("ThirdPackage", "com.huawei.cloudlinkpro");
          } else {
            bundle.putString("ThirdPackage", "com.huawei.works");
          }
          option.setPackageName(RMSSDKUtilsActivity.this.getPackageName());
          option.setScreenshotForbid(false);
          option.setExtras(bundle);
          try
          {
            fileViewUtil.openDocWithSDK(option);
          }
          catch (NoRecommendedAppException e)
          {
            Log.e("RMSSDKUtils", "openDocWithSDK: no recommended app");
            Utils.showToast(RMSSDKUtilsActivity.this.getApplicationContext(), SDKStrings.getInstance().get_anyoffice_doc_supply_info(), 0);
          }
          catch (NoRMSAppFoundException e)
          {
            Log.e("RMSSDKUtils", "openDocWithSDK: no app found");
            Utils.showToast(RMSSDKUtilsActivity.this.getApplicationContext(), SDKStrings.getInstance().get_anyoffice_doc_supply_info(), 0);
          }
        }
        else
        {
          AadRMSUtils.mOpenRMSFileTools.openFile(strSaveFilePath);
        }
        // The screen closes after the viewer is launched or opening failed with a toast.
        RMSSDKUtilsActivity.this.mActivity.finish();
      }
      
      @Override
      public void onFailure(Throwable t)
      {
        // The message is chosen from the cause: authentication failure, missing consumption
        // rights, or a generic server error. With no cause, the English generic text is kept
        // regardless of language.
        Throwable cause = t.getCause();
        String strDialogMessage = "Decrypt failed, The server unkown exception.";
        if (cause != null) {
          if ((cause instanceof AuthenticationException))
          {
            Log.i("RMSSDKUtils", "decryptFile onFailure: 账号密码错误");
            
            strDialogMessage = "Decrypt failed, Authentication failures.";
            if ("zh".equals(AadRMSUtils.getLanguage())) {
              strDialogMessage = "解密失败，认证鉴权失败";
            }
          }
          else if ((cause instanceof NoConsumptionRightsException))
          {
            NoConsumptionRightsException nr = (NoConsumptionRightsException)NoConsumptionRightsException.class.cast(cause);
            Log.i("RMSSDKUtils", "decryptFile onFailure: 您没有查看此内容的权限");
            
            strDialogMessage = "Decrypt failed, You have no right to open this rms file.";
            if ("zh".equals(AadRMSUtils.getLanguage())) {
              strDialogMessage = "解密失败，你没有权限查看加密文件";
            }
          }
          else if ("zh".equals(AadRMSUtils.getLanguage()))
          {
            strDialogMessage = "解密失败，服务器异常";
          }
        }
        t.printStackTrace();
        
        RMSSDKUtilsActivity.this.rmsRightShowDialog(strDialogMessage);
        
        long endTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try
        {
          jsonObject.put("times", endTime - RMSSDKUtilsActivity.this.startTime);
          jsonObject.put("fileType", extensionName);
          jsonObject.put("size", size);
          // On failure, the code field carries the exception message instead of "onSuccess".
          jsonObject.put("code", t.getMessage());
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
        RMSSDKUtilsActivity.this.hwaStatServiceData(2, jsonObject.toString());
      }
      
      @Override
      public void onCancel()
      {
        RMSSDKUtilsActivity.this.mActivity.finish();
        Log.i("RMSSDKUtils", "decryptFile onCancel!!!!");
      }
    });
  }
  
  /**
   * Null keys are rejected, and a key counts as present only when getItem can rebuild a cache item
   * from it.
   */
  public boolean contains(String key)
  {
    Log.e("RMSSDKUtils", "contains:" + key);
    if (key == null) {
      throw new IllegalArgumentException("key");
    }
    return getItem(key) != null;
  }
  
  @Override
  public TokenCacheItem getItem(String key)
  {
    Log.i("RMSSDKUtils", "getItem:" + key);
    if (key == null) {
      throw new IllegalArgumentException("key");
    }
    TokenCacheItem tci = null;
    String tciString = null;
    try
    {
      if (this.sharedPreferences != null) {
        tciString = this.sharedPreferences.getString(key, "");
      }
    }
    catch (Exception e)
    {
      Log.e("RMSSDKUtils", "getItem from RMSSDKGroup error");
    }
    if (!TextUtils.isEmpty(tciString))
    {
      Log.i("RMSSDKUtils", "TokenCacheItem found");
      tci = (TokenCacheItem)this.mGson.fromJson(tciString, TokenCacheItem.class);
    }
    return tci;
  }
  
  @Override
  public void removeItem(String key)
  {
    Log.i("RMSSDKUtils", "removeItem:" + key);
    if (key == null) {
      throw new IllegalArgumentException("key");
    }
    if (this.sharedPreferences != null) {
      this.sharedPreferences.edit().remove(key).commit();
    }
  }
  
  /**
   * Clears every entry in the preferences file, not just token cache items.
   */
  public void removeAll()
  {
    Log.i("RMSSDKUtils", "removeAll");
    if (this.sharedPreferences != null) {
      this.sharedPreferences.edit().clear().commit();
    }
  }
  
  @Override
  public void setItem(String key, TokenCacheItem item)
  {
    Log.i("RMSSDKUtils", "setItem:" + key);
    if (key == null) {
      throw new IllegalArgumentException("key");
    }
    if (item == null) {
      throw new IllegalArgumentException("item");
    }
    String serializedItem = this.mGson.toJson(item);
    if (this.sharedPreferences != null) {
      this.sharedPreferences.edit().putString(key, serializedItem).commit();
    }
    Log.e(RMSSDKGroup, key);
  }
  
  @Override
  public List<UrlDetails> getServiceUrl(String serviceId)
  {
    return urlDetails;
  }
  
  @Override
  public AuthInfo getAuthInfo(List<Domain> urlDomains)
  {
    return authInfo;
  }
  
  @Override
  public String getUserName()
  {
    return ADDOMAIN + this.mAccount;
  }
  
  @Override
  public String getPassword()
  {
    String strPassword = null;
    try
    {
      if (this.sharedPreferences != null)
      {
        strPassword = this.sharedPreferences.getString("RMS:" + this.mAccount, EncryptTool.encryptAndEncode(this.mPassword));
        
        strPassword = EncryptTool.decodeAndDecrypt(strPassword);
      }
    }
    catch (Exception e)
    {
      Log.e("RMSSDKUtils", "ADPassword get error");
    }
    if (!TextUtils.isEmpty(strPassword)) {
      return strPassword;
    }
    return this.mPassword;
  }
  
  /**
   * Posts an error text to the handler; without a msgType it is handled as an error, and the exact
   * text "cancelled" or a failed-authentication exception name selects the cache-clearing
   * branches.
   */
  public void postMessage(String msg)
  {
    Message message = new Message();
    Bundle data = new Bundle();
    data.putString("msg", msg);
    message.setData(data);
    this.handler.sendMessage(message);
  }
}
