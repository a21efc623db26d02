/*
 * Serializable bean that carries only an entrance guard name. It is the element type of
 * HistoryDoorList.
 */
package com.dornemex.wireless.model;

import java.io.Serializable;

public class HistoryDoorName implements Serializable{
    private String entranceGuardName;

    public String getEntranceGuardName() {
        return entranceGuardName;
    }

    public void setEntranceGuardName(String entranceGuardName) {
        this.entranceGuardName = entranceGuardName;
    }
}
