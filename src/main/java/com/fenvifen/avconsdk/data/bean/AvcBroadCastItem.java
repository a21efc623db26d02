/*
 * Tracks one broadcast card: the device node and card name it belongs to, the screen and window it
 * is broadcast in, its card index, and the channels it owns. An attached room item, either an
 * AvcRoomCardItem or an AvcMonCameraItem, mirrors the screen and window IDs and receives the
 * broadcast and close commands. attchRoomItem must therefore be called before those commands for
 * the room item to follow along; with nothing attached, only this object changes. getShowInfo and
 * getBroadcastType both turn the card index into text using AvcMMSType.CARD_INDEX values, and for
 * ordinary cards the broadcast type also draws on the channel list.
 */
package com.fenvifen.avconsdk.data.bean;

import android.content.Context;

import com.fenvifen.avconsdk.FenvifenSdk;
import com.fenvifen.avconsdk.R;
import com.fenvifen.items.AvcMMSType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 广播的功能键
 * for fenvifen
 */
public class AvcBroadCastItem {

    /**
     * Receives the forwarded screen, window, broadcast and close calls; null until attchRoomItem
     * is called, and a subtype other than the two checked for is stored but never called.
     */
    private AvcRoomItem mMediaItem = null;
    private String mMId = null; //设备节点ID
    private String mCardName = null; //卡片名称

    /**
     * Address data for one channel of the card; addCartItem builds a new instance for each call,
     * while the setters let a caller change an entry already held in the list.
     */
    public static class ChannelInfo {

        private String mNodeID = null; //设备节点ID
        private String mChannelID = null; //设备通道ID
        private int mChannelType = 0; //通道类型 1->视频 2->音频
        private String mNatAddr = null; //NAT 地址

        private String mLocalAddr = null; //mcu  本地IP地址
        private int mLocalPort = 0; //mcu 本地端口
        private String mMcuAddr = null; //mcu IP地址
        private String mMcuID = null; //mcu 节点ID
        private int mMcuPort = 0; //mcu 端口

        public ChannelInfo(String nodeid, String chID, int chType, String natAddr, String localAddr, int localPort,
                           String mcuAddr, String mcuID, int mcuPort) {
            mNodeID = nodeid;
            mChannelID = chID;
            mChannelType = chType;
            mNatAddr = natAddr;
            mLocalAddr = localAddr;
            mLocalPort = localPort;
            mMcuAddr = mcuAddr;
            mMcuID = mcuID;
            mMcuPort = mcuPort;
        }

        public void setNodeId(String nodeId) {
            mNodeID = nodeId;
        }

        public String getNodeId() {
            return mNodeID;
        }

        public String getChannelID() {
            return mChannelID;
        }

        public int getChannelType() {
            return mChannelType;
        }

        public void setNatAddr(String natAddr) {
            mNatAddr = natAddr;
        }

        public String getNatAddr() {
            return mNatAddr;
        }

        public void setLocalAddr(String localAddr) {
            mLocalAddr = localAddr;
        }

        public String getLocalAddr() {
            return mLocalAddr;
        }

        public void setLocalPort(int localPort) {
            mLocalPort = localPort;
        }

        public int getLocalPort() {
            return mLocalPort;
        }

        public String getMcuAddr() {
            return mMcuAddr;
        }

        public String getMcuID() {
            return mMcuID;
        }

        public int getMcuPort() {
            return mMcuPort;
        }

        public void setChannelID(String channelID) {
            this.mChannelID = channelID;
        }

        public void setChannelType(int channelType) {
            this.mChannelType = channelType;
        }

        public void setMcuAddr(String mcuAddr) {
            this.mMcuAddr = mcuAddr;
        }

        public void setMcuID(String mcuID) {
            this.mMcuID = mcuID;
        }

        public void setMcuPort(int mcuPort) {
            this.mMcuPort = mcuPort;
        }
    }


    private boolean mIsBroadCast = false; //是否广播
    private int mBroadScrnID = -1; //广播所在的屏幕ID
    private int mBroadWinID = -1; //广播所在的窗口ID
    private int mCardIndex = 0; //窗口的内容

    // 广播卡片所拥有的通道集合
    private List<ChannelInfo> mListChannel = Collections.synchronizedList(new ArrayList<ChannelInfo>());

    public AvcBroadCastItem(String mid, String cardName) {
        mMId = mid;
        mCardName = cardName;

        mIsBroadCast = false;
        mBroadScrnID = -1;
        mBroadWinID = -1;
        mCardIndex = 0;
    }

    public void attchRoomItem(AvcRoomItem item){
        mMediaItem = item;
    }

