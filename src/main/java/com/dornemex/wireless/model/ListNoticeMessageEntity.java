/*
 * Non-serializable wrapper around a list of NoticeMessageEntity items. The list stays null until
 * it is set.
 */
package com.dornemex.wireless.model;

import java.util.List;

/**
 * 类描述：公众号消息列表
 */
public class ListNoticeMessageEntity {
    private List<NoticeMessageEntity> list;

    public List<NoticeMessageEntity> getList() {
        return list;
    }

    public void setList(List<NoticeMessageEntity> list) {
        this.list = list;
    }
}
