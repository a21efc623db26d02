package com.dornemex.wireless.model;

import java.io.Serializable;
import java.util.List;

/**
 * 门禁最新历史记录类
 */
public class HistoryDoorList implements Serializable {
    /**
     * Null until setList; getList returns the stored list itself, not a copy.
     */
    private List<HistoryDoorName> list;

    public List<HistoryDoorName> getList() {
        return list;
    }

    public void setList(List<HistoryDoorName> list) {
        this.list = list;
    }
}
