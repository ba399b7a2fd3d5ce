/*
 * Filters messages by a numeric level and, when Log_IN_FILE is set, appends formatted lines to a
 * dated text file under ClientConfig.FILELOGPATH. The one-argument methods forward with LOG_TAG to
 * the two-argument ones, which compare their level with logLevel, build the line with CurrentTime
 * and pass it to writeIntoFile. openSDKLog is the setup call: it fixes logFileName, then creates
 * the log directory or prunes files older than three days. logLevel and logFileName are shared
 * static state with no synchronization.
 */
package com.huawei.byod.util;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The Log of SDK<br>
 */

public final class IdeskSDKLog
{
    public static final String LOG_TAG         = "iDeskSDK";
    //是否在文件中存储日志
    public static final boolean Log_IN_FILE     = false;
    //是否在日志中记录打印日志的类文件名和行号
    public static final boolean Log_WITH_POSTION = true;
    /**
     * 日志级别(debug)
     */
    public static final int Log_Level_debug  = 4;
    /**
     * 日志级别(info)
     */
    public static final int Log_Level_info  = 3;

    /**
     * 日志级别(warn)
     */
    public static final int Log_Level_warn  = 2;
    /**
     * 日志级别(error)
     */
    public static final int Log_Level_error  = 1;
    /**
     * 日志级别(verbose)
     */
    public static final int Log_Level_verbose = 5;
    
    /**
     * A message passes when its level constant is at most this value, so 3 lets error, warn and
     * info through and drops debug and verbose. It starts at 0, which drops every level until
     * setLogLevel runs.
     */
    public static int        logLevel;
    
    /**
     * Full path of the log file; null until initLogFileName runs, then reused until it runs again.
     */
    public static String     logFileName;
    
    /**
     * @param level
     */
    public static void setLogLevel(int level)
    {
    	logLevel = level;
    }
    public static int getLogLevel()
    {
    	return logLevel;
    }

    public static void v(String message)
    {
        v(LOG_TAG, message);
    }

    public static void d(String message)
    {
        d(LOG_TAG, message);
    }
   
   public static void i(String message)
   {
       i(LOG_TAG, message);
   }

    public static void w(String message)
    {
        w(LOG_TAG, message);
    }
    
