package com.dornemex.wireless.community.view;

/**
 * Supplies the visitor pass fields as strings and defines no failure callback.
 */
public interface IVistorBasemessage {

    String getTimes();

    String getVistorName();

    String getVistorPhone();

    String getStartTime();

    String getEndTime();

    /** The doors chosen for the visitor, their ids separated by commas. */
    String getDoorIds();

    void generateSuccess();
}
