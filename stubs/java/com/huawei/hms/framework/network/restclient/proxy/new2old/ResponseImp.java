package com.huawei.hms.framework.network.restclient.proxy.new2old;

import com.huawei.hms.network.httpclient.Response;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for ResponseImp of the HMS NetworkKit API (the maker's SDK, not served): a NetworkKit 5
 * response built by hand, e.g. by an interceptor that answers without a request.
 */
public class ResponseImp<T> extends Response<T> {
    ResponseImp(Builder<T> builder) {
        super(builder.code, builder.message, builder.headers, builder.body, null);
    }

    public static class Builder<T> {
        private T body;
        private Map<String, List<String>> headers;
        private int code;
        private String message;

        public Builder<T> body(T body) {
            this.body = body;
            return this;
        }

        public Builder<T> headers(Map<String, List<String>> headers) {
            this.headers = headers;
            return this;
        }

        public Builder<T> code(int code) {
            this.code = code;
            return this;
        }

        public Builder<T> message(String message) {
            this.message = message;
            return this;
        }

        public ResponseImp<T> build() {
            return new ResponseImp<>(this);
        }
    }
}
