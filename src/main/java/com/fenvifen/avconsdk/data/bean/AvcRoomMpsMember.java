/*
 * A room member variant that carries audio and video ids and is pinned to the ROOM_ITEM_MPS type.
 */
package com.fenvifen.avconsdk.data.bean;

public class AvcRoomMpsMember extends AvcRoomMember {
	
	private String mAudioId;
	private String mVideoId;

	public AvcRoomMpsMember() {
		super();
		setmType(RoomItemType.ROOM_ITEM_MPS);
	}
	
	public String getVideoId() {
		return mVideoId;
	}

	public void setVideoId(String videoId) {
		this.mVideoId = videoId;
	}

	public String getAudioId() {
		return mAudioId;
	}

	public void setAudioId(String audioId) {
		this.mAudioId = audioId;
	}

	/**
	 * Both getter and setter ignore the stored or passed type and always use ROOM_ITEM_MPS, so the
	 * ROOM_ITEM_MEMBER set by the superclass constructor is never reported.
	 */
	@Override
	public RoomItemType getmType() {
		return RoomItemType.ROOM_ITEM_MPS;
	}

	@Override
	public void setmType(RoomItemType type) {
		super.setmType(RoomItemType.ROOM_ITEM_MPS);
	}
}
