/*
 * Builds zip archives either from one file or a whole folder tree, or from a flat list of files.
 * For a single source, the constructor fixes the target path, and compress(String) checks the
 * source exists and opens a file stream wrapped in an Adler32 checksum stream and a
 * ZipOutputStream. It then recurses through compress, compressDirectory and compressFile, carrying
 * the entry-name prefix down the tree. The static zipFiles path pre-creates the target with
 * zipFileIsExist and writes each listed file as one entry, returning false on any IOException.
 */
package com.huawei.anyoffice.sdk.doc.util;

import android.text.TextUtils;

import com.huawei.anyoffice.sdk.log.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.Adler32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 此类的目的是，对某一个文件或一个文件夹进行压缩。
 */
public class ZipCompressor {

	/* 日志的TAG */
	public static final String TAG = "ZipCompressor";
	/* ZIP文件 */
	public File zipFile;
	/**
	 * Copy buffer size for compressFile; each read moves at most this many bytes into the current
	 * entry.
	 */
	public static final int BUFFER = 8192;
	/**
	 * 构造函数
	 *
	 * @param pathName 目标ZIP文件的路径+文件名
	 */
	public ZipCompressor(String pathName) {
		// Only records the target path; the archive file is opened and written when compress runs.
		zipFile = new File(pathName);
	}

	/**
	 * 压缩
	 *
	 * @param fileAndDirPath 需要进行压缩的文件或者文件夹
	 */
	public void compress(String fileAndDirPath) throws IOException {
		FileOutputStream fileOutputStream = null;
		CheckedOutputStream cos = null;
		ZipOutputStream zipOutputStream = null;
		File fileToZip = new File(fileAndDirPath);

		// A missing source is logged and passed on to the caller; the zip file is not opened.
		if (!fileToZip.exists()) {
			try {
				throw new FileNotFoundException(fileAndDirPath + "is not exists!!!");
			} catch (IOException e) {
				Log.e(TAG, "compress FileNotFoundException");
				throw e;
			}
		}
		// 创建zip
		try {
			fileOutputStream = new FileOutputStream(zipFile);
			cos = new CheckedOutputStream(fileOutputStream, new Adler32());
			zipOutputStream = new ZipOutputStream(cos);
			// An empty prefix makes the top file or folder the first path segment, e.g.
			// compressing folder "docs" holding "a.txt" yields entry "docs/a.txt".
			String strRootDir = "";
			compress(fileToZip, zipOutputStream, strRootDir);
			// Closing here finishes the archive by writing its central directory and closes the
			// wrapped streams before the finally block runs.
			zipOutputStream.close();
		} catch (IOException ex) {
			// Write failures are logged here and then passed on to the caller.
			try {
				// The original failure is kept as the cause of the rethrown IOException.
				throw new IOException(ex);
			} catch (IOException e) {
				Log.e(TAG, "compress IOException");
				throw e;
			}
		} finally {
			finallyClose(fileOutputStream, cos, zipOutputStream);
		}
	}

	/**
	 * Each non-null stream is closed in its own try, so a failure closing one is logged and the
	 * remaining ones are still attempted.
	 */
	private void finallyClose(FileOutputStream fileOutputStream, CheckedOutputStream cos,
							  ZipOutputStream zipOutputStream) {
		if (null != fileOutputStream) {
			try {
				fileOutputStream.close();
			} catch (IOException e) {
				Log.e(TAG, "compress IOException");
			}
		}

		if (null != cos) {
			try {
				cos.close();
			} catch (IOException e) {
				Log.e(TAG, "compress IOException");
			}
		}

		if (null != zipOutputStream) {
			try {
				zipOutputStream.close();
			} catch (IOException e) {
				Log.e(TAG, "compress IOException");
			}
		}
	}

	/**
	 * strRootDir is the entry-name prefix of the parent folder: empty at the top level, otherwise
	 * ending in "/".
	 */
	private void compress(File file, ZipOutputStream zipOutputStream, String strRootDir) {
		if (file.isDirectory()) {// 压缩文件夹
			Log.i(TAG, "compress：" + strRootDir + file.getName());
			compressDirectory(file, zipOutputStream, strRootDir);

		} else {// 压缩文件
			Log.i(TAG, "compress：" + strRootDir + file.getName());
			compressFile(file, zipOutputStream, strRootDir);
		}
	}

	/**
	 * A folder with no files inside adds no entry, since only compressFile calls putNextEntry;
	 * listFiles returning null, as for an unreadable folder, skips it.
	 */
	private void compressDirectory(File dir, ZipOutputStream zipOutputStream, String strRootDir) {
		if (!dir.exists()) {
			return;
		}

		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (int i = 0; i < files.length; i++) {
			// e.g. prefix "" and folder "docs" give "docs/"; a subfolder "img" inside then gives
			// "docs/img/".
			compress(files[i], zipOutputStream, strRootDir + dir.getName() + "/");
		}
	}

