/*
 * Declares a contract for cards that hold channel entries: implementers add entries by channel ID,
 * position in the group card, channel type and MCU address, and return the resulting list of
 * CardInfo values. CardInfo is a plain mutable holder. As a class nested in an interface it is
 * implicitly public and static, so it can be created without an instance of an implementing class.
 */
package com.fenvifen.avconsdk.data.bean;

import java.util.List;

/**
 * 广播的功能键
 *
 */
public interface AvcCardInfo {
    static class CardInfo {

        private String mChannelID = null; //设备通道ID
        private int mCardIndex = 0; //在群组卡片中的位置
        private int mChannelType = 0; //通道类型 1->视频 2->音频
        private String mMcuAddr = null; //mcu 地址
        private String mMcuID = null; //mcu 节点ID
        private int mMcuPort = 0; //mcu 端口
        /**
         * Broadcast state of this channel entry, read through ismBroadCast.
         */
        private boolean mBroadCast = false;
        private String mCardName = null;

        /**
         * A new entry starts as not broadcast and with an empty card name; both change only
         * through their setters.
         */
        public CardInfo(String chID, int index, int chType, String mcuAddr, String mcuID, int mcuPort) {
            mChannelID = chID;
            mCardIndex = index;
            mChannelType = chType;
            mMcuAddr = mcuAddr;
            mMcuID = mcuID;
            mMcuPort = mcuPort;
            setmBroadCast(false);
            mCardName = "";
        }

        public String getChannelID() {
            return mChannelID;
        }

        public int getmCardIndex() {
            return mCardIndex;
        }

        public int getChannelType() {
            return mChannelType;
        }

        public String getmMcuAddr() {
            return mMcuAddr;
        }

        public String getmMcuID() {
            return mMcuID;
        }

        public int getmMcuPort() {
            return mMcuPort;
        }

        public boolean ismBroadCast() {
            return mBroadCast;
        }

        public void setmChannelID(String mChannelID) {
            this.mChannelID = mChannelID;
        }

        public void setmCardIndex(int mCardIndex) {
            this.mCardIndex = mCardIndex;
        }

        public void setmChannelType(int mChannelType) {
            this.mChannelType = mChannelType;
        }

        public void setmMcuAddr(String mMcuAddr) {
            this.mMcuAddr = mMcuAddr;
        }

        public void setmMcuID(String mMcuID) {
            this.mMcuID = mMcuID;
        }

        public void setmMcuPort(int mMcuPort) {
            this.mMcuPort = mMcuPort;
        }

        public void setmBroadCast(boolean mBroadCast) {
            this.mBroadCast = mBroadCast;
        }

        public void setmCardName(String cardName) {
            mCardName = cardName;
        }

        public String getmCardName() {
            return mCardName;
        }
    }

    /// 添加改卡片中的通道信息
    public void addCartItem(String chid, int index, int chType, String mcuAddr, String mcuID, int mcuPort);

    /// 获取每个卡片的item状态
    public List<CardInfo> getCardItem();
}
