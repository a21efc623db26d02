/*
 * Serializable bean holding three Integer settings for the home menu: smart door opening, intercom
 * door opening and visitor authorization. They are boxed Integers, so each reads null when absent,
 * and unboxing a null value throws NullPointerException.
 */
package com.dornemex.wireless.model;

import java.io.Serializable;

public class HomeMenuModel implements Serializable {

    private Integer intelligentOpenDoor;
    private Integer talkbackOpenDoor;
    private Integer visitorAuthorization;




    public Integer getIntelligentOpenDoor() {
        return intelligentOpenDoor;
    }

    public void setIntelligentOpenDoor(Integer intelligentOpenDoor) {
        this.intelligentOpenDoor = intelligentOpenDoor;
    }

    public Integer getTalkbackOpenDoor() {
        return talkbackOpenDoor;
    }

    public void setTalkbackOpenDoor(Integer talkbackOpenDoor) {
        this.talkbackOpenDoor = talkbackOpenDoor;
    }

    public Integer getVisitorAuthorization() {
        return visitorAuthorization;
    }

    public void setVisitorAuthorization(Integer visitorAuthorization) {
        this.visitorAuthorization = visitorAuthorization;
    }


}
