package com.dornemex.wireless.imchat.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * The JSON form of the app's own message attachments: their type and data.
 */
public class CustomAttachParser {

    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put("type", type);
        if (data != null) {
            object.put("data", data);
        }
        return object.toJSONString();
    }
}
