/*
 * Shows the entries of a rar or zip archive as a browsable folder list and opens a chosen entry
 * read-only. onCreate reads the archive path and MIME type from the intent and starts InitTask.
 * InitTask fills `data` in the background, copying a sandbox-encrypted archive to a cache file
 * first. onPostExecute then builds the root level of `curDataList`. onItemClick moves between
 * folders through `historyPath`, `curPathString` and toNextCatalogue, or checks an entry's size
 * and calls openFile. openFile extracts the entry into `byteStream`, asking for a password through
 * showDialogsWhileEncrypt when needed, and saveDataToTempFile writes it to the sandbox and hands
 * it to a viewer. onDestroy deletes the extracted file and the temporary archive copies.
 */
package com.huawei.anyoffice.sdk.doc.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.anyoffice.sdk.IRarItemOpenCallback;
import com.huawei.anyoffice.sdk.SDKContext;
import com.huawei.anyoffice.sdk.doc.SecReader;
import com.huawei.anyoffice.sdk.doc.util.CompressObject;
import com.huawei.anyoffice.sdk.doc.util.FileOpenUtil;
import com.huawei.anyoffice.sdk.doc.util.PublicUtil;
import com.huawei.anyoffice.sdk.doc.util.RarUtil;
import com.huawei.anyoffice.sdk.doc.util.StringUtil;
import com.huawei.anyoffice.sdk.doc.util.ZipUtil;
import com.huawei.anyoffice.sdk.doc.widget.SDKDocTitleBar;
import com.huawei.anyoffice.sdk.exception.NoRecommendedAppException;
import com.huawei.anyoffice.sdk.fsm.SvnFileInputStream;
import com.huawei.anyoffice.sdk.fsm.SvnFileTool;
import com.huawei.anyoffice.sdk.log.Log;
import com.huawei.anyoffice.sdk.sandbox.FileSecurity;
import com.huawei.anyoffice.sdk.ui.AlertDialog;
import com.huawei.anyoffice.sdk.ui.CustomAlertDialog;
import com.huawei.anyoffice.sdk.ui.SDKBaseActivity;
import com.huawei.anyoffice.sdk.ui.SDKStrings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

/**
 * 显示压缩包内容的页面
 */
public class RarViewer extends SDKBaseActivity implements AdapterView.OnItemClickListener
{
	
	public static final String LOGTAG = "RarViewer";
	

    /**
     * Copied from the SDK option in onCreate; selects the dark color set (the plain fields) or the
     * light set (the "_cloud" fields) for the title text, title strip, status bar and back icon.
     */
    public static boolean isHuaweiIT;

    public static int titleTextColor = Color.WHITE;

    public static int titleTextColor_cloud = Color.parseColor("#333333");

    public static int titleBackgroundColor = Color.BLACK;

    /**
     * Status bar and title strip color for the dark theme; `immerseColor_cloud` is the light
     * theme's counterpart.
     */
    public static String immerseColor = "#343745";

    public static String immerseColor_cloud = "#F9F9F9";

    public static String backDrawbleName = "back.png";
	
	/**
	 * 代码的格式
	 */
	public static final List<String> simplecodeList = Arrays.asList("xml", "c",
			"prop", "rc", "conf", "html", "cpp", "h", "java", "log", "c", "sh");
	/**
	 * 视频类型
	 */
	public static final List<String> simpleVideoList = Arrays.asList("3gp",
			"asf", "avi", "m4v", "m4u", "mov", "mp4", "mpe", "mpeg", "mpg",
			"mpg4", "mp4", "rmvb", "wmv");
	/**
	 * 音频类型
	 */
	public static final List<String> simpleAudioList = Arrays.asList("m3u",
			"m4a", "m4b", "m4p", "mp2", "mp3", "ogg", "rmvb", "wav", "wma",
			"wmv", "amr");
	
    /**
     * Path the zip native calls read from. onCreate points it at a cache file, and InitTask points
     * it back at the source path when the archive is not sandbox-encrypted, so extraction and size
     * lookups always use a readable copy.
     */
    public static String TMP_ZIP_FILE = "";
    
	/**
	 * Rar counterpart of `TMP_ZIP_FILE`; readFileForeach keeps the cache path or replaces it with
	 * the source path in the same way.
	 */
	public static String TMP_RAR_FILE = "";
	
	/**
	 * Set to this activity in onCreate before initViews runs, because the title views are built
	 * from it.
	 */
	public Context context;
	
	public ListView view;
	
	public String back_name = ".";
	
	/**
	 * Rebuilt on every folder change; saveDataToTempFile also uses it for getFileType, so it must
	 * exist before any entry is opened.
	 */
	public MyAdapter adapter;
	// 添加最大的文件大小为100M
	
	public long maxFileSize = 100 * 1024 * 1024;
	
	public LinearLayout titleLayout;
	
	public SDKDocTitleBar titleBar;

	/**
	 * Flat list of every archive entry returned by the native list call. Names are full paths with
	 * "/" separators, and a name ending in "/" is treated as a folder. It stays unchanged while
	 * browsing; each folder view is derived from it.
	 */
	public List<CompressObject> data = new ArrayList<CompressObject>();
	
	/**
	 * Entries shown for the current folder. The adapter holds this same list instance, so clearing
	 * it in onItemClick empties the adapter until toNextCatalogue refills it and installs a new
	 * adapter.
	 */
	public List<CompressObject> curDataList;
	
	/**
	 * Folder names already synthesized by processFile, checked so each folder entry is added once.
	 */
	public List<CompressObject> tempData = new ArrayList<CompressObject>();
	
	/**
	 * Prefix of the folder being shown: "" at the root, otherwise a full folder name ending in
	 * "/", such as "a/b/".
	 */
	public String curPathString;
	
	/**
	 * 压缩包文件路径
	 */
	public String filePath = "";
	
	/**
	 * 压缩包文件类型
	 */
	public String fileType = "rar";
	
	/**
	 * rar当前使用的密码
	 */
	public String rarCurrentPassword = "";
	
	/**
	 * zip当前使用的密码
	 */
	public String zipCurrentPassword = "";
	
	/**
	 * 获取到的文件二进制流
	 */
	public byte[] byteStream = null;
	
    /**
     * Set by readFileForeach when the rar entry list itself needs a password. While it is true,
     * cancelling the password dialog closes the activity, and verifyParamerEmpty judges success by
     * `data` rather than `byteStream`.
     */
    public boolean rarneedPasswordTmp = false;
	
	/**
	 * 浏览过的路径
	 */
	public Stack<String> historyPath = new Stack<String>();
	
	public LinearLayout rootLayout;
	
	/**
	 * Path of the last extracted entry in the sandbox tmp folder. It is removed before the next
	 * extraction is written and again in onDestroy.
	 */
	public String openFileString = null;
	
