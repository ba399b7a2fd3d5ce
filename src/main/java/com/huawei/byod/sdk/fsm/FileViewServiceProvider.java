/*
 * Hands out file-view utilities through one shared static provider; each getiDeskFileViewUtil call
 * builds a new iDeskFileViewUtil instead of reusing an earlier one.
 */
package com.huawei.byod.sdk.fsm;

import com.huawei.idesk.sdk.fsm.IFileViewServiceProvider;
import com.huawei.idesk.sdk.fsm.IFileViewUtil;

public class FileViewServiceProvider implements IFileViewServiceProvider {

	public static FileViewServiceProvider fileViewService = new FileViewServiceProvider();

	public static FileViewServiceProvider getInstance() {
		return fileViewService;
	}

	/**
	 * 获取查看文件的UTIL接口
	 * */
	@Override
	public IFileViewUtil getiDeskFileViewUtil() {
		return new iDeskFileViewUtil();
	}
}
