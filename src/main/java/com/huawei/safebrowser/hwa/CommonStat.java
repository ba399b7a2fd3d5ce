/*
 * Statistics record that carries an event id, an event label and a string-to-string data map, and
 * turns the map into JSON with Gson when its event data is requested. Items added one at a time go
 * into the map, while addEventData replaces the whole map with the caller's map.
 */
package com.huawei.safebrowser.hwa;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class CommonStat extends Stat {
    public Map<String, String> datas;
    public String eventId = null;
    public String eventLable = null;

    public CommonStat() {
        this.datas = new HashMap<>();
    }

    public void addEvent(String eventID, String eventLable) {
        this.eventId = eventID;
        this.eventLable = eventLable;
    }

    public void addEventData(Map<String, String> map) {
        // Keeps the caller's map itself, so later changes to it appear in the data; a null map
        // makes getEventData return null until an item is added.
        this.datas = map;
    }

    public void addEventDateItem(String key, String value) {
        if (this.datas == null) {
            this.datas = new HashMap<>();
        }
        // Null values are stored as empty strings.
        if (value == null) {
            value = "";
        }
        this.datas.put(key, value);
    }

    @Override
    public String getEventData() {
        String dataStr = null;
        if (this.datas == null) {
            return null;
        }
        // For example, a map {a=1} becomes {"a":"1"}.
        Gson gson = new Gson();
        Map<String, String> map = this.datas;
        String eventDataStr = gson.toJson(map);
        if (eventDataStr != null) {
            dataStr = eventDataStr;
        }
        return dataStr;
    }

    @Override
    public String getEventId() {
        return this.eventId;
    }

    @Override
    public String getEventLable() {
        return this.eventLable;
    }

    @Override
    public String toString() {
        return "CommonStat{eventId='" + this.eventId + '\'' + ", eventLable='" + this.eventLable + '\'' + ", datas=" + this.datas + '}';
    }
}
