/*
 * Reads a local file by random access through one of two file types, chosen in open and kept in
 * the shared file field. The read, seek and close methods test that field's runtime type and
 * forward the call to the matching object. Open must succeed before the other calls are used.
 * Failures come back as return values instead of exceptions.
 */
package com.huawei.it.rms;

import com.huawei.svn.sdk.fsm.thirdpart.zip.SvnRandomAccessFile;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 通用读本地PLAIN文本的随机读操作类
 */
public class PlainFileRandomAccessor implements IRandomFileAccessor {
	/**
	 * Holds either an SvnRandomAccessFile or a RandomAccessFile, or null until open succeeds.
	 */
	public Object file;

	@Override
	public void close() {
		if (file == null) {
			return;
		}
		
		try {
			if (file instanceof SvnRandomAccessFile) {
				SvnRandomAccessFile tmp = (SvnRandomAccessFile) file;
				tmp.close();
			} else {
				RandomAccessFile tmp = (RandomAccessFile) file;
				tmp.close();
			}
		} catch (IOException e) {
		}
	}

	@Override
	public boolean open(String filePath, boolean isSvnFile) {
		try {
			// The flag picks the SvnRandomAccessFile type. Both types are opened read-only with
			// mode "r".
			if (isSvnFile) {
				file = new SvnRandomAccessFile(filePath, "r"); 
			} else {
				file = new RandomAccessFile(filePath, "r");
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// A missing file gives false, and the field keeps whatever it held before.
			return false;
		}
		return true;
	}

	@Override
	public int read(byte[] array) {
		try {
			int data = 0;
			if (file instanceof SvnRandomAccessFile) {
				SvnRandomAccessFile tmp = (SvnRandomAccessFile) file;
				data = tmp.read(array);
			} else {
				RandomAccessFile tmp = (RandomAccessFile) file;
				data = tmp.read(array);
			}
			return data;
		} catch (IOException e) {
		}
		// An I/O error gives -1, the same value RandomAccessFile.read returns at end of file.
		return -1;
	}

	@Override
	public boolean seek(long offset) {
		try {
			if (file instanceof SvnRandomAccessFile) {
				SvnRandomAccessFile tmp = (SvnRandomAccessFile) file;
				tmp.seek(offset);
			} else {
				RandomAccessFile tmp = (RandomAccessFile) file;
				tmp.seek(offset);
			}
		} catch (IOException e) {
			// A failed seek gives false. For example, RandomAccessFile.seek throws IOException for
			// a negative offset.
			return false;
		}
		return true;
	}

}
