package com.huawei.hms.network.httpclient;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

import okio.Okio;

/**
 * Stand-in for ResponseBody of HMS NetworkKit 5 (the maker's SDK, not served). Once bytes() has
 * read the body, it stays readable, so an interceptor may read it and still hand the response on.
 */
public class ResponseBody implements Closeable {
    private final String contentType;
    private final long contentLength;
    private final InputStream inputStream;
    private byte[] bytes;

    protected ResponseBody(String contentType, long contentLength, InputStream inputStream) {
        this.contentType = contentType;
        this.contentLength = contentLength;
        this.inputStream = inputStream;
    }

    public String getContentType() {
        return contentType;
    }

    public long getContentLength() {
        return contentLength;
    }

    public byte[] bytes() throws IOException {
        if (bytes == null) {
            if (inputStream == null) {
                bytes = new byte[0];
            } else {
                try (InputStream in = inputStream) {
                    bytes = Okio.buffer(Okio.source(in)).readByteArray();
                }
            }
        }
        return bytes;
    }

    boolean isBuffered() {
        return bytes != null || inputStream == null;
    }

    InputStream stream() {
        return bytes != null ? new ByteArrayInputStream(bytes) : inputStream;
    }

    @Override
    public void close() throws IOException {
        if (inputStream != null) {
            inputStream.close();
        }
    }
}