	/**
	 * Picks the unit by thresholds of 1024, 1048576 and 1073741824 and formats to one decimal. For
	 * example, 1536 gives 1536/1024 = 1.5, shown as "1.5KB", and 500 gives "500.0B". Only zero
	 * skips the decimal and returns "0B".
	 */
	public static String formatFileSize(long fileSize)
	{
		DecimalFormat df = new DecimalFormat("#.0");
		String fileSizeString = "";
		if (fileSize == 0)
		{
			return "0B";
		}
		else if (fileSize < 1024)
		{
			fileSizeString = df.format((double) fileSize) + "B";
		}
		else if (fileSize < 1048576)
		{
			fileSizeString = df.format((double) fileSize / 1024) + "KB";
		}
		else if (fileSize < 1073741824)
		{
			fileSizeString = df.format((double) fileSize / 1048576) + "MB";
		}
		else
		{
			fileSizeString = df.format((double) fileSize / 1073741824) + "GB";
		}
		return fileSizeString;
	}
	
	/**
	 * Title text: the last component of the trimmed archive path, or "" when no path came with the
	 * intent.
	 */
	private String getFilName()
	{
		if (StringUtil.isEmpty(filePath))
		{
			return "";
		}
		return new File(filePath.trim()).getName();
	}
	
	/**
	 * Returns the last segment after splitting on "/". String.split drops trailing empty strings,
	 * so the folder "a/b/" gives "b". A lone "/" splits to an empty array, so the input is
	 * returned unchanged.
	 */
	private String getFileName(String path)
	{
		String[] cd = path.split("/");
		if (cd.length < 1)
		{
			return path;
		}
		return cd[cd.length - 1];
	}
	

	
	/**
	 * Builds the top strip that wraps the title bar and is aligned to the parent top. Its
	 * background follows the theme flag, which must be set before this runs.
	 */
	private void initViews()
    {
        titleLayout = new LinearLayout(context);
        RelativeLayout.LayoutParams paParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);
        paParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        titleLayout.setLayoutParams(paParams);
        titleLayout.setOrientation(LinearLayout.VERTICAL);

