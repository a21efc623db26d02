/*
 * Serializable bean whose telephone accessors read and write the private hotline field.
 */
package com.dornemex.wireless.model;

import java.io.Serializable;

public class HotPhone implements Serializable {

    private String hotline;

    public String getTelephone() {
        return hotline;
    }

    public void setTelephone(String telephone) {
        this.hotline = telephone;
    }
}