    /**
     * Returns the attached room item, or null if none was attached; the reference itself stays in
     * place.
     */
    public AvcRoomItem detachRoomItem() {
        return mMediaItem;
    }

    public void setmMID(String mId) {
        mMId = mId;
    }

    public String getmMID() {
        return mMId;
    }

    public String getCardName() {
        return mCardName;
    }


    public void setCardName(String cardName) {
        mCardName = cardName;
    }

    public void setmIsBroadCast(boolean mIsBroadCast) {
        this.mIsBroadCast = mIsBroadCast;
    }

    public boolean ismIsBroadCast() {
        return mIsBroadCast;
    }

    /**
     * Stores the window ID and pushes the same value to the attached card or camera so both report
     * the same window; the two subtypes use differently named setters.
     */
    public void setmBroadWinID(int mBroadWinID) {
        this.mBroadWinID = mBroadWinID;
        if (mMediaItem != null) {
            if (mMediaItem instanceof AvcRoomCardItem){
                AvcRoomCardItem item = (AvcRoomCardItem) mMediaItem;
                item.setmBroadWinID(mBroadWinID);
            }else if(mMediaItem instanceof AvcMonCameraItem){
                AvcMonCameraItem item = (AvcMonCameraItem) mMediaItem;
                item.setBroadWinId(mBroadWinID);
            }
        }
    }

    public int getmBroadWinID() {
        return mBroadWinID;
    }


    /**
     * Same forwarding as for the window ID, applied to the screen ID.
     */
    public void setmBroadScrnID(int mBroadScrnID) {
        this.mBroadScrnID = mBroadScrnID;
        if (mMediaItem != null) {
            if (mMediaItem instanceof AvcRoomCardItem){
                AvcRoomCardItem item = (AvcRoomCardItem) mMediaItem;
                item.setmBroadScrnID(mBroadScrnID);
            }else if(mMediaItem instanceof AvcMonCameraItem){
                AvcMonCameraItem item = (AvcMonCameraItem) mMediaItem;
                item.setBroadScreenId(mBroadScrnID);
            }
        }
    }

    public int getmBroadScrnID() {
        return mBroadScrnID;
    }


    public void setmCardIndex(int mCardIndex) {
        this.mCardIndex = mCardIndex;
    }

    public int getmCardIndex() {
        return mCardIndex;
    }

    /**
     * Returns the live synchronized list itself, not a copy, so entries a caller adds or removes
     * change this card's channels directly.
     */
    public List<ChannelInfo> getCardItem() {
        return mListChannel;
    }

    /**
     * Builds display text from the card index. Indexes below HPIPCAM_INDEX count as ordinary cards
     * and give the card name, a newline and the localized broadcast label. Each sharing, chat,
     * whiteboard or document index gives its own localized label, file send gives the fixed text
     * "fileSend_", and any other index gives an empty string. FenvifenSdk must already hold an
     * application context, because the labels are read from its resources.
     */
    public String getShowInfo(){
        Context ctx = FenvifenSdk.getInstance().getAppContext();
        StringBuffer type = new StringBuffer();
        if (mCardIndex < AvcMMSType.CARD_INDEX.HPIPCAM_INDEX.getValue()) {
            type.append(mCardName).append("\n").append(ctx.getString(R.string.str_broadcast));
        } else if (mCardIndex == AvcMMSType.CARD_INDEX.HPMEDIACHANNEL_INDEX.getValue()) { //媒体共享
            type.append(ctx.getString(R.string.str_media_share));
        }
        else if (mCardIndex == AvcMMSType.CARD_INDEX.HPXSSECHANNEL_INDEX.getValue()) { //屏幕共享
            type.append(ctx.getString(R.string.str_screen_share));
        }
        else if (mCardIndex == AvcMMSType.CARD_INDEX.HPCHATCHANNEL_INDEX.getValue()) { //会议聊天
            type.append(ctx.getString(R.string.str_conference_chat));
        }
        else if (mCardIndex == AvcMMSType.CARD_INDEX.HPWBCHANNEL_INDEX.getValue()) { //电子白板
            type.append(ctx.getString(R.string.str_white_broad));
        }
        else if (mCardIndex == AvcMMSType.CARD_INDEX.HPDOCSHARECHANNEL_INDEX.getValue()) { //文档共享
            type.append(ctx.getString(R.string.str_doc_share));
        }
        else if (mCardIndex == AvcMMSType.CARD_INDEX.HPFILESENDCHANNEL_INDEX.getValue()) { //文件下发
            type.append("fileSend_");
        }
        else {
            type.append("");
        }
        return type.toString();
    }


