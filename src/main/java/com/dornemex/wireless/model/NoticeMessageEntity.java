/*
 * A serializable notice with id, title, body and creation time, exposed through getters only and
 * never assigned inside the class.
 */
package com.dornemex.wireless.model;

import java.io.Serializable;

/**
 * A notice message to the user.
 */
public class NoticeMessageEntity implements Serializable {
    private String id;
    private String title;
    private String content;
    /**
     * A plain string, not a parsed date, so its format is whatever the sender supplied.
     */
    private String createTime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
