package com.huawei.byod.sdk.webview;

/**
 * A folder recorded in the folder-path XML file.
 */
public class FolderInfor {
    public String folderPath;

    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }
}