	/**
	 * Failures are logged and swallowed, so one unreadable file does not stop the rest of the tree
	 * from being added.
	 */
	private void compressFile(File file, ZipOutputStream zipOutputStream, String strRootDir) {
		if (!file.exists()) {
			return;
		}

		BufferedInputStream bis = null;
		try {
			bis = new BufferedInputStream(new FileInputStream(file));
			ZipEntry entry = new ZipEntry(strRootDir + file.getName());
			// The entry is not closed here; the next putNextEntry or the final close ends it.
			zipOutputStream.putNextEntry(entry);

			byte[] buffer = new byte[BUFFER];
			int read;
			while ((read = bis.read(buffer, 0, BUFFER)) != -1) {
				zipOutputStream.write(buffer, 0, read);
			}

		} catch (FileNotFoundException e) {
			Log.e(TAG, "compressFile: FileNotFoundException");
		} catch (IOException e) {
			Log.e(TAG, "compressFile: IOException");
		} catch (IllegalArgumentException e) {
			Log.e(TAG, "compressFile: IllegalArgumentException");
		} finally {
			if (null != bis) {
				try {
					bis.close();
				} catch (IOException e) {
					Log.e(TAG, "compress IOException");
				}
			}
		}
	}

	/**
	 * 压缩多个文件为zip
	 * @param fileList 代压缩的文件
	 * @param zipPath zip保存路径
	 * @return boolean 成功返回 true，出现异常返回 false
	 */
	public static boolean zipFiles(ArrayList<File> fileList, String zipPath) {
		// The result is ignored; the stream opened below creates or truncates the file either way.
		zipFileIsExist(zipPath);
		byte[] buffer = new byte[1024];
		ZipOutputStream zipOutputStream = null;
		FileInputStream fileInputStream = null;
		try {
			// Entries are named by file name only, so folder structure is dropped; two files with
			// the same name make putNextEntry throw a ZipException, and the method returns false.
			zipOutputStream = new ZipOutputStream(new FileOutputStream(zipPath));
			int fileSize = fileList.size();
			for (int index = 0; index < fileSize; index++) {
				// 构建输入流用于读取文件数据
				fileInputStream = new FileInputStream(fileList.get(index));
				// 将ZIP条目保存到压缩文件中
				zipOutputStream.putNextEntry(new ZipEntry(fileList.get(index).getName()));
				int len = 0;
				// 将读取的文件数据写入压缩文件
				while ((len = fileInputStream.read(buffer)) > 0) {
					zipOutputStream.write(buffer, 0, len);
				}
				zipOutputStream.closeEntry();
				fileInputStream.close();
			}
			Log.i(TAG, "ZipCompressor:zipFiles success");
		} catch (IOException exception) {
			Log.i(TAG, "ZipCompressor:zipFiles exception");
			return false;
		} finally {
			try {
				// Closes the archive, then the last input stream opened, which the loop has
				// already closed when every file was copied.
				finallyClose(zipOutputStream, fileInputStream);
			} catch (IOException exception) {
				Log.i(TAG, "ZipCompressor:zipFiles exception" + exception.getMessage());
			}
		}
		// True is returned only when writing the entries raised no exception.
		return true;
	}

	public static void finallyClose(ZipOutputStream zipOutputStream, FileInputStream fileInputStream)
		throws IOException {
		if (zipOutputStream != null) {
			zipOutputStream.close();
		}
		if (fileInputStream != null) {
			fileInputStream.close();
		}
	}

	/**
	 * 检查zip文件是否存在，不存在则创建zip文件
	 * @param zipFilePath zip路径
	 * @return true 存在 false 不存在
	 */
	public static boolean zipFileIsExist(String zipFilePath) {
		// True means the file already existed or was just created; false means an empty path or a
		// failed creation.
		boolean result = true;
		if (TextUtils.isEmpty(zipFilePath)) {
			Log.i(TAG, "zipFiles:zipFilePath is null or empty");
			result = false;
		}
		File zip = new File(zipFilePath);
		if (!zip.exists()) {
			boolean isZipFileCreateSuccess = false;
			try {
				// createNewFile returns false if the file already exists and throws, for instance,
				// when the parent folder is missing.
				isZipFileCreateSuccess = zip.createNewFile();
			} catch (IOException exception) {
				Log.i(TAG, "zipFiles:zipFile.createNewFile exception");
			}
			if (!isZipFileCreateSuccess) {
				Log.i(TAG, "zipFiles:isZipFileCreateSuccess=false");
				result = false;
			}
		}
		return result;
	}
}