        titleBar = createTitleBar();
        titleLayout.addView(titleBar);
        if (isHuaweiIT)
        {
            titleLayout.setBackgroundColor(Color.parseColor(immerseColor));
        }
        else
        {
            titleLayout.setBackgroundColor(Color.parseColor(immerseColor_cloud));
        }
    }
	
	/**
	 * The title color follows the theme flag, the divider is hidden without giving up its space,
	 * and tapping the back area closes the activity.
	 */
	private SDKDocTitleBar createTitleBar()
    {
        SDKDocTitleBar docTitle = new SDKDocTitleBar(context);
        if (isHuaweiIT)
        {
            docTitle.findTitleView().setTextColor(titleTextColor);
        }
        else
        {
            docTitle.findTitleView().setTextColor(titleTextColor_cloud);
        }
        docTitle.findDivideView().setVisibility(View.INVISIBLE);
        docTitle.findBackLayout().setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        return docTitle;
    }
	
	/**
	 * Branches on the suffix of the MIME type held in `fileType`, so a type such as
	 * "application/zip" takes the zip branch.
	 */
	private void openFile(final int pos)
	{
		Log.i(LOGTAG,"openFile start");
		if (fileType.endsWith("rar"))
		{
			// An unencrypted rar entry is extracted without a password. If extraction fails,
			// saveDataToTempFile finds no file written and only logs.
			if (!curDataList.get(pos).isEncrypt()) 
			{
				byteStream = RarUtil.getInstance().extrace(TMP_RAR_FILE, null, curDataList.get(pos).getFileName());
                saveDataToTempFile(pos);
			}
            else
            {
            	Log.i(LOGTAG,"openRARFile is Encrypt");
            	// The rar password remembered from an earlier prompt is tried first. If it no
            	// longer works, the prompt is shown again with the error message.
            	if (!"".equals(rarCurrentPassword))
				{
					byteStream = RarUtil.getInstance().extrace(TMP_RAR_FILE, rarCurrentPassword, curDataList.get(pos).getFileName());
					if (byteStream != null)
					{
						saveDataToTempFile(pos);
					}
					else
					{
                        showDialogsWhileEncrypt(pos, SDKStrings.getInstance()
                            .get_anyoffice_compress_passworderror());
					}
					return;
				}
				Log.i(LOGTAG,"openRARFile is Encrypt  need input psw.");
				// `byteStream` is cleared so that the check after the dialog call passes only if
				// the dialog path set it. Otherwise the positive button's handler finishes the
				// open.
				byteStream = null;
				showDialogsWhileEncrypt(pos, SDKStrings.getInstance()
                    .get_anyoffice_compress_password());
				if (byteStream == null)
				{
					return;
				}
				saveDataToTempFile(pos);
            }
		} 
		else if (fileType.endsWith("zip"))
		{
			if (!curDataList.get(pos).isEncrypt()) 
			{
				// Zip entries are located by name and by the index from the list call. An
				// encrypted zip entry always prompts, because `zipCurrentPassword` is not reused
				// here.
				byteStream = ZipUtil.getInstance().extrace(TMP_ZIP_FILE,  null, curDataList.get(pos).getFileName(),curDataList.get(pos).getIndex());
                saveDataToTempFile(pos);
			}
			else
			{
                showDialogsWhileEncrypt(pos, SDKStrings.getInstance()
                    .get_anyoffice_compress_password());
			}
		}
	}
	
	/**
	 * 核心功能是保存数据到临时文件中
	 * 
	 * @param pos 文件的位置
	 */
	private void saveDataToTempFile(int pos)
	{
		// 删除上一个文件
		if (openFileString != null)
		{
			FileSecurity fs = new FileSecurity();
			fs.fsRemove(openFileString);
		}
		// 构造文件保存路径和文件名
		String filepath = SDKContext.getInstance().getTrueSandBoxPath() + "/" + this.getPackageName()+ "/files/tmp/";
		// 建立该路径相应的目录
		FileSecurity fs = new FileSecurity();
		fs.fsCreateDir(filepath);
		// 构造完整的文件路径+名称
		String fileName = curDataList.get(pos).getFileName();
		String simpletype = adapter.getFileType(fileName);
		// The entry path is flattened into one file name. "/" is replaced by "$" and the hash of
		// that string is combined with the extension. For example, "docs/a.txt" becomes the
		// hashCode of "docs$a.txt" followed by ".txt". The same entry therefore always maps to the
		// same temp file, and the hash may be negative.
		openFileString = filepath + fileName.replaceAll("/", "\\$").hashCode() + "." + simpletype;
		writeBytesToFile(byteStream, openFileString);
		// writeBytesToFile removes the file on any failure, so a missing file here covers a null
		// `byteStream` as well as open and write errors.
		if (!fs.isExist(openFileString))
		{
			Log.e(LOGTAG, "saveDataToTempFile write failed");
			return;
		}
		
		// 打开文件
        try
		{
            // A callback registered in the SDK option takes precedence. Otherwise SecReader opens
            // the file in "ReadOnly" mode, and a NoRecommendedAppException is only logged.
            IRarItemOpenCallback rarItemOpenCallback = SDKContext.getInstance()
					.getOption().rarItemOpenCallback;
            if (rarItemOpenCallback != null )
            {
				rarItemOpenCallback.openDoc(RarViewer.this, openFileString, "ReadOnly");
            }
            else
            {
                new SecReader().openDocWithSDK(SDKContext.getInstance().getOption().getContext(), openFileString,
                this.getPackageName(), "ReadOnly");
            }
			
		}
		catch (NoRecommendedAppException e)
		{
            Log.i(LOGTAG,"saveDataToTempFile " + e.getMessage());
		}
	}
	
	/**
	 * A null `pos` means the password is for the rar entry list; otherwise it is for the entry at
	 * `pos` in `curDataList`. `string` is the prompt, either the plain request or the error text.
	 */
	private void showDialogsWhileEncrypt(final Integer pos, final String string)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		final EditText edit = new EditText(context);
		// 文本显示为圆点处理
		edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
		// 去掉输入框的背景
		edit.setBackground(null);
		builder.appendEditText(edit);
		builder.setMessage(string);
		/*
		 * 设置对话框取消按钮的响应事件
		 */
		builder.setNegativeButton(
            SDKStrings.getInstance().get_anyoffie_dialog_nomal_cancel(), new View.OnClickListener() {
                
                @Override
                public void onClick(View v)
                {
                    // Cancelling closes the activity only when the list itself is locked and this
                    // activity is on top. A cancelled entry prompt leaves the list usable.
                    if (rarneedPasswordTmp && getmTopActivity() instanceof RarViewer)
                    {
                        finish();
                    }
                }
            });
		
		/*
		 * 设置对话框确定按钮的响应事件
		 */
		builder.setPositiveButton(SDKStrings.getInstance().get_anyoffie_dialog_nomal_ok() , new View.OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				//获取密码
				String psw = edit.getText().toString();
				// An empty password re-prompts with the error text and forgets both remembered
				// passwords.
				if ("".equals(psw))
				{
					Log.i(LOGTAG,"getfile or getfileList with psw:psw empty!");
					showDialogsWhileEncrypt(pos, SDKStrings.getInstance()
                        .get_anyoffice_compress_passworderror());
					zipCurrentPassword = "";
					rarCurrentPassword = "";
					return ;
				}
				 if (fileType.endsWith("rar"))
				{
					rarCurrentPassword = psw;
					//是加密文件。
					if(pos == null)
					{
						//获取列表，直接调用rar的方法
                    	Log.i(LOGTAG,"rar getfileList with psw");
						// Re-reads the list with the new password. This handler runs on the main
						// thread, so readFileForeach itself re-prompts if the list still comes
						// back null. A non-empty result rebuilds the root view through InitTask.
						readFileForeach();
						byteStream = null;
						if(data != null && data.size() > 0)
	    				{
	    					//获取列表成功后，继续初始化
    						InitTask initTask = new InitTask();
    						initTask.execute((Void[])null);
	    				}
						return;
					}
					else
					{
						//获取单个文件，调用rar的extrace
							Log.i(LOGTAG,"rar getfile with psw");
							// A failed entry extraction re-prompts with the same message this
							// dialog was opened with, not the error text, and skips
							// verifyParamerEmpty.
							byteStream = RarUtil.getInstance().extrace(TMP_RAR_FILE, psw, curDataList.get(pos).getFileName());
							if (byteStream == null)
							{
                            	showDialogsWhileEncrypt(pos, string);
                            	return;
							}
					}
				}
				 else if (fileType.endsWith("zip"))
				{
		        	//zip
					Log.i(LOGTAG,"zip getfile with psw");
					zipCurrentPassword = psw;
					byteStream = ZipUtil.getInstance().extrace(TMP_ZIP_FILE, psw, curDataList.get(pos).getFileName(),curDataList.get(pos).getIndex());
				}
				 verifyParamerEmpty(pos);
			}
		});
		builder.show();
	}
	
	/**
	 * A failure is a missing `byteStream` when the list was readable, or a null `data` when the
	 * list was locked. On failure it re-prompts with the error text and clears both passwords.
	 * Otherwise extracted bytes are written and opened. The last branch is reached only when the
	 * list was locked and `data` is non-null, and a non-empty `data` rebuilds the root view.
	 */
	private void verifyParamerEmpty(int pos)
	{
		//有密码情况
		if ((byteStream == null && !rarneedPasswordTmp) || (data == null && rarneedPasswordTmp))
		{
			Log.i(LOGTAG,"getfile or getfileList with psw:psw error!");
            showDialogsWhileEncrypt(pos, SDKStrings.getInstance()
                .get_anyoffice_compress_passworderror());
			zipCurrentPassword = "";
			rarCurrentPassword = "";
		}
		else if (byteStream != null) 
		{
			Log.i(LOGTAG,"getfile success with psw.");
			saveDataToTempFile(pos);
		}
		else if (data.size() > 0)
		{
			Log.i(LOGTAG,"getfileList success with psw.");
			//获取列表成功后，继续初始化
			InitTask initTask = new InitTask();
			initTask.execute((Void[])null);
		}
	}
	
	/**
	 * On missing data or an open or write failure the file is removed, so the caller finds no
	 * file to open.
	 */
	private void writeBytesToFile(byte[] bytes,String filepath)
	{
		// fsOpenFile, fsWriteFile and fsCloseFile act on the file held by this one FileSecurity
		// instance, so the whole sequence must use the same object.
		FileSecurity fsClass = new FileSecurity();
		if (bytes == null || !fsClass.fsOpenFile(filepath, "w"))
		{
			fsClass.fsRemove(filepath);
			return;
		}
		if (!fsClass.fsWriteFile(bytes)) 
		{
			fsClass.fsCloseFile();
			fsClass.fsRemove(filepath);
			return;
		}
		fsClass.fsCloseFile();
	}
	
	/**
	 * The window feature and status bar color are set before super.onCreate and setContentView, as
	 * requestWindowFeature must come before content is set.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        isHuaweiIT = SDKContext.getInstance().getOption().isHuaweiIT();
        if (isHuaweiIT)
        {
            setImmerseStatusBarColor(true, immerseColor);
        }
        else
        {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            setImmerseStatusBarColor(true, immerseColor_cloud);
        }
		super.onCreate(savedInstanceState);
		context = this;
		rootLayout = new LinearLayout(this);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		if (isHuaweiIT)
        {
            SDKDocTitleBar.setBackDrawbleName("back.png");
			rootLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        else
        {
            SDKDocTitleBar.setBackDrawbleName("back_cloud.png");
			rootLayout.setBackgroundColor(Color.parseColor("#F9F9F9"));
        }
		initViews();
		view = new ListView(this);
		view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
		    LinearLayout.LayoutParams.MATCH_PARENT));		
		view.setDivider(null);		
		rootLayout.addView(titleLayout);
		rootLayout.addView(view);	
		
		view.setCacheColorHint(Color.parseColor("#000000"));
		view.setSelector(new ColorDrawable(0));
		view.setOnItemClickListener(this);
		if(!isHuaweiIT)
        {
            view.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
		setContentView(rootLayout);
		
		//缓存目录下的临时压缩包路径
		TMP_ZIP_FILE = getCacheDir().getAbsolutePath()+"/MDM_USER_TMP_FILE.zip";
		TMP_RAR_FILE = getCacheDir().getAbsolutePath()+"/MDM_USER_TMP_FILE.rar";
		Intent tmpIntent = this.getIntent();
		if (tmpIntent != null)
		{
			if (tmpIntent.getData() != null)
			{
				filePath = tmpIntent.getData().getPath();
			}
			
			if (tmpIntent.getType() != null)
			{
				// Without a MIME type in the intent, `fileType` keeps its default "rar".
				fileType = getIntent().getType();
			}
		}
		// The list is read off the main thread; onPostExecute fills the ListView once it is done.
		InitTask initTask = new InitTask();
		initTask.execute((Void[]) null);
		/**
		 * 设置标题栏的文件名称
		 */
		titleBar.findTitleView().setText(getFilName());
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Deletes the last extracted entry, which would otherwise remain in the sandbox tmp
		// folder.
		if (openFileString != null)
		{
			FileSecurity fs = new FileSecurity();
			fs.fsRemove(openFileString);
		}
		FileSecurity curFs = new FileSecurity();
		// When the zip was not sandbox-encrypted, InitTask set `TMP_ZIP_FILE` to `filePath`, so
		// this check keeps the user's own archive from being deleted.
		if(!filePath.equals(TMP_ZIP_FILE))
		{
			if (curFs.isExist(TMP_ZIP_FILE))
			{
				curFs.fsRemove(TMP_ZIP_FILE);
				Log.i(LOGTAG,"delete file " + TMP_ZIP_FILE);
			}
		}
		// The same applies to a plain rar, where TMP_RAR_FILE was set to the source path.
		if(!filePath.equals(TMP_RAR_FILE))
		{
			if (curFs.isExist(TMP_RAR_FILE))
			{
				curFs.fsRemove(TMP_RAR_FILE);
				Log.i(LOGTAG,"delete file " + TMP_RAR_FILE);
			}
		}
		
	}
	
	/**
	 * Position 0 named ".." goes up a level, a name ending in "/" enters that folder, and anything
	 * else is treated as a file to open.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
	                        long id)
	{
		if (position == 0 && ("..".equals(curDataList.get(0).getFileName()))) 
		{
			// `historyPath` holds "" for the root and then each folder entered. For example,
			// entering "a/" and then "a/b/" gives ["", "a/", "a/b/"]. Popping leaves "a/" as the
			// last element, which becomes the new prefix.
			historyPath.pop();
			curPathString = historyPath.lastElement();
			curDataList.clear();
			toNextCatalogue();
		}
		else if(curDataList.get(position).getFileName().endsWith("/")) 
		{
			historyPath.push(curDataList.get(position).getFileName());
			// Folder entries carry their full path (toNextCatalogue builds them from the prefix),
			// so the name can be used as the new prefix directly.
			curPathString = curDataList.get(position).getFileName();
			curDataList.clear();
			toNextCatalogue();
		} 
		else
		{
			int size = 0;
			Log.i("IMPPPPP", filePath + " " + curDataList.get(position).getFileName().replaceAll("/", "\\$"));
			if (fileType.endsWith("rar")) 
			{
				//压缩包文件大小传入压缩包完整路径和文件名称就可以了。
                size = RarUtil.getInstance().getSize(TMP_RAR_FILE, null,
                    curDataList.get(position).getFileName());
			}
			else if (fileType.endsWith("zip")) 
			{
				size = ZipUtil
                    .getInstance()
                    .getSize(TMP_ZIP_FILE, null, curDataList.get(position).getFileName(),
                        curDataList.get(position).getIndex());
			}
			
			//设置非8GB的RAM最大可以打开的文件的大小为100M,否则可以打开的文件大小为300M
			maxFileSize = (PublicUtil.isRAMGreatThan8GB(context)) ? 300*1024*1024 : 100*1024*1024;
			if (size < maxFileSize 
                && !curDataList.get(position).getFileName().endsWith("zip") 
                && !curDataList.get(position).getFileName().endsWith("rar"))
			{
				Log.i(LOGTAG,"size:" + size);
				openFile(position);
			}
			else
			{
                final CustomAlertDialog dialog = new CustomAlertDialog(RarViewer.this, this);
                String message = SDKStrings.getInstance().get_anyoffice_sdk_raropen();

                // Nested archives get their own message in place of the size-limit text.
                if (curDataList.get(position).getFileName().endsWith("zip")
                    || curDataList.get(position).getFileName().endsWith("rar"))
                {
                    message = SDKStrings.getInstance().get_anyoffice_doc_supply_info();
                }
                dialog.setMessage(message);
                dialog.setPositiveButton(SDKStrings.getInstance().get_anyoffie_dialog_nomal_ok(),
                    new View.OnClickListener()
                    {

                        @Override
                        public void onClick(View v)
                        {
                            dialog.dismiss();
                        }
                    });
                dialog.show();
			}
		}
	}
	
	private void toNextCatalogue()
	{		
		for (int i = 0; i < data.size(); i++)
		{
			CompressObject object = data.get(i);
			if (object.getFileName() == null)
			{
				continue;
			}
			if (TextUtils.isEmpty(curPathString))
			{
				todoEmptycurPath(object);
			}
			else
			{
				if (object.getFileName().startsWith(curPathString)) 
				{
					todoNotEmptycurPath(object);
				}
			}
		}
		Collections.sort(curDataList, comparator);
		if (!TextUtils.isEmpty(curPathString))
		{
			CompressObject object = new CompressObject();
			object.setFileName("..");
			curDataList.add(0,object);
		}
		adapter = new MyAdapter(this, curDataList);
		view.setAdapter(adapter);
	}
	
	/**
	 * Collapses any name containing "/" to its first folder. For example, "a/b/c.txt", "a/d.txt"
	 * and "a/" all yield a single "a/" entry, found by a linear scan of `curDataList`. Names
	 * without "/" are added as they are.
	 */
	private void todoEmptycurPath(CompressObject object)
	{
		if (object.getFileName().contains("/")) 
		{
			boolean isHave = false;
			String[] cd =  object.getFileName().split("/");
			if (cd.length < 1)
			{
				return;
			}
			String string = cd[0]+"/";
			for (CompressObject tempObject:curDataList)
			{
				if (tempObject.getFileName().equals(string)) 
				{
					isHave = true;
					break;
				}
			}
			if (!isHave) 
			{
				CompressObject temObject = new CompressObject();
				temObject.setFileName(cd[0]+"/");
				curDataList.add(temObject);
				
			}
		}
		else
		{
			curDataList.add(object);
		}
	}
	
	/**
	 * Compares segment counts against the prefix. With the prefix "a/" (one segment), "a/b/c.txt"
	 * has two more segments and yields the folder "a/b/". "a/d.txt" and "a/b/" are one level down
	 * and are added directly, "a/b/" only once. The folder "a/" itself has the same count and is
	 * skipped, so a folder does not list itself.
	 */
	private void todoNotEmptycurPath(CompressObject object)
	{
		String[] curPathSplit = curPathString.split("/");
		String[] objectSplit = object.getFileName().split("/");
		if(objectSplit.length - curPathSplit.length > 1) 
		{
			boolean isHave = false;
			for (CompressObject tempObject:curDataList)
			{
				if (tempObject.getFileName().equals(curPathString+objectSplit[curPathSplit.length]+"/")) 
				{
					isHave = true;
					break;
				}
			}
			if (!isHave) 
			{
				CompressObject obj = new CompressObject();
				obj.setFileName(curPathString+objectSplit[curPathSplit.length]+"/");
				curDataList.add(obj);
			}
		} 
		else if( objectSplit.length - curPathSplit.length == 1) 
		{
			if (object.getFileName().endsWith("/")) 
			{
				boolean isHave = false;
				for (CompressObject tempObject:curDataList)
				{
					if (tempObject.getFileName().equals(object.getFileName())) 
					{
						isHave = true;
						break;
					}
				}
				if (!isHave) 
				{
					curDataList.add(object);
				}
			} 
			else
			{
				curDataList.add(object);
			}
		}
	}
	
	/**
	 * myAdapter type
	 * 
	 */
	public class MyAdapter extends BaseAdapter 
	{
		/**
		 * inflater
		 */
		public LayoutInflater inflater;
		
		/**
		 * 列表数据
		 */
		public List<CompressObject> myAdapterList = new ArrayList<CompressObject>();
		
		/**
		 * A non-empty list is shared, not copied, so later changes to `curDataList` show through.
		 * An empty or null list leaves the adapter's own empty list in place.
		 */
		public MyAdapter(Context context, List<CompressObject> myAdapterList)
		{
			if (myAdapterList != null && myAdapterList.size() > 0)
			{
				this.myAdapterList = myAdapterList;
			}
			setInflater(LayoutInflater.from(context));
		}
		
		/**
		 * 获取文件的扩展名（小写）
		 * 
		 * @param fileName 文件名称
		 */
		public String getFileType(String fileName)
		{
            // The joined path is used only for the isFile check on names without a dot.
            String noApkPath = filePath + fileName;
			// 文件名称用点进行切分，索引下标0文件名称，索引下标1文件后缀
			File file = new File(noApkPath);
			if (fileName.equals(".") || fileName.equals(".."))
			{
				return "*/*";
			}
			else
			{
				int dotIndex = fileName.lastIndexOf(".");
				if (dotIndex == -1)
				{
					if (file.isFile())
					{
						return "*/*";
					}
					else
					{
						return "";
					}
				}
				String end = fileName.substring(dotIndex + 1, fileName.length()).toLowerCase(Locale.US);
				String type = "";
				try
				{
					// Every Java platform must support UTF-8, so this call does not throw and
					// `type` ends up as the lowercased suffix.
					end.getBytes("UTF-8");
					type = end;
				}
				catch (UnsupportedEncodingException e)
				{
				}
				return type;
			}
		}
		
		@Override
		public int getCount()
		{
			if(myAdapterList == null) {
				return 0;
			} else {
				return myAdapterList.size();
			}
		}
		
		@Override
		public Object getItem(int position)
		{
			return myAdapterList.get(position);
		}
		
		@Override
		public long getItemId(int position)
		{
			return position;
		}
		
		/**
		 * Rows are built in code rather than inflated and are cached through the view tag. Every
		 * field is set again on each call, because a recycled row still shows the previous entry.
		 */
		@Override
		@SuppressLint("NewApi")
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder;
			if (convertView == null)
			{
				convertView = new LinearLayout(RarViewer.this);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) convertView.getTag();
			}
			CompressObject obj = myAdapterList.get(position);
			setFileImageView(holder, obj);
			createTitleView(holder, obj);
			createTimeView(holder, obj);
			createSizeView(holder, obj);
			// 文件名称是'.'或没有有效日期时隐藏时间和大小
			if (".".equals(getFileName(obj.getFileName())) || obj.getYear() < 0)
			{
				holder.right_second_layout.setVisibility(View.GONE);
			}
			else
			{
				holder.right_second_layout.setVisibility(View.VISIBLE);
			}
			holder.rootItemLayout.setFocusable(false);
			return convertView;
		}
		
		/**
		 * Icons are 32x40 dp with 10 dp margins, and any name ending in "/" gets the folder icon.
		 */
		private void setFileImageView(ViewHolder holder, CompressObject obj)
		{
			holder.imgView.setFocusable(false);
			LinearLayout.LayoutParams imgPra = new LinearLayout.LayoutParams(
			    PublicUtil.dip2px(getApplicationContext(), 32),
			    PublicUtil.dip2px(getApplicationContext(), 40));
			imgPra.setMargins(PublicUtil.dip2px(getApplicationContext(), 10),
			    PublicUtil.dip2px(getApplicationContext(), 10),
			    PublicUtil.dip2px(getApplicationContext(), 10),
			    PublicUtil.dip2px(getApplicationContext(), 10));
			holder.imgView.setLayoutParams(imgPra);
			if (obj.getFileName().endsWith("/"))
			{
				setImageViewPhoto(RarViewer.this, holder.imgView, "sdk_document_new.png");
			} 
			else 
			{
				setFileTypeImage(obj,holder.imgView);
			}
		}
		
		/**
		 * The first match wins. The office, pdf, archive, log and package tests use case-sensitive
		 * endsWith on the full name, while the image, code, video and audio tests use the
		 * lowercased suffix from getFileType.
		 */
		private void setFileTypeImage(CompressObject obj, ImageView imgview)
		{
			String fileType = getFileType(obj.getFileName());
			if (obj.getFileName().endsWith("txt"))
            {
				setImageViewPhoto(RarViewer.this, imgview, "sdk_tex_new.png");
            }
            else if (obj.getFileName().endsWith("doc")
                || obj.getFileName().endsWith("docx")
                || obj.getFileName().endsWith("dotx")
                || obj.getFileName().endsWith("dot"))
            {
				setImageViewPhoto(RarViewer.this, imgview, "sdk_word_new.png");
            }
            else if (obj.getFileName().endsWith("xls")
                || obj.getFileName().endsWith("xlsx")
                || obj.getFileName().endsWith("xlsm")
                || obj.getFileName().endsWith("csv")
                || obj.getFileName().endsWith("xltx") || obj.getFileName().endsWith("xlt"))
            {
				setImageViewPhoto(RarViewer.this, imgview, "sdk_excel_new.png");
            }
			else if (obj.getFileName().endsWith("ppt")
               		|| obj.getFileName().endsWith("pptx")
               		|| obj.getFileName().endsWith("pps")
               		|| obj.getFileName().endsWith("ppsx")
               		|| obj.getFileName().endsWith("pot")
               		|| obj.getFileName().endsWith("potx"))
            {
				setImageViewPhoto(RarViewer.this, imgview, "sdk_ppt_new.png");
            }
			else if (FileOpenUtil.isSimpleImgType(fileType)) 
			{
					setImageViewPhoto(RarViewer.this, imgview, "sdk_image_new.png");
			}
			else if(obj.getFileName().endsWith("pdf"))
			{
				setImageViewPhoto(RarViewer.this, imgview, "sdk_pdf_new.png");
			}
			else if(obj.getFileName().endsWith("zip")
                || obj.getFileName().endsWith("rar"))
			{
				setImageViewPhoto(RarViewer.this, imgview, "sdk_zip_new.png");
			}
			else if(obj.getFileName().endsWith("log"))
			{
				setImageViewPhoto(RarViewer.this, imgview, "sdk_log_new.png");
			}
			else if (obj.getFileName().endsWith("apk"))
            {
                setImageViewPhoto(RarViewer.this, imgview, "sdk_apk_new.png");
            }
            else if (obj.getFileName().endsWith("ipa"))
            {
                setImageViewPhoto(RarViewer.this, imgview, "sdk_ipa_new.png");
            }
            else if (obj.getFileName().endsWith("dmg"))
            {
                setImageViewPhoto(RarViewer.this, imgview, "sdk_dmg_new.png");
            }
			else if(simplecodeList.contains(fileType))
            {
				setImageViewPhoto(RarViewer.this, imgview, "sdk_code_new.png");
            }
			else if(simpleVideoList.contains(fileType))
            {
				setImageViewPhoto(RarViewer.this, imgview, "sdk_video_new.png");
            }
			else if(simpleAudioList.contains(fileType))
            {
				setImageViewPhoto(RarViewer.this, imgview, "sdk_music_new.png");
            }
			else
			{
				if (!(obj.getFileName().endsWith("/") || (fileType.contains("/"))))
                {
                    setImageViewPhoto(RarViewer.this, imgview, "sdk_unknow_new.png");
                }
                else
                {
                    setImageViewPhoto(RarViewer.this, imgview, "sdk_document_new.png");
                }
			}
		}
		
		/**
		 * Loads a PNG from the assets folder "drawable/" and closes the stream even if decoding
		 * fails. A missing asset is only logged, and the view keeps whatever image it had.
		 */
		public void setImageViewPhoto(Context context, ImageView imgView, String biz) 
		{
			AssetManager am = context.getResources().getAssets();
			try 
			{
				InputStream is = am.open("drawable/" + biz);
				try
				{
					imgView.setImageBitmap(BitmapFactory.decodeStream(is));
				}
				finally
				{
					is.close();
				}
			}
			catch (IOException e)
			{
				Log.e("Utils","setImageViewPhoto IOException");
			}
		}
		
		private void createTitleView(ViewHolder holder, CompressObject obj)
		{
			holder.fileName.setFocusable(false);
			// Shows only the last path segment, so the folder "a/b/" appears as "b".
			holder.fileName.setText(getFileName(obj.getFileName()));
			holder.fileName.setTextSize(16);
			holder.fileName.setTextColor(Color.BLACK);
			holder.fileName.setGravity(Gravity.CENTER_VERTICAL);
			holder.fileName.setMaxLines(1);
			holder.fileName.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
			holder.fileName.setLayoutParams(new LinearLayout.LayoutParams(
			    LinearLayout.LayoutParams.MATCH_PARENT,
			    LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		
		private void createTimeView(ViewHolder holder, CompressObject obj)
		{
			holder.time.setFocusable(false);
			// Shows the date as year/month/day without padding, hiding it for entries with a
			// negative year.
			holder.time.setText(obj.getYear() + "/" + obj.getMonth() + "/" + obj.getDay());
			holder.time.setTextSize(14);
			holder.time.setTextColor(Color.GRAY);
            holder.time.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			if(obj.getYear() < 0)
			{
				holder.time.setVisibility(View.GONE);
			}
			else
			{
				holder.time.setVisibility(View.VISIBLE);
			}
		}
		
		private void createSizeView(ViewHolder holder, CompressObject obj)
		{
			holder.size.setFocusable(false);
			holder.size.setText(formatFileSize(obj.getSize()));
			holder.size.setTextSize(14);
			holder.size.setTextColor(Color.GRAY);
			holder.size.setLayoutParams(new LinearLayout.LayoutParams(
			    LinearLayout.LayoutParams.WRAP_CONTENT,
			    LinearLayout.LayoutParams.WRAP_CONTENT));
			// INVISIBLE rather than GONE keeps the size slot's width, so folder and file rows stay
			// aligned.
			if(obj.getFileName().endsWith("/"))
			{
				holder.size.setVisibility(View.INVISIBLE);
			}
			else
			{
				holder.size.setVisibility(View.VISIBLE);
			}
		}
		
		/**
		 * Adds a 1 dp separator with a 10 dp top margin at the bottom of the row's text column.
		 */
		private void setLineView(LinearLayout rootItemLayout)
		{
			View lineView = new View(RarViewer.this);
			LinearLayout.LayoutParams linePra = new LinearLayout.LayoutParams(
			    LinearLayout.LayoutParams.MATCH_PARENT,
			    PublicUtil.dip2px(getApplicationContext(), 1));
			linePra.setMargins(0, PublicUtil.dip2px(getApplicationContext(), 10), 0, 0);
			lineView.setLayoutParams(linePra);
			lineView.setBackgroundColor(Color.parseColor("#dddddd"));
			rootItemLayout.addView(lineView);
		}
		
		public LayoutInflater getInflater()
		{
			return inflater;
		}
		
		public void setInflater(LayoutInflater inflater)
		{
			this.inflater = inflater;
		}
		
		public class ViewHolder
		{
			
			/** itemlayout **/
			public LinearLayout rootItemLayout;
			
			/** imgview **/
			public ImageView imgView;
			
			/** rightLayout **/
			public LinearLayout rightlayout;
			
			/** right_second_layout **/
			public LinearLayout right_second_layout;
			
			/** fileName **/
			public TextView fileName;
			
			/** time **/
			public TextView time;
			
			/** size **/
			public TextView size;
			
			public ViewHolder(View convertView)
			{
				createView(convertView);
			}
			
			/**
			 * Builds the row as item > rootItemLayout [icon, rightlayout]. rightlayout is vertical
			 * and holds the date and size line, then the name, then the separator. The date and
			 * size line is added first, so it sits above the name.
			 */
			private void createView(View item)
			{
				rootItemLayout = new LinearLayout(RarViewer.this);
				rootItemLayout.setLayoutParams(new LinearLayout.LayoutParams(
				    LinearLayout.LayoutParams.MATCH_PARENT,
				    PublicUtil.dip2px(getApplicationContext(), 65)));
				rootItemLayout.setGravity(Gravity.CENTER_VERTICAL);
				rootItemLayout.setPadding(0, 8, 0, 8);
				((LinearLayout) item).addView(rootItemLayout);
				
				rightlayout = new LinearLayout(RarViewer.this);
				rightlayout.setOrientation(LinearLayout.VERTICAL);
				rightlayout.setGravity(Gravity.CENTER);
				rightlayout.setLayoutParams(new LinearLayout.LayoutParams(
				    LinearLayout.LayoutParams.MATCH_PARENT,
				    PublicUtil.dip2px(getApplicationContext(), 65)));				
				right_second_layout = new LinearLayout(RarViewer.this);
				right_second_layout.setPadding(0, 0, PublicUtil.dip2px(getApplicationContext(), 15),	0);
				right_second_layout.setOrientation(LinearLayout.HORIZONTAL);
				right_second_layout.setLayoutParams(new LinearLayout.LayoutParams(
				    LinearLayout.LayoutParams.MATCH_PARENT,
				    LinearLayout.LayoutParams.WRAP_CONTENT));
				rightlayout.addView(right_second_layout);
				imgView = new ImageView(RarViewer.this);
				rootItemLayout.addView(imgView);
								
				fileName = new TextView(RarViewer.this);
				rightlayout.addView(fileName);
				time = new TextView(RarViewer.this);
				right_second_layout.addView(time);				
				size = new TextView(RarViewer.this);
				right_second_layout.addView(size);
				rootItemLayout.addView(rightlayout);
				setLineView(rightlayout);
			}
		}
	}	

	/**
	 * 文件夹排在文件之前，同类按名称排序
	 */
	public Comparator<CompressObject> comparator = new Comparator<CompressObject>()
	{
		// Folders, detected by a trailing "/", sort before files, and names within each group are
		// compared ignoring case.
		@Override
		public int compare(CompressObject lhs, CompressObject rhs)
		{
			if (lhs.getFileName().endsWith("/"))
			{
				if (rhs.getFileName().endsWith("/")) 
				{
					return lhs.getFileName().compareToIgnoreCase(rhs.getFileName());
				}
				else
				{
					return -1;
				}
			}
			else
			{
				if (rhs.getFileName().endsWith("/"))
				{
					return 1;
				}
				else
				{
					return lhs.getFileName().compareToIgnoreCase(rhs.getFileName());
				}
			}
		}
	};
	
	/**
	 * Loads the entry list off the main thread into `data`. onPostExecute decides what to show
	 * from `data` and `rarneedPasswordTmp`, not from the Boolean result.
	 */
	public class InitTask extends AsyncTask<Void, Integer, Boolean>
	{
		
		@Override
		public void onPreExecute()
		{
			super.onPreExecute();
		}
		
		@Override
		public Boolean doInBackground(Void... arg0)
		{
			String tmpZip = filePath;
			Log.i(LOGTAG,"filePath:" + filePath);
			if (fileType.endsWith("rar"))
			{
				Log.i(LOGTAG,"rar getfileList no need psw");
				// Rar listing, decryption included, is done by readFileForeach. In this background
				// thread it does not prompt itself; onPostExecute asks for the password instead.
				readFileForeach();
				return false;
			}
			else if (fileType.endsWith("zip"))
			{
				Log.i(LOGTAG,"zip getfileList start");
				// A sandbox-encrypted zip is decrypted to the cache file first. Otherwise the
				// source path becomes `TMP_ZIP_FILE`, so later extraction reads the file directly.
				if (SvnFileTool.isEncFile(filePath)) 
				{
					//解密到临时文件
					DecryptFileToTmp(filePath, TMP_ZIP_FILE);
					tmpZip = TMP_ZIP_FILE;
				}
				else
				{
					TMP_ZIP_FILE = tmpZip;
				}
				// The zip list is always read without a password.
				data = ZipUtil.getInstance().getFileList(tmpZip, null, 0);
				if (data == null)
				{
					Log.e(LOGTAG,"TmpData get from JNI is null.");
					return false;
				}
				else
				{
					if (data.size()> 0)
					{
						return true;
					}
					else
					{
						return false;
					}
				}
			}
			else
			{
				return false;
			}
		}
		
		@Override
		public void onProgressUpdate(Integer... progress)
		{
		}
		
		/**
		 * Used for the empty-archive dialog: confirming closes both the dialog and the activity.
		 */
		public class DismissClickListener implements View.OnClickListener
        {
            public CustomAlertDialog dialog = null;
            
            public DismissClickListener(CustomAlertDialog dialog)
            {
                this.dialog = dialog;
            }
            
            @Override
            public void onClick(View v)
            {
                if (dialog != null)
                {
                    dialog.dismiss();
                    finish();
                }
            }
            
        }
		@Override
		public void onPostExecute(Boolean result)
		{
			// A locked rar list with nothing read asks for the password with a null position, so
			// the answer re-reads the list.
			if (rarneedPasswordTmp && (data == null || data.size() <= 0))
			{
                showDialogsWhileEncrypt(null, SDKStrings.getInstance()
                    .get_anyoffice_compress_password());
			}
			else if (data == null || data.size() <= 0)
            {
                CustomAlertDialog dialog = new CustomAlertDialog(context, RarViewer.this);
                dialog.setMessage(SDKStrings.getInstance().get_anyoffice_doc_null_info());
                dialog.setSignalButton(SDKStrings.getInstance().get_anyoffice_common_confirm(),
                    new DismissClickListener(dialog));
                dialog.show();
            }
			else
			{
				curDataList = new ArrayList<CompressObject>();
				for (int i = 0; i < data.size(); i++)
				{
					CompressObject object = data.get(i);
					if (object.getFileName() == null)
					{
						continue;
					}
					if (object.getFileName().contains("/"))
					{
						String[] cd = object.getFileName().split("/");						
						boolean isHave = false;
						//如果文件夹存在
						for (CompressObject tempObject: curDataList)
						{
							if (tempObject.getFileName().equals(cd[0]+"/"))
							{
								isHave = true;
								break;
							}
						}
						//如果文件夹不存在，就在当前目录下创建文件夹
						if (!isHave)
						{
							if (cd != null && cd.length > 0)
							{
								CompressObject tmp = new CompressObject();
								tmp.setFileName(cd[0]+"/");
								curDataList.add(tmp);
							}
						}
						continue;
					}
					curDataList.add(object);
					Log.i(LOGTAG,"curDataList1:" + object.getFileName());
				}
				// 按照名称对数据进行排序
				Collections.sort(curDataList, comparator);
				adapter = new MyAdapter(RarViewer.this,curDataList);
				// Starts browsing at the root. "" is pushed so that ".." from a first-level folder
				// has a parent to return to.
				curPathString = "";
				historyPath.push("");
				view.setAdapter(adapter);
			}
		}
	}
	
	/**
	 * 解密生成所有压缩文件列表
	 */
	public void readFileForeach()
	{
		// Decrypts a sandbox-encrypted rar into the cache copy, or else lists the source file in
		// place. The remembered password is passed and is "" until the user enters one.
		String tmpZip = filePath;
		if (SvnFileTool.isEncFile(filePath))
		{
			// 解密到临时文件
			DecryptFileToTmp(filePath, TMP_RAR_FILE);
			tmpZip = TMP_RAR_FILE;
		}
		else
		{
			TMP_RAR_FILE = tmpZip;
		}
		data = RarUtil.getInstance().getFileList(tmpZip, rarCurrentPassword, 0);
		// Asked separately from the list call, so a locked list is detected even when `data` comes
		// back empty rather than null.
		if (RarUtil.getInstance().isFileListNeedPassword(tmpZip))
		{
			rarneedPasswordTmp = true;
		}
		else
		{
			rarneedPasswordTmp = false;
		}
		if (data == null)
		{
			Log.e(LOGTAG,"TmpData get from JNI is null.");
			// In the background task, onPostExecute shows this prompt instead.
			if (rarneedPasswordTmp && Looper.myLooper() == Looper.getMainLooper())
			{
                showDialogsWhileEncrypt(null, SDKStrings.getInstance()
                    .get_anyoffice_compress_password());
			}
		}
	}
	
	/**
	 * 将加密文件解密到临时目录
	 */
    private void DecryptFileToTmp(String encFile, String tmpZip)
    {
        Log.i(LOGTAG, "begin decrypt zip file to tmp");
        FileSecurity curFs = new FileSecurity();
        // Clears a stale copy from an earlier run, but never when the target is the source file
        // itself.
        if (!filePath.equals(tmpZip) && curFs.isExist(tmpZip))
        {
            curFs.fsRemove(tmpZip);
            Log.i(LOGTAG, "delete file " + tmpZip);
        }
        // Only sandbox-encrypted files are copied; a plain file leaves no temp copy behind.
        if (!SvnFileTool.isEncFile(encFile))
        {
            Log.i(LOGTAG,encFile+" is not EncFile");
            return;
        }
        SvnFileInputStream fin = null;
        FileOutputStream fout = null;
        try
        {
            fout = new FileOutputStream(tmpZip);
            fin = new SvnFileInputStream(encFile);
            // Copies in 5 KB chunks from SvnFileInputStream into a plain FileOutputStream at the
            // cache path.
            byte[] buff = new byte[5 * 1024];
            int readLen = 0;
            Log.i(LOGTAG, "begin to decrypt file:" + encFile + " to: "
                + tmpZip);
            while ((readLen = fin.read(buff)) != -1)
            {
                fout.write(buff, 0, readLen);
            }
            fout.flush();
            fout.close();
            // Each stream is set to null once closed, so the finally block closes only streams
            // still open after an exception.
            fout = null;
            fin.close();
            fin = null;
            Log.i(LOGTAG, "decrypt zip file:" + encFile + " to: "
                            + tmpZip + " OK");
        }
        catch (IOException e)
        {
            e.printStackTrace();
            Log.e(LOGTAG, "decrypt file:" + encFile + " to: "+ tmpZip + " error");
        }
        finally
        {
            if (fout != null)
            {
                try
                {
                    fout.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                    Log.e(LOGTAG,"finally :decrypt file:" + tmpZip + " fout close error");
                }
            }
            if (fin != null)
            {
                try
                {
                    fin.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                    Log.e(LOGTAG,"finally :decrypt file:" + tmpZip + " fin close error");
                }
            }
        }
    }

	/**
	 * Strips a leading "/" from every name. If the first entry then lies inside a folder, folder
	 * entries are synthesized through processFile. For example, "/a/b.txt" becomes "a/b.txt",
	 * whose first "/" is not at the end, so processFile runs. An empty list, or a first entry
	 * without a name, returns early.
	 */
	public void processFileList()
	{
		if (data.size() <= 0)
		{
			return;
		}
		if (data.get(0) == null || data.get(0).getFileName() == null)
		{
			return;
		}
		for (int i = 0; i < data.size(); i++)
		{
			String fileNameString = data.get(i).getFileName();
			if (fileNameString != null)
			{
				if (fileNameString.indexOf("/") == 0)
				{
					data.get(i).setFileName(fileNameString.substring(1, fileNameString.length()));
				}
			}
		}
		// 第一项位于子目录中时补全文件夹条目
		int indexOfStart = data.get(0).getFileName().indexOf("/");
		if (indexOfStart != -1 && indexOfStart != data.get(0).getFileName().length() - 1)
		{
			processFile();
		}
	}
	
	/**
	 * 处理文件
	 */
	private void processFile()
	{
		/**
		 * 处理第一层的文件夹，并且新增第一层的文件夹
		 */
		CompressObject obj = new CompressObject();
		// The new top folder copies the first entry's date, size, encryption flag and index. It is
		// inserted at position 0 and recorded in `tempData`.
		obj.setDay(data.get(0).getDay());
		obj.setYear(data.get(0).getYear());
		obj.setMonth(data.get(0).getMonth());
		obj.setSize(data.get(0).getSize());
		obj.setEncrypt(data.get(0).isEncrypt());
		obj.setIndex(data.get(0).getIndex());
		obj.setFileName(data.get(0).getFileName().substring(0, data.get(0).getFileName().indexOf("/") + 1));
		Log.i(LOGTAG,"obj.getFileName=" + obj.getFileName());
		data.add(0, obj);
		tempData.add(obj);
		/**
		 * 处理所有的文件夹
		 */
		for (int i = 0; i < data.size(); i++)
		{
			// Only names with a "/" that is not the last character are expanded, so folder
			// entries, including those appended by this loop, are skipped.
			int indexOfResult = data.get(i).getFileName().lastIndexOf("/");
			//跳过没有目录或本身就是文件夹的条目
			if (indexOfResult != -1 && indexOfResult != data.get(i).getFileName().length() - 1)
			{
				//为每一级上层目录创建文件夹条目
				String[] sdf = data.get(i).getFileName().split("/");
				// Adds every ancestor folder of the entry. For example, "a/b/c.txt" splits to
				// ["a","b","c.txt"], giving "a/" at j=0 and "a/b/" at j=1. Each new folder copies
				// the child entry's metadata.
				for (int j = 0; j < sdf.length - 1; j++)
				{
					String folderPath = sdf[0] + "/";
					for (int k = 1; k <= j; k++)
					{
						folderPath += sdf[k] + "/";
					}
					CompressObject tmpObj = new CompressObject();
					tmpObj.setFileName(folderPath);
					tmpObj.setDay(data.get(i).getDay());
					tmpObj.setYear(data.get(i).getYear());
					tmpObj.setMonth(data.get(i).getMonth());
					tmpObj.setSize(data.get(i).getSize());
					tmpObj.setEncrypt(data.get(i).isEncrypt());
					tmpObj.setIndex(data.get(i).getIndex());
					boolean exsit = false;
					for (int k = 0; k < tempData.size(); k++)
					{
						if (tmpObj.getFileName().equals((tempData.get(k).getFileName())))
						{
							exsit = true;
						}
					}
					// New folders are appended to `data` while the loop runs. The loop re-reads
					// size() on every pass, so they are visited too, and they end in "/" so they
					// are skipped.
					if (!exsit)
					{
						data.add(tmpObj);
						tempData.add(tmpObj);
						Log.i(LOGTAG,"create folder:" + tmpObj.getFileName());
					}
				}
			}
		}
	}
	
}
