/*
 * Serializable bean with one boxed Integer flag. It reads null when unset, so unboxing it needs a
 * null check.
 */
package com.dornemex.wireless.model;

import java.io.Serializable;

public class IsCheckModel implements Serializable {
    private  Integer whetherDocumentCard;

    public Integer getWhetherDocumentCard() {
        return whetherDocumentCard;
    }

    public void setWhetherDocumentCard(Integer whetherDocumentCard) {
        this.whetherDocumentCard = whetherDocumentCard;
    }
}
