package com.huawei.hms.network.httpclient;

import com.huawei.hms.network.embedded.e1_2;

import java.io.IOException;
import java.util.concurrent.RejectedExecutionException;

import okhttp3.Call;

/**
 * Stand-in for Submit of HMS NetworkKit 5 (the maker's SDK, not served): one OkHttp call, whose
 * answer the parser turns into this API's response. enqueue runs it on NetworkKit's request pool
 * (e1_2); while that pool is shut down, the callback is told of the failure at once.
 */
public class Submit<T> {
    private final Call call;
    private final Parser<T> parser;

    public Submit(Call call, Parser<T> parser) {
        this.call = call;
        this.parser = parser;
    }

    public Response<T> execute() throws IOException {
        return parser.parse(call.execute());
    }

    public void enqueue(Callback<T> callback) {
        try {
            e1_2.getInstance().a.execute(() -> deliver(callback));
        } catch (RejectedExecutionException e) {
            callback.onFailure(this, e);
        }
    }

    private void deliver(Callback<T> callback) {
        Response<T> response;
        try {
            response = execute();
        } catch (IOException | RuntimeException e) {
            callback.onFailure(this, e);
            return;
        }
        try {
            callback.onResponse(this, response);
        } catch (IOException e) {
            callback.onFailure(this, e);
        }
    }

    public void cancel() {
        call.cancel();
    }

    public boolean isCanceled() {
        return call.isCanceled();
    }

    public boolean isExecuted() {
        return call.isExecuted();
    }

    /**
     * Turns OkHttp's answer into this API's response.
     */
    public interface Parser<T> {
        Response<T> parse(okhttp3.Response response) throws IOException;
    }
}
