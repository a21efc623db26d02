/*
 * Converts a burn-after-reading file attachment to and from JSON, using the path, md5, url and
 * size fields inherited from the SDK's FileAttachment. The JSON constructor fills those fields
 * through load. toJson writes them back and wraps the object with the SnapChat type code through
 * CustomAttachParser.packData.
 */
package com.dornemex.wireless.imchat.session.extension;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;

/**
 * 阅后即焚消息
 *
 */
public class SnapChatAttachment extends FileAttachment {

    private static final String KEY_MD5 = "md5";
    private static final String KEY_URL = "url";
    private static final String KEY_PATH = "path";
    private static final String KEY_SIZE = "size";

    public SnapChatAttachment() {
    }

    public SnapChatAttachment(JSONObject data) {
        load(data);
    }

    private void load(JSONObject data) {

        path = data.getString(KEY_PATH);
        md5 = data.getString(KEY_MD5);
        url = data.getString(KEY_URL);
        // If the size key is missing, size is set to 0 instead of being read from the JSON.
        size = data.containsKey(KEY_SIZE) ? data.getLong(KEY_SIZE) : 0;
    }

    @Override
    public String toJson(boolean send) {
        JSONObject data = new JSONObject();
        try {
            if (!send) { // 发送方不需要路径
                if (!TextUtils.isEmpty(path)) {
                    data.put(KEY_PATH, path);
                }
            }

            // An empty md5 or path is left out, but url and size are written every time, even when
            // url is null.
            if (!TextUtils.isEmpty(md5)) {
                data.put(KEY_MD5, md5);
            }

            data.put(KEY_URL, url);
            data.put(KEY_SIZE, size);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return CustomAttachParser.packData(CustomAttachmentType.SnapChat, data);
    }
}
