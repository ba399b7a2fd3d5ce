package com.huawei.cbg.phoenix.https.parse;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.face.network.IPxResponseParse;

import java.lang.reflect.Type;

/**
 * Parses a JSON response body with Gson.
 */
public class PxResponseParse implements IPxResponseParse {
    @Override
    public Object parse(String body, Type type) {
        return PhX.gson().fromJson(body, type);
    }
}