    public static void e(String message)
    {
        e(LOG_TAG, message);
    }

    
    /**
     * @param tag
     * @param message
     */
    public static void d(String tag, String message)
    {
        try
        {
            if (Log_Level_debug <= logLevel)
            {
                String tempTime = CurrentTime();
            	// The time runs straight into the tag with no space between them, and
            	// writeIntoFile adds the line ending.
            	String logContext = " #D# "+tempTime +  tag + ": " + message;
            	if (Log_IN_FILE)
            	{
                    writeIntoFile(logContext);
            	}
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

   
    /**
    * @param message
    */
    public static void e(String tag, String message)
    {
        try
        {
            // Error is level 1, so it passes for any logLevel of 1 or more.
            if (Log_Level_error <= logLevel)
            {
            	final String tempTime = CurrentTime();
            	String logContext = " #E# "+tempTime +  tag + ": " + message;
            	if (Log_IN_FILE)
            	{
    	            writeIntoFile(logContext);
            	}
            }
            
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * @param tag
     * @param message
     */
    public static void e(String tag, Exception message)
    {
        // Joins the tag with the exception's toString, or with the text null, into one message for
        // e(String), which adds LOG_TAG as an outer tag, so the written line carries both tags.
        String msg;
        try
        {
            if (null == message)
            {
                msg = tag + ": " + "null";
            }
            else
            {
                msg = tag + ": " + message.toString();
            }
        }
        catch (Exception e)
        {
           message.printStackTrace();
           msg = null;
        }
        e(msg);
    }
    
    
    /**
     * @param tag
     * @param message
     */
    public static void i(String tag, String message)
    {
       
        try
        {
            if (Log_Level_info <= logLevel)
            {
            	final String tempTime = CurrentTime();
            	String logContext = " #I# "+tempTime +  tag + ": " + message;
            	if (Log_IN_FILE)
            	{
    	            writeIntoFile(logContext);
            	}
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * @param tag
     * @param message
     */
    public static void v(String tag, String message)
    {
        try
        {
            if (Log_Level_verbose <= logLevel)
            {
            	final String tempTime = CurrentTime();
            	String logContext = " #V# "+tempTime +  tag + ": " + message;
            	if (Log_IN_FILE)
            	{
    	            writeIntoFile(logContext);
            	}
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * @param tag
     * @param message
     */
    public static void w(String tag, String message)
    {
        try
        {
            if (Log_Level_warn <= logLevel)
            {
            	final String tempTime = CurrentTime();
            	String logContext = " #W# "+tempTime +  tag + ": " + message;
            	if (Log_IN_FILE)
            	{
    	            writeIntoFile(logContext);
            	}
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    //写文件
    public static boolean writeIntoFile(String logContext)
    {
        // Every record ends with "# \n", so lines can be split on that marker.
        final String newline = "# \n";
        logContext+=newline;
        FileOutputStream out = null;
        try
        {
            File file;
            // The name is built lazily only when unset, so the dated file changes only when
            // initLogFileName runs again, as openSDKLog does.
            if (null==logFileName || "".equals(logFileName))
            {
                initLogFileName();
            }   
            file = new File(logFileName);
            
            // A missing directory makes the write return false; only openSDKLog creates it.
            File filelogPathFile=new File(ClientConfig.FILELOGPATH);
            if(!filelogPathFile.exists())
            {
                return false;
            }
            // Append mode adds to the file instead of replacing it; the finally block closes the
            // stream whether or not the write succeeded.
            out = new FileOutputStream(file, true);
            out.write(logContext.getBytes());
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
            return false;
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return false;
        } finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
        return true;
    }
    
    // 删除过期的文件
    public static void deleteOverdueFiles(final String dirPath) {
    	try
    	{    	
	    	long now = System.currentTimeMillis();
	    	// 86400 s × 3 × 1000 = 259,200,000 ms, three days; a file is removed once its
	    	// last-modified time is further back than that.
	    	long expiration_time = 86400 * 3 * 1000L;// 3天
	    	File file = new File(dirPath);
	    	// listFiles gives null for a missing path or a non-directory; the loop then throws,
	    	// the catch swallows it and nothing is deleted.
	    	File[] files = file.listFiles();
	    	for (int i = 0; i < files.length; i++) {
	    		File subFile = files[i];
	        	if (subFile.isFile()) {
	        		// Only plain files whose name contains the log prefix are candidates;
	        		// subdirectories and other files stay.
	        		if (!subFile.getName().contains("iDeskSDK_")) {
						continue;
					}
	        		if ((now - subFile.lastModified()) > expiration_time) {// 过期
	        			subFile.delete();
					}
	        	}
	    	}
    	
    	}catch (Exception e) {
    		e.printStackTrace();
        }	
    }
        
    @SuppressLint("SimpleDateFormat")
    //获取当前系统时间
    public static String CurrentTime()
    {
        String result = "";
        try
        {
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss");
            long currentTime = System.currentTimeMillis();
            // Empty string if the clock reads zero or less or formatting throws, so a line may
            // lack its time.
            if (currentTime > 0)
            {
                result = sdf.format(currentTime);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }
    
    @SuppressLint("SimpleDateFormat")
	//记录日志
    public static void initLogFileName() {
    	  //日志目录
        String tempFileName = ClientConfig.FILELOGPATH;

        //生成当前日期字符串
        Date now = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String currentDateStr = formatter.format(now);
        
        //新的一天就会重建新的日志文件
        tempFileName = tempFileName+"/iDeskSDK_"+currentDateStr + "_" + "log" + ".txt";      
        // One file per day: the yyyy-MM-dd date gives a name of the form iDeskSDK_<date>_log.txt
        // under the log directory, whose prefix is what deleteOverdueFiles matches.
        logFileName = tempFileName;
        
    }
    
    public static void openSDKLog(final Context context) {
    	initLogFileName();
    	
    	try
        {
            File filelogPathFile=new File(ClientConfig.FILELOGPATH);
            // A new directory has nothing to prune, so cleanup runs only when the directory
            // already existed.
            if(!filelogPathFile.exists())
            {
            	filelogPathFile.mkdirs();
            	d(LOG_TAG, "mkdirs sucess:"+ClientConfig.FILELOGPATH);
            }else
            {
            	deleteOverdueFiles(ClientConfig.FILELOGPATH);
            }
        }
    	catch(Exception e)
    	{
    		e(LOG_TAG, "Check file path exception:"+e.toString());
    	}
    	
    }
    
    
}
