/*
 * Converter factory for the REST client. String parameters become UTF-8 plain-text bodies, and any
 * other parameter type is serialized by Gson into a UTF-8 JSON body. Every response is read as the
 * raw UTF-8 text of the body. JSON bodies are serialized once, at conversion time, into a byte
 * array that writeTo copies out.
 */
package com.huawei.cbg.phoenix.retrofit2;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;
import com.huawei.cbg.phoenix.https.parse.PxWebServiceException;
import com.huawei.hms.network.base.common.RequestBodyProviders;
import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.hms.network.restclient.Converter;
import com.huawei.hms.network.restclient.RestClient;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;

import okio.Buffer;

@Keep
public class PxConvertFactroy extends Converter.Factory {

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
        Annotation[] methodAnnotations, RestClient retrofit) {
        // Only an exact String match gets a text body; a parameter declared as CharSequence or
        // Object goes through Gson instead.
        if (String.class.equals(type)) {
            return new TextRequestBodyConverter();
        } else {
            return new JsonRequestBodyConverter(type);
        }
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, RestClient retrofit) {
        // The declared type is ignored, so the converted value is always a String, whatever return
        // type the interface method declares.
        return new StringResponseBodyConverter();
    }

    public static class JsonRequestBody<T> extends RequestBody {
        public static final MediaType JSON_MEDIA_TYPE =
            MediaType.get("application/json; charset=UTF-8");
        public static final Charset CHARSET = StandardCharsets.UTF_8;
        public byte[] content;

        public JsonRequestBody(Type type, T obj) throws IOException {
            Buffer buffer = new Buffer();
            // Try-with-resources closes jsonWriter and writer before the buffer is read. Closing
            // flushes characters still held by the OutputStreamWriter; reading inside the block
            // could lose the tail of the JSON.
            try (OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), CHARSET); JsonWriter jsonWriter = new Gson().newJsonWriter(writer);) {
                Gson gson = new Gson();
                @SuppressWarnings("unchecked")
                TypeAdapter<T> adapter = (TypeAdapter<T>) gson.getAdapter(TypeToken.get(type));
                adapter.write(jsonWriter, obj);
            }
            // readByteArray drains the buffer into content, so writeTo writes the same bytes
            // however often it is called.
            content = buffer.readByteArray();
        }

        public byte[] getContent() {
            return content;
        }

        @Override
        public String contentType() {
            return JSON_MEDIA_TYPE.toString();
        }

        @Override
        public void writeTo(OutputStream out) throws IOException {
            out.write(content);
        }
    }

    public static class JsonRequestBodyConverter extends Converter<Object, RequestBody> {
        public Type type;

        public JsonRequestBodyConverter(Type type) {
            this.type = type;
        }

        @Override
        public RequestBody convert(Object value) throws IOException {
            return new JsonRequestBody<>(type, value);
        }
    }

    public static class TextRequestBodyConverter extends Converter<String, RequestBody> {
        @Override
        public RequestBody convert(String value) throws IOException {
            // A null String argument throws NullPointerException from getBytes.
            return RequestBodyProviders.create("text/plain; charset=UTF-8",
                value.getBytes(StandardCharsets.UTF_8));
        }

        public TextRequestBodyConverter() {}
    }

    public static class StringResponseBodyConverter extends Converter<ResponseBody, Object> {

        @Override
        public Object convert(ResponseBody value) throws IOException {
            try {
                // The whole body is read into memory. Exceptions other than PxWebServiceException
                // are wrapped in MalformedJsonException, which is an IOException.
                return new String(value.bytes(), StandardCharsets.UTF_8);
            } catch (PxWebServiceException e) { // 原样抛出
                throw e;
            } catch (Exception e) {
                throw new MalformedJsonException(e);
            }
        }

        public StringResponseBodyConverter() {}
    }
}
