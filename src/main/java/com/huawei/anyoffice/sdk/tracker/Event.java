/*
 * Builds one tracking event as a Gson JsonObject whose properties come from category, action,
 * label and any extra string pairs, and toString serializes it for Tracker.send. The constructor
 * is private, so events are made through Builder. Its setters write into a single Event and return
 * the builder for chaining, and build hands back that same object.
 */
package com.huawei.anyoffice.sdk.tracker;

import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.Map;

public class Event {
    public JsonObject mOperate;

    private Event() {
        mOperate = new JsonObject();
    }

    /**
     * Copies each entry as a string property; a key that already exists, such as action, has its
     * value replaced, so the order of calls decides which value wins. An empty map changes
     * nothing, and a null map throws.
     */
    public void addOperation(Map<String, String> map) {
        if (map.isEmpty()) {
            return;
        }
        Iterator iter = map.entrySet().iterator();

        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            String key = (String) entry.getKey();
            String val = (String) entry.getValue();

            mOperate.addProperty(key, val);
        }
    }

    public void setAction(String action) {
        mOperate.addProperty("action", action);
    }

    public void setCategory(String category) {
        mOperate.addProperty("category", category);
    }

    public void setLabel(String label) {
        mOperate.addProperty("label", label);
    }

    public String toString() {
        return mOperate.toString();
    }

    public static class Builder {
        /**
         * build returns this same instance without copying, so calling setters after build still
         * changes the returned event.
         */
        public Event mEvent = new Event();

        public Builder addOperation(Map<String, String> map) {
            mEvent.addOperation(map);
            return this;
        }

        public Event build() {
            return mEvent;
        }

        public Builder setAction(String Action) {
            mEvent.setAction(Action);
            return this;
        }

        public Builder setCategory(String Category) {
            mEvent.setCategory(Category);
            return this;
        }

        public Builder setLabel(String Lable) {
            mEvent.setLabel(Lable);
            return this;
        }
    }
}
