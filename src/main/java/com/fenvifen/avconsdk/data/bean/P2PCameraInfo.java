/*
 * Plain holder for four int settings of a p2p camera (width, height, frame rate and bit rate),
 * each read and written through matching accessors. Each value starts at 0, and no range or unit
 * is checked or converted here.
 */
package com.fenvifen.avconsdk.data.bean;

/**
 *  p2p摄像头参数信息
 */

public class P2PCameraInfo {
    private int mP2PWidth;
    private int mP2Heigh;
    private int mP2FrameRate;
    private int mP2BitRate;

    public int getP2PWidth() {
        return mP2PWidth;
    }

    public void setP2PWidth(int p2PWidth) {
        mP2PWidth = p2PWidth;
    }

    public int getP2Heigh() {
        return mP2Heigh;
    }

    public void setP2Heigh(int p2Heigh) {
        mP2Heigh = p2Heigh;
    }

    public int getP2FrameRate() {
        return mP2FrameRate;
    }

    public void setP2FrameRate(int p2FrameRate) {
        mP2FrameRate = p2FrameRate;
    }

    public int getP2BitRate() {
        return mP2BitRate;
    }

    public void setP2BitRate(int p2BitRate) {
        mP2BitRate = p2BitRate;
    }

    /**
     * Prints the four ints exactly as stored, including any that were never set and remain 0.
     */
    @Override
    public String toString() {
        return "P2PCameraInfo{" +
                "mP2PWidth=" + mP2PWidth +
                ", mP2Heigh=" + mP2Heigh +
                ", mP2FrameRate=" + mP2FrameRate +
                ", mP2BitRate=" + mP2BitRate +
                '}';
    }
}