    /// 获取广播的类型
    public String getBroadcastType() {
        // For ordinary cards (index below HPIPCAM_INDEX) one tag per channel is appended in list
        // order; for example, a video channel followed by an audio channel gives "video_audio_",
        // and channel types other than 1 and 2 add nothing. Other indexes map to a single fixed
        // tag. Returns null, not an empty string, when nothing was appended, such as for an
        // ordinary card with no channels or an unmatched index.
        StringBuffer type = new StringBuffer();
        if (mCardIndex < AvcMMSType.CARD_INDEX.HPIPCAM_INDEX.getValue()) {
            for (ChannelInfo info : mListChannel) {
                switch (info.getChannelType()) {
                    case 1: //视频
                        type.append("video_");
                        break;
                    case 2: //音频
                        type.append("audio_");
                        break;
                }

            }
        } else if (mCardIndex == AvcMMSType.CARD_INDEX.HPMEDIACHANNEL_INDEX.getValue()) { //媒体共享
            type.append("media_");
        } else if (mCardIndex == AvcMMSType.CARD_INDEX.HPXSSECHANNEL_INDEX.getValue()) { //屏幕共享
            type.append("scrnShare_");
        } else if (mCardIndex == AvcMMSType.CARD_INDEX.HPCHATCHANNEL_INDEX.getValue()) { //会议聊天
            type.append("chat_");
        } else if (mCardIndex == AvcMMSType.CARD_INDEX.HPWBCHANNEL_INDEX.getValue()) { //电子白板
            type.append("whiteBroad_");
        } else if (mCardIndex == AvcMMSType.CARD_INDEX.HPDOCSHARECHANNEL_INDEX.getValue()) { //文档共享
            type.append("docShare_");
        } else if (mCardIndex == AvcMMSType.CARD_INDEX.HPFILESENDCHANNEL_INDEX.getValue()) { //文件下发
            type.append("fileSend_");
        }

        return type.length() == 0 ? null : type.toString();
    }

    /// 添加改卡片中的通道信息
    public void addCartItem(String nodeid, String chid, int chType,
                            String natAddr, String localAddr, int localPort,
                            String mcuAddr, String mcuID, int mcuPort) {

        // Keeps at most one entry per channel ID: an existing entry with the same ID is removed
        // and the new one is appended at the end. Example: with channels A (video) then B (audio),
        // re-adding A as audio leaves B then A, and getBroadcastType gives "audio_audio_". IDs
        // already in the list must be non-null for the equals check.
        ChannelInfo temp = null;
        for (ChannelInfo info : mListChannel) {
            if (info.getChannelID().equals(chid)) {
                temp = info;
                break;
            }
        }

        if (temp != null) {
            // Removal happens after the loop has ended and goes by object identity, so the list is
            // not modified while it is being iterated.
            mListChannel.remove(temp);
        }

        ChannelInfo temp1 = new ChannelInfo(nodeid, chid, chType,
                natAddr, localAddr, localPort,
                mcuAddr, mcuID, mcuPort);
        mListChannel.add(temp1);
    }


    /// 广播命令
    public void broadCard(int scrnID, int winID, int chType, String chid) {
        // Screen and window IDs are written directly rather than through the setters, and the
        // attached item receives them through its own broadCard call below; the broadcast flag
        // here is left to setmIsBroadCast.
        mBroadScrnID = scrnID;
        mBroadWinID = winID;

        if (mMediaItem != null) {
            if (mMediaItem instanceof AvcRoomCardItem){
                AvcRoomCardItem item = (AvcRoomCardItem) mMediaItem;
                item.broadCard(scrnID, winID, chType, chid);
            }else if(mMediaItem instanceof AvcMonCameraItem){
                AvcMonCameraItem item = (AvcMonCameraItem) mMediaItem;
                item.broadCard(scrnID, winID, chType, chid);
            }
        }
    }


    /// 关闭卡片
    public void closeCard(int chType) {
        // Removes only the first channel whose type matches, so a card with two video channels
        // keeps one of them. The close is then forwarded: a room card receives the channel type,
        // while a camera takes no argument and resets its own screen, window and broadcast flag.
        // This object's screen, window and broadcast fields are not changed here.
        ChannelInfo temp = null;
        for (ChannelInfo info : mListChannel) {
            if (info.getChannelType() == chType) {
                temp = info;
                break;
            }
        }

        if (temp != null) {
            mListChannel.remove(temp);
        }

        if (mMediaItem != null) {
            if (mMediaItem instanceof AvcRoomCardItem){
                AvcRoomCardItem item = (AvcRoomCardItem) mMediaItem;
                item.closeCard(chType);
            }else if(mMediaItem instanceof AvcMonCameraItem){
                AvcMonCameraItem item = (AvcMonCameraItem) mMediaItem;
                item.closeCard();
            }
        }
    }


}
