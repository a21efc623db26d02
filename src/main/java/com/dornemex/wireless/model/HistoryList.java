/*
 * Serializable wrapper for a list of HistoryDoorModel records. The list stays null until setList
 * is called.
 */
package com.dornemex.wireless.model;

import java.io.Serializable;
import java.util.List;

/**
 * 门禁历史记录列表类
 */
public class HistoryList implements Serializable {
    private List<HistoryDoorModel> list;

    public List<HistoryDoorModel> getList() {
        return list;
    }

    public void setList(List<HistoryDoorModel> list) {
        this.list = list;
    }
}
