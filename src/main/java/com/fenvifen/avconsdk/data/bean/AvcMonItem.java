/*
 * Shared base for monitoring tree items: no-op status handling, an offline default for isOnline(),
 * and a text label for the item's type.
 */
package com.fenvifen.avconsdk.data.bean;

public abstract class AvcMonItem extends AvcRoomItem {

    public AvcMonItem(String name, RoomItemType anInt) {
        super(name, anInt);
    }

    public AvcMonItem(String pid, String gid, String mid, String name, RoomItemType anInt) {
        super(pid, gid, mid, name, anInt);
    }

    @Override
    public void updateItem(AvcRoomItem aitem) {

    }

    @Override
    public void online() {

    }

    @Override
    public void offline() {

    }

    @Override
    public boolean isOnline() {
        return false;
    }

    public String getTypeText(){
        // Any type other than device or camera, including null, yields "group"; a camera is
        // labeled "channel".
        String typeStr = "group";
        RoomItemType type = getmType();
        if (type == RoomItemType.ROOM_ITEM_GROUP) {
            typeStr = "group";
        } else if (type == RoomItemType.ROOM_ITEM_DEV) {
            typeStr = "dev";
        } else if (type == RoomItemType.ROOM_ITEM_CAMERA) {
            typeStr = "channel";
        }
        return typeStr;
    }
}
