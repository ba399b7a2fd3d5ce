/*
 * Helpers for device reporting on Android. Static methods keep two timestamps in the MDMREPORT
 * preferences. setLastReportMills stores the current time, which getLastReportMills and
 * isCanReport read back, and getRegisterMills stores the time of its first call and returns that
 * time on every later call. Other static helpers format millisecond times and read the stored user
 * name, while the instance methods measure storage on the data partition and external storage and
 * read network addresses.
 */
package com.huawei.byod.sdk.mdm.manage;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;

public class PublicTools
{

  public static String[] strs;
  public Context context;

  public PublicTools(Context context)
  {
    this.context = context;
  }

  /**
   * Returns FileInputStream.available(), the bytes left unread, widened to long. A missing or
   * unreadable file gives 0, the same as an empty file.
   */
  public static long getFileSize(String path)
  {
    File file = new File(path);
    FileInputStream fis = null;
    try {
        fis = new FileInputStream(file);
        return fis.available();
    } catch (FileNotFoundException e) {
        e.printStackTrace();
    } catch (IOException e) {
        e.printStackTrace();
    }finally{
        if(fis != null){
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    return 0L;
  }

  /**
   * Returns 0 when nothing is stored, which makes isCanReport true on first use.
   */
  public static long getLastReportMills(Context context)
  {
    return context.getSharedPreferences("MDMREPORT", 32768).getLong("LASTREPORTMILLS", 0L);
  }

  /**
   * A stored 0 means unset: the first call stores the current time and returns it, and later calls
   * return that stored time.
   */
  public static long getRegisterMills(Context context)
  {
    SharedPreferences preferences = context.getSharedPreferences("MDMREPORT", 32768);
    SharedPreferences.Editor editor = preferences.edit();
    long now = System.currentTimeMillis();
    long registerMills = preferences.getLong("REGISTERMILLS", 0L);
    if (0L == registerMills)
    {
      editor.putLong("REGISTERMILLS", now);
      editor.commit();
      return now;
    }
    return registerMills;
  }

  public static String getUserName(Context context)
  {
    // Returns null when no user name has been stored.
    return context.getSharedPreferences("UserName", 32768).getString("username", null);
  }

  /**
   * 18000000 ms is 5 hours. This returns true once at least five hours have passed since the
   * stored report time (always when none is stored).
   */
  public static boolean isCanReport(Context context)
  {
    return System.currentTimeMillis() - getLastReportMills(context) >= 18000000L;
  }

  /**
   * Formats in the default time zone as yyyy-MM-dd HH:mm:ss. An input of 0 gives "", the same as a
   * formatting error. A new formatter is made on each call, so none is shared between threads.
   */
  public static String longToCanon(long millis)
  {
    try
    {
      SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      if (0L != millis)
      {
        return format.format(new Date(millis));
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return "";
  }

  /**
   * Same as longToCanon, but with slashes in the date part.
   */
  public static String longToString(long millis)
  {
    try
    {
      SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
      if (0L != millis)
      {
        return format.format(new Date(millis));
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return "";
  }

  /**
   * commit writes synchronously, so the next getLastReportMills sees this time and isCanReport
   * stays false for five hours.
   */
  public static void setLastReportMills(Context context)
  {
    SharedPreferences.Editor editor = context.getSharedPreferences("MDMREPORT", 32768).edit();
    editor.putLong("LASTREPORTMILLS", System.currentTimeMillis());
    editor.commit();
  }

  public boolean externalMemoryAvailable()
  {
    return Environment.getExternalStorageState().equals("mounted");
  }

  /**
   * Adds the free bytes of the data partition and of external storage and formats the sum for
   * display.
   */
  public String getAvailableSize(Context context)
  {
    File dataDir = Environment.getDataDirectory();
    File externalDir = Environment.getExternalStorageDirectory();
    StatFs dataStat = new StatFs(dataDir.getPath());
    StatFs externalStat = new StatFs(externalDir.getPath());
    long dataBlockSize = dataStat.getBlockSize();
    long dataBlocks = dataStat.getAvailableBlocks();
    long externalBlockSize = externalStat.getBlockSize();
    long externalBlocks = externalStat.getAvailableBlocks();
    return Formatter.formatFileSize(context, dataBlockSize * dataBlocks + externalBlocks * externalBlockSize);
  }

  /**
   * Returns the first address, IPv4 or IPv6, that is neither loopback nor link-local, in
   * enumeration order. Returns null when there is none or when listing the interfaces fails.
   */
  public String getLocalIpAddress()
  {
    try
    {
      Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
      while (interfaces.hasMoreElements())
      {
        Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
        while (addresses.hasMoreElements())
        {
          InetAddress address = addresses.nextElement();
          if ((address.isLoopbackAddress()) || (address.isLinkLocalAddress()))
            continue;
          return address.getHostAddress().toString();
        }
      }
      return null;
    }
    catch (SocketException e)
    {
      e.printStackTrace();
    }
    return null;
  }

  public String getLocalMacAddressFromWifiInfo(Context context)
  {
    return ((WifiManager)context.getSystemService("wifi")).getConnectionInfo().getMacAddress();
  }

  public String getRomAvailableSize(Context context)
  {
    StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
    // The cast makes the product a long. For example, 4096-byte blocks times 1,000,000 blocks is
    // 4,096,000,000, which is past the int limit of 2,147,483,647.
    return Formatter.formatFileSize(context, (long) stat.getBlockSize() * stat.getAvailableBlocks());
  }

  public String getRomTotalSize(Context context)
  {
    StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
    return Formatter.formatFileSize(context, (long) stat.getBlockSize() * stat.getBlockCount());
  }

  /**
   * Works like getAvailableSize but uses total block counts instead of available ones.
   */
  public String getTotalSize(Context context)
  {
    File dataDir = Environment.getDataDirectory();
    File externalDir = Environment.getExternalStorageDirectory();
    StatFs dataStat = new StatFs(dataDir.getPath());
    StatFs externalStat = new StatFs(externalDir.getPath());
    long dataBlockSize = dataStat.getBlockSize();
    long dataBlocks = dataStat.getBlockCount();
    long externalBlockSize = externalStat.getBlockSize();
    long externalBlocks = externalStat.getBlockCount();
    return Formatter.formatFileSize(context, dataBlockSize * dataBlocks + externalBlocks * externalBlockSize);
  }
}
