package com.huawei.cbg.phoenix.face.network;

import java.lang.reflect.Type;

/**
 * Turns a response body into the object of the requested type.
 */
public interface IPxResponseParse {
    Object parse(String body, Type type) throws Exception;
}
