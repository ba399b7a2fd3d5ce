/*
 * Reports how many bytes are free on external storage by finding its mount directory and querying
 * StatFs on it. getAvailableStorageSize first checks the mount state, then asks
 * getExternalStoragePath for a directory. That method runs "cat /proc/mounts" and passes the
 * output to readSdcardPath; when no line matches, it falls back to the platform's external storage
 * directory. StreamPumper is a thread that copies one stream to another byte by byte. Failures
 * along the way are logged and end as 0 bytes or as the fallback path.
 */
package com.huawei.cbg.phoenix.log;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FileLogUtils {
    private static final String TAG = "phx:log:PhxFileLogUtils";

    /**
     * The result is available blocks times block size, so 1000 free blocks of 4096 bytes give
     * 4,096,000. It returns 0 when storage is not mounted or when StatFs throws.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static long getAvailableStorageSize() {
        if (!isExternalStorageMounted()) {
            return 0;
        }
        // Both factors start at 0, so an exception at any point inside the try makes the product
        // 0.
        long result = 0L;
        long blockSize = 0L;
        try {
            StatFs stat = new StatFs(getExternalStoragePath());
            blockSize = stat.getBlockSizeLong();
            result = stat.getAvailableBlocksLong();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return result * blockSize;
    }

    private static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Returns a directory path that ends in File.separator: the mount point parsed from
     * /proc/mounts, or else the platform external storage directory. It returns null only when
     * storage is not mounted.
     */
    private static String getExternalStoragePath() {
        if (!isExternalStorageMounted()) {
            return null;
        }
        BufferedReader bufferedReader = null;
        Runtime runtime = Runtime.getRuntime();
        try {
            Process process = runtime.exec("cat /proc/mounts");
            bufferedReader = new BufferedReader(
                    new InputStreamReader(new BufferedInputStream(process.getInputStream()),
                            StandardCharsets.UTF_8));
            // A null result means no mount line matched, so control falls through to the platform
            // fallback below.
            String result = readSdcardPath(bufferedReader, process);
            if (result != null) {
                return result;
            }
        } catch (RuntimeException ex) {
            Log.e(TAG, "", ex);
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
        } finally {
            // The finally block closes the reader on every path, including the early return of a
            // parsed path.
            if (null != bufferedReader) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        }
        return Environment.getExternalStorageDirectory().getPath() + File.separator;
    }

    /**
     * Reads mount lines until one contains both "sdcard" and ".android_secure" and has at least
     * five space-separated fields. It returns the second field with "/.android_secure" removed and
     * a separator added. For example, "dev /mnt/sdcard/.android_secure vfat rw 0 0" gives
     * "/mnt/sdcard/". It returns null at end of input or when the loop condition ends the loop.
     */
    private static String readSdcardPath(BufferedReader bufferedReader, Process process)
            throws IOException, InterruptedException {
        String line;
        int waitFor;
        int exitValue;
        ExecutorService executor = Executors.newFixedThreadPool(2);
        try {
            do {
                line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                if (line.contains("sdcard") && line.contains(".android_secure")) {
                    String[] arrayOfString = line.split(" ");
                    if (arrayOfString.length >= 5) {
                        return arrayOfString[1].replace("/.android_secure", "") + File.separator;
                    }
                }
                // After each line that does not match, the code starts a pumper on the process
                // error stream, waits for the process, and reads its exit code.
                Thread errThread = new StreamPumper(process.getErrorStream(), System.err);
                Thread outThread = new StreamPumper(process.getInputStream(), System.out);
                errThread.start();
                waitFor = process.waitFor();
                exitValue = process.exitValue();
                errThread.join();
                outThread.join();
            } while (waitFor == 0 || exitValue != 1);
        } finally {
            // The executor is shut down on every exit path, including the early return.
            executor.shutdown();
        }
        return null;
    }

    /**
     * Copies input to output one byte at a time, printing each byte as a char, until end of
     * stream. An IOException is logged and ends the copy.
     */
    public static final class StreamPumper extends Thread {
        InputStream input;
        PrintStream output;

        public StreamPumper(InputStream input, PrintStream output) {
            this.input = input;
            this.output = output;
        }

        @Override
        public final void run() {
            try {
                int length;
                while ((length = input.read()) != -1) {
                    output.print((char) length);
                }
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

}
