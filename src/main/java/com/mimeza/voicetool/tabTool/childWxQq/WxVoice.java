/*
 * Holds a user name and a map from string keys to Long values; Create resets both, and Push adds
 * or replaces an entry.
 */
package com.mimeza.voicetool.tabTool.childWxQq;

import java.util.HashMap;

public class WxVoice {
    public String  WxUserName;
    public HashMap<String,Long> path = new HashMap<String,Long>();
    public  void Create(String wxUserName)
    {
        WxUserName = wxUserName;
        path.clear();
    }
    public  void Push(String key,Long data)
    {
        path.put(key,data);
    }
}
