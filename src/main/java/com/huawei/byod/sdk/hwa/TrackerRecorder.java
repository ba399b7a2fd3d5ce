/*
 * Writes tracking records as lines of text to a per-action file through the SDK file API. record
 * writes directly, while startRecord queues the write on the tracker background thread.
 */
package com.huawei.byod.sdk.hwa;

import com.huawei.byod.util.SecurityUtil;
import com.huawei.idesk.sdk.IDeskService;
import com.huawei.idesk.sdk.fsm.IFile;
import com.huawei.idesk.sdk.fsm.IFileOutputStream;

import java.io.File;
import java.io.IOException;

/**
 * Tracker记录器。
 * <pre>
 * </pre>
 */
public class TrackerRecorder {

	public static boolean record(String action, String content, boolean append) {
		String filePath = SecurityUtil.getRecordFilePath(action);
		boolean result = false;
		if (null == filePath) {
			return false;
		}
		IFile file = IDeskService.iDeskFile(filePath);
		if (null == file) {
			return false;
		}
		File parentFolder = new File(file.getParent());
		if (!parentFolder.exists()) {
			parentFolder.mkdirs();
		}

		// Without append, an existing file is deleted and recreated so that the new line replaces
		// all earlier content.
		if(!append) {
			if(file.exists()) {
				file.delete();
				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		IFileOutputStream out = null;
		try {
			out = IDeskService.iDeskOutputStream(file, append);
			out.write((new StringBuffer().append(content).append("\n").toString()).getBytes());
			// true is returned only when the write itself completes without an exception; a
			// failure while closing does not change it.
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 开启一个线程进行记录。
	 * @param action 需要记录对象的标识
	 * @param record 需要进行记录的对象
	 */
	public static void startRecord(final String action, final Stat record) {
		TrackerAsyncTaskQueue.getInstance().post(new Runnable() {
			@Override
			public void run() {
				// Always appends, and the boolean result is discarded; queued records are written
				// in the order they were posted.
				TrackerRecorder.record(action, record.toString(), true);
			}
		}, null);
	}
}
