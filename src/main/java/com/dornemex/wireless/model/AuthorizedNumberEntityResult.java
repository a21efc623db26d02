/*
 * Wrapper holding one AuthorizedNumberModel in the public autuorizedNumber field, which also has a
 * matching getter and setter.
 */
package com.dornemex.wireless.model;

public class AuthorizedNumberEntityResult {
    public AuthorizedNumberModel autuorizedNumber;

    public AuthorizedNumberModel getAutuorizedNumber() {
        return autuorizedNumber;
    }

    public void setAutuorizedNumber(AuthorizedNumberModel autuorizedNumber) {
        this.autuorizedNumber = autuorizedNumber;
    }
}
