// Stand-in for the Umeng push SDK (not served): one pushed message.
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {
    public String custom;
    public String title;
    public String text;
    public String img;
    public int builder_id;
    public String display_type;
    public Map<String, String> extra = new HashMap<>();
}
