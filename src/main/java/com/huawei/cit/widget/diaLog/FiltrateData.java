/*
 * Holds the filter groups for FiltrateDialog: each key is a group label mapped to its option
 * texts, kept in insertion order by the default LinkedHashMap.
 */
package com.huawei.cit.widget.diaLog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FiltrateData {
    private Map<String,List<String>> map=new LinkedHashMap<>();
    public Map getData(){
        return map;
    }
    public void setData(String key,List<String> list){
        map.put(key,list);
    }
    public FiltrateData(){

    }
    public FiltrateData(Map<String,List<String>> map){
        this.map=map;
    }
}
