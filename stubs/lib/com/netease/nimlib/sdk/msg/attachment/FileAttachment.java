// Stand-in for the NetEase IM SDK (no registry serves it): a message's file: where it is, and its JSON form.
package com.netease.nimlib.sdk.msg.attachment;

public class FileAttachment {
    protected String path;
    protected String md5;
    protected String url;
    protected long size;

    public String toJson(boolean send) {
        return null;
    }
}
