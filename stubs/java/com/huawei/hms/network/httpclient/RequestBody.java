package com.huawei.hms.network.httpclient;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for RequestBody of HMS NetworkKit 5 (the maker's SDK, not served); sent through OkHttp
 * (OkHttpAdapter).
 */
public abstract class RequestBody {
    public abstract String contentType();

    /**
     * -1 when unknown: the body is then sent chunked.
     */
    public long contentLength() throws IOException {
        return -1;
    }

    public abstract void writeTo(OutputStream out) throws IOException;
}
