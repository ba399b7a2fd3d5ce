/*
 * Holds one tab, given as a name and an En-suffixed name, with a list of ModelInfo entries. Each
 * entry carries a template type, text and file paths in single and list forms, again paired with
 * En-suffixed variants. Both classes are plain holders whose accessors store and return values
 * unchanged, so the lists are shared with the caller and any field may be null.
 */
package com.huawei.partner360library.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Resource TabName list
 */
public class ResourceAttributeInfo implements Serializable {
    private static final long serialVersionUID = 1438111807444058600L;

    private String tabName;

    private String tabNameEn;

    private List<ModelInfo> modelList;

    /**
     * Resource ModelInfo list
     */
    public static class ModelInfo implements Serializable {
        /**
         * ModelInfo is a static nested class, so it is created and serialized without any
         * enclosing ResourceAttributeInfo. This number versions its serialized form separately
         * from the outer class's.
         */
        private static final long serialVersionUID = 24L;

        /**
         * The single path and the path list are separate fields, and setting one does not fill or
         * clear the other.
         */
        private String filePath;

        private String filePathEn;

        private List<String> filePathEnList;

        private List<String> filePathList;

        /**
         * templateType is a free string, and this class defines no allowed values for it.
         */
        private String templateType;

        private String text;

        private String textEn;

        public String getFilePath() {
            return filePath;
        }

        public String getFilePathEn() {
            return filePathEn;
        }

        public List<String> getFilePathEnList() {
            return filePathEnList;
        }

        public List<String> getFilePathList() {
            return filePathList;
        }

        public String getTemplateType() {
            return templateType;
        }

        public String getText() {
            return text;
        }

        public String getTextEn() {
            return textEn;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public void setFilePathEn(String filePathEn) {
            this.filePathEn = filePathEn;
        }

        public void setFilePathEnList(List<String> filePathEnList) {
            this.filePathEnList = filePathEnList;
        }

        public void setFilePathList(List<String> filePathList) {
            this.filePathList = filePathList;
        }

        public void setTemplateType(String templateType) {
            this.templateType = templateType;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTextEn(String textEn) {
            this.textEn = textEn;
        }

    }

    public List<ModelInfo> getModelList() {
        return modelList;
    }

    public String getTabName() {
        return tabName;
    }

    public String getTabNameEn() {
        return tabNameEn;
    }

    public void setModelList(List<ModelInfo> modelList) {
        this.modelList = modelList;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public void setTabNameEn(String tabNameEn) {
        this.tabNameEn = tabNameEn;
    }

}
