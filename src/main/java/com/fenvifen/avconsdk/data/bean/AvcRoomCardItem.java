/*
 * Represents a card node in the room tree, holding one CardInfo entry per channel. addCartItem()
 * inserts or updates entries keyed by card index and channel type, broadCard() and closeCard()
 * toggle broadcast on the first entry with a given channel type, and the broadcast screen and
 * window ids stay set while any entry still broadcasts. Broadcast state is recomputed from the
 * entries on every call of ismBroadcast() and getBroadcastType() rather than trusted from the
 * stored field. offline() empties the entry list, while isOnline() always reports true.
 */
package com.fenvifen.avconsdk.data.bean;

import java.util.ArrayList;
import java.util.List;

public class AvcRoomCardItem extends AvcRoomItem implements AvcCardInfo{

    private int mBroadScrnID;
    private int mBroadWinID;
    private boolean mBroadcast;
    private int mCardIndex;
    private String mMemID;
    private String mNodeId;

    public AvcRoomCardItem() {
        super("","", "", "", RoomItemType.ROOM_ITEM_CARD);
    }

    @Override
    public void online() {

    }

    @Override
    public void offline() {
        mCardList.clear();
    }

    @Override
    public boolean isOnline() {
        return true;
    }

    public void setmBroadScrnID(int scrnID) {
        this.mBroadScrnID = scrnID;
    }

    public void setmBroadWinID(int winID) {
        this.mBroadWinID = winID;
    }

    public int getmCardIndex() {
        return mCardIndex;
    }

    public int getmBroadScrnID() {
        return mBroadScrnID;
    }

    public int getmBroadWinID() {
        return mBroadWinID;
    }

    public boolean ismBroadcast() {
        // Reset first and stored back into mBroadcast, so the field only reflects the last call:
        // true once any entry broadcasts.
        mBroadcast = false;
        for(CardInfo info : mCardList){
            if(info.ismBroadCast ()){
                mBroadcast = true;
                break;
            }
        }
        return mBroadcast;
    }

    public void setmMemID(String mMemID) {
        this.mMemID = mMemID;
    }

    public String getmMemID() {
        return mMemID;
    }

    //获取广播类型
    public String getBroadcastType (){
        StringBuffer type = new StringBuffer ();
        for(CardInfo info : mCardList){
            if(info.ismBroadCast ()){
                // Channel type 1 appends "video_" and 2 appends "audio_"; other types add nothing.
                // Example: a broadcasting video entry followed by a broadcasting audio entry gives
                // "video_audio_", in list order.
                switch (info.getChannelType()){
                    case 1: type.append ("video_");break;
                    case 2: type.append ("audio_");break;
                }
            }
        }
        return type.length () == 0?"":type.toString ();
    }

    public void broadCard (int scrnID,int winID,int chtype, String chid){
        // Screen and window are recorded even when no entry has the channel type, and only the
        // first matching entry is marked.
        mBroadScrnID = scrnID;
        mBroadWinID = winID;
        for(CardInfo info : mCardList){
            if(info.getChannelType() == chtype){
                info.setmBroadCast(true);
                info.setmChannelType(chtype);
                break;
            }
        }
    }

    //关闭卡片广播
    public void closeCard(int chtype){
        for(CardInfo info : mCardList){
            if(info.getChannelType() == chtype){
                info.setmBroadCast(false);
                break;
            }
        }
        // Screen and window reset to -1 only when no entry is left broadcasting; closing audio
        // while video still broadcasts keeps them.
        if(!ismBroadcast()){
            mBroadScrnID = -1;
            mBroadWinID = -1;
        }
    }

    public AvcRoomCardItem(String pid, String mid, String name) {
        super(pid,"0", mid, name, RoomItemType.ROOM_ITEM_CARD);
    }

    private List<CardInfo> mCardList = new ArrayList<>();

    @Override
    public List<CardInfo> getCardItem() {
        return mCardList;
    }

    public void addCartItem(String cardName, String chID, int index, int chType, String mcuAddr,String mcuID, int mcuPort) {
        boolean isExisted = false;
        // mCardIndex holds the index from the latest call, not a value shared by all entries.
        mCardIndex = index;
        for(CardInfo info : mCardList){
            // Every entry matching both index and channel type is updated, not only the first; a
            // new entry is added only when none matched.
            if(info.getmCardIndex() == index && info.getChannelType() == chType){
                info.setmChannelType (chType);
                info.setmChannelID(chID);
                info.setmMcuAddr(mcuAddr);
                info.setmMcuID(mcuID);
                info.setmMcuPort(mcuPort);
                info.setmCardName (cardName);

                isExisted = true;
            }
        }

        if (!isExisted) {

            CardInfo temp = new CardInfo(chID, index, chType, mcuAddr, mcuID, mcuPort);

            temp.setmCardName (cardName);

            mCardList.add (temp);
        }

        // The item's display name follows the most recent card name passed in.
        setmName(cardName);
    }

    @Override
    public void addCartItem(String chID, int index, int chType, String mcuAddr, String mcuID, int mcuPort) {

    }

    public boolean isBroadcastType (int channelType){
        boolean hasBroadcast = false;
        for (CardInfo cardInfo : mCardList){
            if (cardInfo.getChannelType () == channelType){
                // Returns the broadcast flag of the first entry with that channel type, or false
                // when there is none.
                hasBroadcast = cardInfo.ismBroadCast ();
                break;
            }
        }
        return  hasBroadcast;
    }

    @Override
    public void updateItem(AvcRoomItem item) {

    }

    public String getNodeId() {
        return mNodeId;
    }

    public void setNodeId(String nodeId) {
        mNodeId = nodeId;
    }
}
