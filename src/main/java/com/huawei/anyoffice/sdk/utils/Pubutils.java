/*
 * Holds two helpers: closing a stream by logging instead of throwing, and turning an XML string
 * into JSON text. The converter walks pull-parser events with two parallel stacks that track the
 * open elements.
 */
package com.huawei.anyoffice.sdk.utils;

import android.text.TextUtils;
import android.util.Xml;

import com.huawei.anyoffice.sdk.log.Log;

import java.io.Closeable;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayDeque;
import java.util.Deque;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Pubutils {
    public static final String TAG = "Pubutils";

    public static void closeFileStreamNotThrow(Closeable stream) {
        // Null is accepted, so finally blocks can pass streams that were never opened.
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (IOException e) {
            Log.e(TAG, "close stream failed: " + e.getMessage());
        }
    }

    /**
     * XML to JSON: an element with children becomes an object, one with only text its text, and
     * a name repeated under one parent an array. Returns "" for empty or malformed XML.
     */
    public static String convertXmlToJson(String xml) {
        if (TextUtils.isEmpty(xml)) {
            return "";
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            JSONObject root = new JSONObject();
            // Each START_TAG pushes one JSON object and one text buffer, and each END_TAG pops one
            // of each, so the two stacks always have the same depth.
            Deque<JSONObject> objects = new ArrayDeque<JSONObject>();
            Deque<StringBuilder> texts = new ArrayDeque<StringBuilder>();
            // root lies below every element and is never popped, so the document element becomes
            // root's only key: <a>1</a> gives {"a":"1"}.
            objects.push(root);
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    objects.push(new JSONObject());
                    texts.push(new StringBuilder());
                } else if (event == XmlPullParser.TEXT && !texts.isEmpty()) {
                    // Text outside every element is skipped. An element's text is kept even when
                    // it has children, but it is then discarded at its end tag.
                    texts.peek().append(parser.getText());
                } else if (event == XmlPullParser.END_TAG) {
                    JSONObject element = objects.pop();
                    String text = texts.pop().toString().trim();
                    // Attributes are never read, and an element with neither children nor text
                    // becomes "".
                    Object value = element.length() > 0 ? element : text;
                    JSONObject parent = objects.peek();
                    String name = parser.getName();
                    // Repeated names merge in order: the first value is stored plain, and the
                    // second turns it into an array. <r><b>1</b><b>2</b></r> gives
                    // {"r":{"b":["1","2"]}}.
                    Object old = parent.opt(name);
                    if (old == null) {
                        parent.put(name, value);
                    } else if (old instanceof JSONArray) {
                        ((JSONArray) old).put(value);
                    } else {
                        parent.put(name, new JSONArray().put(old).put(value));
                    }
                }
            }
            return root.toString();
        } catch (XmlPullParserException | IOException | JSONException e) {
            Log.e(TAG, "convertXmlToJson failed: " + e.getMessage());
            return "";
        }
    }
}
