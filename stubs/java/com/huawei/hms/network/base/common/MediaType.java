package com.huawei.hms.network.base.common;

/**
 * Stand-in for MediaType of HMS NetworkKit 5 (the maker's SDK, not served): parsed by OkHttp's
 * okhttp3.MediaType.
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

    /**
     * The top-level type, e.g. "application" for "application/json".
     */
    public String type() {
        return mediaType.type();
    }

    @Override
    public String toString() {
        return mediaType.toString();
    }
}
