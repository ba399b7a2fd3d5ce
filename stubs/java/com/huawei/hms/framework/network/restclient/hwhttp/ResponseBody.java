package com.huawei.hms.framework.network.restclient.hwhttp;

import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Stand-in for ResponseBody of the older HMS NetworkKit API (the maker's SDK, not served): a
 * NetworkKit 5 response body read from the given stream.
 */
public class ResponseBody extends com.huawei.hms.network.httpclient.ResponseBody {
    ResponseBody(Builder builder) {
        super(builder.contentType, builder.contentLength, builder.inputStream);
    }

    public static class Builder {
        private String contentType;
        private long contentLength = -1;
        private InputStream inputStream;

        public Builder contentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder contentLength(long contentLength) {
            this.contentLength = contentLength;
            return this;
        }

        public Builder inputStream(InputStream inputStream) {
            this.inputStream = inputStream;
            return this;
        }

        /**
         * The bytes are handed on as they are, so the charset changes nothing here.
         */
        public Builder charSet(Charset charset) {
            return this;
        }

        public ResponseBody build() {
            return new ResponseBody(this);
        }
    }
}
