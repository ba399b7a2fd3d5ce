package com.huawei.partner360library.services;

import java.io.File;

/**
 * 下载回调
 *
 */
public interface CallBackListener {
    /**
     * 下载状态回调
     *
     * @param status   状态
     * @param progress 进度
     * @param obj      对象
     */
    void CallBack(int status, long progress, Object obj);

    /**
     * 下载产生文件
     *
     * @param file 文件
     */
    void CallBackFile(File file);

}
