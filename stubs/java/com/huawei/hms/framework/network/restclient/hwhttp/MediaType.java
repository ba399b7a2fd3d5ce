package com.huawei.hms.framework.network.restclient.hwhttp;

/**
 * Stand-in for MediaType of the older HMS NetworkKit API (the maker's SDK, not served): parsed by
 * OkHttp's okhttp3.MediaType.
 */
public final class MediaType {
    private final okhttp3.MediaType mediaType;

    private MediaType(okhttp3.MediaType mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * Null when the string is no media type.
     */
    public static MediaType parse(String string) {
        okhttp3.MediaType mediaType = okhttp3.MediaType.parse(string);
        return mediaType == null ? null : new MediaType(mediaType);
    }

    @Override
    public String toString() {
        return mediaType.toString();
    }
}
