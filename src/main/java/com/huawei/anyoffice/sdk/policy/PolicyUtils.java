/*
 * Looks up one key in the policy XML cached for the current user and returns that key's value as a
 * string, or "" when there is none.
 */
package com.huawei.anyoffice.sdk.policy;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.huawei.anyoffice.sdk.SDKContext;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class PolicyUtils {
    
    public static final String ISSAVEDB      = "1";
    public static final String ISSCREENSHOTLOG      = "2";
    public static final String MONSTATUS     = "5";

    /**
     * The user comes from SDKContext, or else from the "LastName" entry that savePolicy writes.
     * With neither, or on any parse exception, the result is "". If several items share the key,
     * the last one wins, because the loop keeps scanning after a match.
     */
    public static String getPolicybyAttributes(String attributes) {
        String userName = SDKContext.getInstance().getUserName();
       
        SharedPreferences sp = SDKContext.getInstance().getContext().getSharedPreferences("MDMPOLICY", Context.MODE_PRIVATE);
        if(TextUtils.isEmpty(userName)){
           userName = sp.getString("LastName", "");
            if(TextUtils.isEmpty(userName)){
               return "";
            }
        }
        // Yields "" when nothing is stored for that user.
        String policy = sp.getString(userName, "");
        List<Item> items;
        String value = "";
        try {
            items = new ArrayList<Item>();
            items.clear();
            // The stored text is read from its UTF-8 bytes.
            items = SaxReadxml.readXml(new ByteArrayInputStream(policy.getBytes(Charset.forName("UTF-8"))));
            for (int i = 0; i < items.size(); i++) {
              Item item = items.get(i);
              if (item.getKey().equals(attributes)) {
                value = item.getValue();
              }
            }
        } catch (Exception e) {
           e.printStackTrace();
        }
        
        return value;

    }

}
