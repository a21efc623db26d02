/*
 * Declares abstract methods a subclass implements for an MCUTest run: begin and end calls, each
 * with an overload, the long end taking ten int values, plus three change calls taking mcuSSQI and
 * merge.
 */
package org.fenvifen.jni;

import com.fenvifen.annotation.NotProguard;

@NotProguard
public abstract class McuTest {
    public abstract void MCUTestBegin();
    public abstract void MCUTestBegin(int dataIndex);
    public abstract void MCUTestEnd();
    public abstract void MCUTestEnd(int serverCount, int rtpInfo, int sipInfo, int channelInfoCount, int curChannelCount, int znpOption,
                                    int dataIndex, int serverID, int ch1QuitChIdx, int userQuitChannelIdx);
    public abstract void MCUTestRTTChanged(int mcuSSQI, int merge);
    public abstract void MCUTestTXBitrateChanged(int mcuSSQI, int merge);
    public abstract void MCUTestRXBitrateChanged(int mcuSSQI, int merge);
}
