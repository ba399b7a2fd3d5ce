package com.huawei.anyoffice.sdk.exception;

/**
 * No app is set (SecReader.setRecommendedApp) or installed to open the document with.
 */
public class NoRecommendedAppException extends SDKBaseException {
    public static final long serialVersionUID = -2534270873386018240L;
}
