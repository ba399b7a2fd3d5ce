package com.huawei.hms.framework.network.restclient.proxy.new2old;

import com.huawei.hms.network.httpclient.ResponseBody;

/**
 * Stand-in for ResponseBodyImp of the HMS NetworkKit API (the maker's SDK, not served): a
 * NetworkKit 5 response body built by hand; without content, it reads as empty.
 */
public class ResponseBodyImp extends ResponseBody {
    ResponseBodyImp(Builder builder) {
        super(builder.contentType, builder.contentLength, null);
    }

    public static class Builder {
        private String contentType;
        private long contentLength = -1;

        public Builder contentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder contentLength(long contentLength) {
            this.contentLength = contentLength;
            return this;
        }

        public ResponseBodyImp build() {
            return new ResponseBodyImp(this);
        }
    }
}
