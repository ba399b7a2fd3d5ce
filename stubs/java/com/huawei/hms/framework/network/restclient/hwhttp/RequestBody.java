package com.huawei.hms.framework.network.restclient.hwhttp;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import okio.BufferedSink;
import okio.Okio;

/**
 * Stand-in for RequestBody of the older HMS NetworkKit API (the maker's SDK, not served): a
 * NetworkKit 5 request body made by OkHttp's okhttp3.RequestBody.
 */
public class RequestBody extends com.huawei.hms.network.httpclient.RequestBody {
    private final okhttp3.RequestBody body;

    protected RequestBody(okhttp3.RequestBody body) {
        this.body = body;
    }

    public static RequestBody create(MediaType contentType, File file) {
        return new RequestBody(okhttp3.RequestBody.create(
                contentType == null ? null : okhttp3.MediaType.parse(contentType.toString()), file));
    }

    /**
     * The text is sent as UTF-8 plain text.
     */
    public static RequestBody create(String content) {
        return new RequestBody(okhttp3.RequestBody.create(okhttp3.MediaType.parse("text/plain; charset=UTF-8"), content));
    }

    @Override
    public String contentType() {
        okhttp3.MediaType type = body.contentType();
        return type == null ? null : type.toString();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        BufferedSink sink = Okio.buffer(Okio.sink(out));
        body.writeTo(sink);
        sink.flush();
    }
}
