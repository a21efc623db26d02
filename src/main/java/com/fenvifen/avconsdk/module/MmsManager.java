/*
 * Coordinates conference-room work for the app: entering and leaving rooms, showing member cards
 * in screen windows, opening and closing media receivers, and the life of P2P calls. Room state
 * such as members, cards, the screen layout, the MPS and the per-user P2P chat info map is read
 * from MmsCore. Commands go to ApiProxy, and streams are opened or closed through MediaManager.
 * Three pieces of state are shared across calls: the static P2P-in-progress flag, a map of P2P
 * receiver requests that openP2PMediaReceiver parks and setP2POpenReceiver completes, and a
 * card-index-to-tag array for local video that openMediaReceiver fills and closeMediaReceiver or
 * clearCache empties. create must run once before getManager returns anything but null.
 */
package com.fenvifen.avconsdk.module;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Toast;

import com.fenvifen.avconsdk.FenvifenSdk;
import com.fenvifen.avconsdk.Callback;
import com.fenvifen.avconsdk.R;
import com.fenvifen.avconsdk.api.ApiProxy;
import com.fenvifen.avconsdk.data.CommonCore;
import com.fenvifen.avconsdk.data.MediaCore;
import com.fenvifen.avconsdk.data.MmsCore;
import com.fenvifen.avconsdk.data.bean.AvcBroadCastItem;
import com.fenvifen.avconsdk.data.bean.AvcCardInfo;
import com.fenvifen.avconsdk.data.bean.AvcRoomCardItem;
import com.fenvifen.avconsdk.data.bean.AvcRoomInfo;
import com.fenvifen.avconsdk.data.bean.AvcRoomItem;
import com.fenvifen.avconsdk.data.bean.AvcRoomMember;
import com.fenvifen.avconsdk.data.bean.AvcRoomMpsMember;
import com.fenvifen.avconsdk.data.bean.AvcRoomScrnInfo;
import com.fenvifen.avconsdk.data.bean.ConferenceItem;
import com.fenvifen.avconsdk.data.bean.MediaInfo;
import com.fenvifen.avconsdk.data.bean.ServersInfo;
import com.fenvifen.avconsdk.listener.IAvc;
import com.fenvifen.avconsdk.util.MLog;
import com.fenvifen.items.AvcMMSType;
import com.fenvifen.items.U7_2AvcP2PchatInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.zalrefen.utils.AvcScrnTemplate;
import org.zalrefen.view.ZScreenLayout;

/**
 * Singleton that holds one listener of each single-slot kind. Broadcast, member-status and
 * drag-window listeners are kept in lists instead, and those lists stay null until the first add,
 * so their getters can return null.
 */
public class MmsManager {
	private static final String TAG = "MmsManager";
	/**
	 * The lint warning for a static Context holder is suppressed; the instance keeps only the
	 * application context taken in the constructor, never the caller's context itself.
	 */
	@SuppressLint("StaticFieldLeak")
	private static MmsManager sManager;

	/**
	 * Cleared by exitP2PRoom, onHandupP2PCall, onCancelP2PCall and onReceiverCancelP2PCall.
	 * handupP2PCall reads it to choose between leaving a connected P2P room and cancelling a call
	 * that is still being placed.
	 */
	public static boolean isU7_2P2PCallOrMetting = false;// 已经在p2p通话/会议中
	private final MmsCore mMmsCore;
	private final ApiProxy mApiProxy;
	private final Context mContext;

	private IAvc.OnRoomInvitedListener mOnRoomInvitedListener;
	private List<IAvc.BroadCastChangeListener> mBroadCastChangeListenerList;
	private IAvc.OnP2PListener mOnP2PListener;
	private IAvc.OnApplyJoinRoomListener mOnApplyJoinRoomListener;
	private IAvc.OnMpsChangeListener mOnMpsChangeListener;
	private List<IAvc.OnMemberStatusChangeListener> mMemberStatusListenerList;
	private IAvc.OnExitRoomListener mOnExitRoomListener;
	private IAvc.OnSetRoomTemplateListener mOnSetRoomTemplateListener;
	private List<IAvc.OnDragWindowListener> mOnDragWindowListenerList;

	/**
	 * Assigns sManager itself, so the instance is reachable through getManager as soon as
	 * construction finishes. Field initializers such as mLocalVideoTagArray run before this body,
	 * so clearCache can be used right after creation.
	 */
	private MmsManager(Context context) {
		mContext = context.getApplicationContext();
		sManager = this;

		mMmsCore = MmsCore.create(mContext);
		mApiProxy = ApiProxy.getInstance();

		// Needed because this map's field declaration at the end of the class has no initializer;
		// without this line setP2POpenReceiver and openP2PMediaReceiver would meet a null map.
		mCurrentReciverMap = new HashMap<>();
	}

	/**
	 * Synchronized so two threads cannot both build an instance. Only the first caller's context
	 * is used; later calls return the existing manager and ignore their argument.
	 */
	public synchronized static MmsManager create(Context context) {
		if (sManager == null) {
			sManager = new MmsManager(context);
		}
		return sManager;
	}

	/**
	 * Resets only MmsCore data; registered listeners, pending P2P callbacks and local video tags
	 * are kept.
	 */
	public void reset() {
		mMmsCore.reset();
	}

	public static MmsManager getManager() {
		return sManager;
	}

	/**
	 * 进入房间
	 */
	public void enterRoom(Bundle params, final Callback<Boolean> callback) {
		final String domain = params.getString("domain", "");
		final String roomId = params.getString("roomId", "");
		final String password = params.getString("password", "");
		final String groupId = params.getString("groupId", "");
		final String groupName = params.getString("groupName", "");
		final boolean presider = params.getBoolean("presider", false);
		clearCache();
		mApiProxy.enterRoom(domain, roomId, password, groupId, groupName, presider, callback);
	}

	/**
	 * 清除房间缓存信息
	 */
	public void clearCache() {
		mMmsCore.setMps(null);
		mLocalVideoTagArray.clear();
		mMmsCore.clearRoomCache();
	}

	/**
	 * Clears cached room data first, for the same reason as enterRoom.
	 */
	public void enterRoomByInviteCode(int id, boolean ispresider, final Callback<Boolean> callback) {
		clearCache();
		mApiProxy.enterRoomByInviteCode(id, ispresider, callback);
	}

	/**
	 * 获取会议成员列表
	 */
	public void GetRoomMemberList() {
		mApiProxy.GetRoomMemberList();
	}

	public void sendRoomMsg() {

	}

	/**
	 * 邀请加入到会议
	 *
	 * @param userId     用户ID
	 * @param isPresider 是否主席 true,主席 false 非主席
	 * @param call       是否call terminal true 是 false 否
	 */
	public void inviteUser(String userId, final boolean isPresider, final boolean call) {
		AvcRoomInfo roomInfo = mMmsCore.getRoomInfo();
		ApiProxy.getInstance().invite(userId, roomInfo.getRoomPwd(), isPresider, 0, call);
	}

	/**
	 * 踢出会议
	 *
	 * @param toId 踢出成员ID
	 */
	public void kickOutUser(String toId) {
		mMmsCore.removeMemberCard(toId);
		ApiProxy.getInstance().kickOut(toId);
	}

	/**
	 * 获取房间列表
	 */
	public void getRoomList(final Callback<List<ConferenceItem>> callback) {
		String userId = CommonCore.getCore().getMyself().getUserId();
		mApiProxy.getRoomList(userId, callback);
	}

	/**
	 * 通过房间ID获取房间信息
	 *
	 * @param roID 房间ID
	 */
	public void getRoomInfo(String roID, final Callback<List<ConferenceItem>> callback) {
		mApiProxy.getRoomInfo(roID, callback);
	}

	/**
	 * 获取当前用户的临时房间
	 */
	public void getMyRoom(final Callback<List<ConferenceItem>> callback) {
		String userId = CommonCore.getCore().getMyself().getUserId();
		mApiProxy.getUserTempRoom(userId, callback);
	}

	/**
	 * 退出房间
	 */
	public void exitRoom() {
		exitRoom(false);
		mMmsCore.onExitRoom();
	}

	/**
	 * 退出房间
	 */
	public void exitRoom(boolean isSwitchSpeaker) {
		MediaManager mediaManager = MediaManager.getManager();
		mediaManager.closeAllMediaReceiver();
		AvcRoomInfo roomInfo = MmsCore.getCore().getRoomInfo();
		mApiProxy.exitRoom(roomInfo.getRoomDomain(), roomInfo.getRoomID(), isSwitchSpeaker, null);
	}

	/**
	 * 退出P2P房间
	 */
	public void exitP2PRoom(boolean isSwitchSpeaker, Callback<Boolean> callback) {
		MediaManager mediaManager = MediaManager.getManager();
		mediaManager.closeAllMediaReceiver();
		AvcRoomInfo roomInfo = MmsCore.getCore().getRoomInfo();
		mApiProxy.exitRoom(roomInfo.getRoomDomain(), roomInfo.getRoomID(), isSwitchSpeaker, null);
		mMmsCore.onExitRoom();
		mMmsCore.clearU7_2AvcP2PchatInfo();
		mediaManager.setP2PLocalCameraCurrentIndex(1);
		isU7_2P2PCallOrMetting = false;
		mediaManager.stopCapture();
		callback.onSuccess(true);
	}

	/**
	 * 显示广播卡片
	 */
	public boolean openBroadcastCard(String memberID, int cardIndex, int chlType) {
		boolean hasIdle = false;
		int[] scrnWin;
		AvcRoomCardItem cardItem = mMmsCore.findCardByMemberId(memberID, cardIndex);
		if (cardItem == null) {
			MLog.w(TAG, "openBroadcastCard find " + memberID + " cardIndex = " + cardIndex + " is null");
			scrnWin = getIdleScrnWinID();
			if (-1 != scrnWin[0] && -1 != scrnWin[1]) {
				hasIdle = true;
				mApiProxy.openBroadcast(memberID, cardIndex, chlType, scrnWin[0], scrnWin[1], "");
			}
		} else {
			scrnWin = new int[2];
			boolean isBcCard = cardItem.ismBroadcast();
			if (isBcCard) {
				scrnWin[0] = cardItem.getmBroadScrnID();
				scrnWin[1] = cardItem.getmBroadWinID();
			} else {
				scrnWin = getIdleScrnWinID();
			}
			int screen = scrnWin[0];
			int win = scrnWin[1];
			if (-1 != screen && -1 != win) {
				List<AvcCardInfo.CardInfo> cardItem1 = cardItem.getCardItem();
				// Example: a card has one audio entry and one video entry, and chlType is the
				// video type. Exactly one request is sent, using the video entry's card index and
				// channel type.
				for (AvcCardInfo.CardInfo item : cardItem1) {
					if (item.getChannelType() == chlType) {
						hasIdle = true;
						mApiProxy.openBroadcast(cardItem.getmMemID(), item.getmCardIndex(),
								item.getChannelType(), screen, win, "");
					}
				}
				if (!hasIdle) {
					hasIdle = true;
					mApiProxy.openBroadcast(memberID, cardIndex, chlType, screen, win, "");
				}
			} else {
				MLog.e(TAG, "openBroadcastCard  " + memberID + " cardIndex = " + cardIndex + " not idle window ");
				MLog.e(TAG, "openBroadcastCard  " + mContext.getResources().getString(R.string.no_idle_window));
			}
		}
		return hasIdle;
	}

	/**
	 * Uses the requested window when isWindowIdle accepts it, otherwise the first free one. Unlike
	 * the three-argument form, nothing is sent when the card is not found or when no entry matches
	 * chlType, and the method returns false. When no window is free, a toast is shown.
	 */
	public boolean openBroadcastCard(String memberID, int cardIndex, int chlType, int screenId, int winId) {
		boolean hasIdle = false;
		int screen, win;
		if (isWindowIdle(screenId, winId)) {
			screen = screenId;
			win = winId;
		} else {
			int[] scrnWin = getIdleScrnWinID();
			screen = scrnWin[0];
			win = scrnWin[1];
		}
		AvcRoomCardItem cardItem = mMmsCore.findCardByMemberId(memberID, cardIndex);
		if (cardItem == null) {
			MLog.w(TAG, "openBroadcastCard find " + memberID + " cardIndex = " + cardIndex + " is null");
		} else {
			if (-1 != screen && -1 != win) {
				List<AvcCardInfo.CardInfo> cardItem1 = cardItem.getCardItem();
				for (AvcCardInfo.CardInfo item : cardItem1) {
					if (item.getChannelType() == chlType) {
						hasIdle = true;
						mApiProxy.openBroadcast(cardItem.getmMemID(), item.getmCardIndex(),
								item.getChannelType(), screen, win, "");
					}
				}
			} else {
				Toast.makeText(mContext, R.string.no_idle_window, Toast.LENGTH_SHORT).show();
				MLog.w(TAG, "openBroadcastCard  " + memberID + " cardIndex = " + cardIndex + " not idle window ");
			}
		}
		return hasIdle;
	}

	public List<AvcRoomCardItem> findCardList(String userId) {
		return mMmsCore.findCardList(userId);
	}

	public AvcRoomScrnInfo getRoomScreenInfo() {
		return mMmsCore.getRoomScreenInfo();
	}

	/**
	 * 获取当前一块空闲窗口id
	 */
	private int[] getIdleScrnWinID() {
		int[] result = {-1, -1};
		AvcRoomScrnInfo scrnInfo = getRoomScreenInfo();
		int current = scrnInfo.getCurrentScrn();
		AvcRoomScrnInfo.TempScreen[] tempScrn = scrnInfo.getTempScrn();
		int maxScreen = 4;
		for (int scrnId = current; scrnId < current + maxScreen; ++scrnId) {
			result[0] = scrnId % maxScreen;
			AvcBroadCastItem[] cardItemArray = tempScrn[result[0]].cardItemArray;
			if (cardItemArray != null) {
				for (int winId = 0; winId < cardItemArray.length; ++winId) {
					// Only a null slot counts as free here, while isWindowIdle also accepts a slot
					// whose item is not broadcasting. The two methods can therefore disagree about
					// the same window.
					if (cardItemArray[winId] == null) {
						result[1] = winId;
						break;
					}
				}
			}
			if (result[1] != -1) break;
		}
		return result;
	}

	/**
	 * 当前窗口是否空闲
	 */
	public boolean isWindowIdle(int screenId, int winnId) {
		boolean idle = false;
		if (screenId >= 0 && screenId <= 3) {
			AvcRoomScrnInfo scrnInfo = getRoomScreenInfo();
			AvcRoomScrnInfo.TempScreen[] tempScrn = scrnInfo.getTempScrn();
			AvcBroadCastItem[] cardItemArray = tempScrn[screenId] == null ? null : tempScrn[screenId].cardItemArray;
			if (tempScrn[screenId] != null && cardItemArray != null && cardItemArray.length > winnId) {
				AvcBroadCastItem avcBroadCastItem = cardItemArray[winnId];
				if (avcBroadCastItem == null || !avcBroadCastItem.ismIsBroadCast()) {
					idle = true;
				}
			}
		}
		return idle;
	}

	/**
	 * 隐藏广播卡片
	 */
	public void closeBroadcastCard(String memberID, int cardIndex, int chlType) {
		mApiProxy.closeBroadcast(memberID, cardIndex, chlType);
	}


	public void start3GC() {
		mApiProxy.start3GC();
	}

	public void setOnRoomInvitedListener(IAvc.OnRoomInvitedListener onRoomInvitedListener) {
		this.mOnRoomInvitedListener = onRoomInvitedListener;
	}

	public void setOnP2PListener(IAvc.OnP2PListener onP2PListener) {
		this.mOnP2PListener = onP2PListener;
	}

	public IAvc.OnP2PListener getOnP2PListener() {
		return mOnP2PListener;
	}

	public void setOnRoomApplyJoinListener(IAvc.OnApplyJoinRoomListener onApplyJoinRoomListener) {
		this.mOnApplyJoinRoomListener = onApplyJoinRoomListener;
	}

	public IAvc.OnRoomInvitedListener getOnRoomInvitedListener() {
		return mOnRoomInvitedListener;
	}

	public IAvc.OnApplyJoinRoomListener getOnApplyJoinRoomListener() {
		return mOnApplyJoinRoomListener;
	}

	/**
	 * If an MPS is already known, the new listener gets onMPSOnline at once, so a listener set
	 * after the MPS came online still hears of it. Passing null clears the listener without a
	 * callback.
	 */
	public void setOnMpsChangeListener(IAvc.OnMpsChangeListener onMpsChangeListener) {
		this.mOnMpsChangeListener = onMpsChangeListener;
		AvcRoomMpsMember mpsItem = MmsCore.getCore().getMpsItem();
		if (mpsItem != null && mOnMpsChangeListener != null)
			mOnMpsChangeListener.onMPSOnline(mpsItem.getmMID(), mpsItem.getmName());
	}

	public IAvc.OnMpsChangeListener getOnMpsChangeListener() {
		return mOnMpsChangeListener;
	}

	/**
	 * The list is created on first use. Adding the same listener twice keeps both entries, and
	 * remove takes out one entry per call.
	 */
	public void addBroadCastChangeListener(IAvc.BroadCastChangeListener listener) {
		if (mBroadCastChangeListenerList == null) {
			mBroadCastChangeListenerList = new ArrayList<>();
		}
		mBroadCastChangeListenerList.add(listener);
	}

	public void removeBroadCastChangeListener(IAvc.BroadCastChangeListener listener) {
		if (mBroadCastChangeListenerList != null) {
			mBroadCastChangeListenerList.remove(listener);
		}
	}

	/**
	 * Null until the first listener is added; callers must check for null.
	 */
	public List<IAvc.BroadCastChangeListener> getBroadCastChangeListenerList() {
		return mBroadCastChangeListenerList;
	}

	public void setOnExitRoomListener(IAvc.OnExitRoomListener onExitRoomListener) {
		mOnExitRoomListener = onExitRoomListener;
	}

	public IAvc.OnExitRoomListener getOnExitRoomListener() {
		return mOnExitRoomListener;
	}

	public void addOnMemberStatusChangeListener(IAvc.OnMemberStatusChangeListener listener) {
		if (mMemberStatusListenerList == null) {
			mMemberStatusListenerList = new ArrayList<>();
		}
		mMemberStatusListenerList.add(listener);
	}

	public void removeOnMemberStatusChangeListener(IAvc.OnMemberStatusChangeListener listener) {
		if (mMemberStatusListenerList != null) {
			mMemberStatusListenerList.remove(listener);
		}
	}

	/**
	 * Null until the first member-status listener is added.
	 */
	public List<IAvc.OnMemberStatusChangeListener> getMemberStatusChangeListenerList() {
		return mMemberStatusListenerList;
	}

	public List<IAvc.OnDragWindowListener> getOnDragWindowListenerList() {
		return mOnDragWindowListenerList;
	}

	/**
	 * Despite the set prefix, this appends to a list, so earlier drag-window listeners stay
	 * registered.
	 */
	public void setOnDragWindowListener(IAvc.OnDragWindowListener listener) {
		if (mOnDragWindowListenerList == null) {
			mOnDragWindowListenerList = new ArrayList<>();
		}
		mOnDragWindowListenerList.add(listener);
	}

	public void removeOnDragWindowListener(IAvc.OnDragWindowListener listener) {
		if (mOnDragWindowListenerList != null) {
			mOnDragWindowListenerList.remove(listener);
		}
	}

	public void setOnSetRoomTemplateListener(IAvc.OnSetRoomTemplateListener listener) {
		mOnSetRoomTemplateListener = listener;
	}

	@Nullable
	public IAvc.OnSetRoomTemplateListener getOnSetRoomTemplateListener() {
		return mOnSetRoomTemplateListener;
	}

	@Nullable
	public AvcRoomMpsMember getMpsItem() {
		return mMmsCore.getMpsItem();
	}

	@Nullable
	public AvcBroadCastItem findAvcBroadCastItem(String userId, int cardIndex) {
		return mMmsCore.findBroadcastCard(userId, cardIndex);
	}

	@Nullable
	public AvcRoomCardItem findMemberCard(String userId, int cardIndex) {
		return mMmsCore.findMemberCard(userId, cardIndex);
	}

	/**
	 * Does nothing unless an MPS is cached and its id equals mpsId. The MPS's node, NAT, local and
	 * server addresses are turned into strings and a receiver is opened under tag. Video receiving
	 * and audio listening are then switched on or off for that tag from the two flags.
	 */
	public void openMpsReceiver(String mpsId, boolean openVideo, boolean openAudio, int tag) {
		MLog.d(TAG, "openMpsReceiver() called with: " + "mpsId = [" + mpsId + "], openVideo = ["
				+ openVideo + "], openAudio = [" + openAudio + "], tag = [" + tag + "]");
		AvcRoomMpsMember mpsItem = mMmsCore.getMpsItem();
		if (mpsItem == null || !TextUtils.equals(mpsId, mpsItem.getmMID())) {
			MLog.w(TAG, "find mps fail");
			return;
		}

		// String concatenation turns a null value into the text "null" rather than an empty
		// string.
		String nodeId = "" + mpsItem.getmNodeID();
		String peerNatIp = "" + mpsItem.getmNatAddr();
		String peerNatPort = "" + mpsItem.getmLocalPort();
		String peerLocalIp = "" + mpsItem.getmLocalAddr();
		String peerLocalPort = "" + mpsItem.getmLocalPort();
		String peerMcuId = "" + mpsItem.getmSvrID();
		String peerMcuIp = "" + mpsItem.getmSvrAddr();
		String peerMcuPort = "" + mpsItem.getmSvrPort();
		String audioId = "" + mpsItem.getAudioId();
		String videoId = "" + mpsItem.getVideoId();

		MediaManager mediaManager = MediaManager.getManager();
		mediaManager.openMediaReceiver(nodeId, peerNatIp, peerNatPort, peerLocalIp, peerLocalPort,
				peerMcuId, peerMcuIp, peerMcuPort, audioId, videoId, tag);
		mediaManager.enableReceiveVideo(tag, openVideo);
		mediaManager.talkListener(tag, openAudio);
	}

	/**
	 * Finds the member's card with this index and needs a non-null entry list on it. Addresses
	 * come from the room member record when one exists, otherwise from the card entries. Audio and
	 * video channel ids come from the matching entries when the matching flag is set. For the
	 * local user only local video is opened, and a tag is recorded for it; for anyone else a
	 * remote receiver is opened and its video and audio are switched from the flags.
	 */
	public void openMediaReceiver(String userId, int cardIndex, boolean openAudio, boolean openVideo, int tag) {
		MLog.d(TAG, "openMediaReceiver() called with: " + "userId = [" + userId
				+ "], cardIndex = [" + cardIndex + "], " + "openVideo = [" + openVideo
				+ "], openAudio = [" + openAudio + "], tag = [" + tag + "]");
		// findCardList must return a non-null list, because it is iterated without a check.
		List<AvcRoomCardItem> cardItemList = findCardList(userId);
		AvcRoomCardItem avcRoomCardItem = null;
		for (AvcRoomCardItem cardItem : cardItemList) {
			if (cardItem != null && cardItem.getmCardIndex() == cardIndex && cardItem.getmMemID().equals(userId)) {
				avcRoomCardItem = cardItem;
				break;
			}
		}
		if (avcRoomCardItem == null) {
			MLog.e(TAG, "openMediaReceiver find findCard null!");
			return;
		}
		List<AvcCardInfo.CardInfo> cardInfoList = avcRoomCardItem.getCardItem();
		if (cardInfoList == null) {
			MLog.e(TAG, "openMediaReceiver find cardInfo null!");
			return;
		}

		AvcRoomMember member = mMmsCore.findMember(userId);
		String nodeId = "";
		String peerNatIp = "";
		String peerNatPort = "";
		String peerLocalIp = "";
		String peerLocalPort = "";
		String peerMcuId = "";
		String peerMcuIp = "";
		String peerMcuPort = "";
		// "1" also works as a marker: the local-user branch below treats a video id still equal to
		// "1" as meaning no video channel was found.
		String audioId = "1";// 给一个默认的
		String videoId = "1";

		if (member == null) {
			MLog.e(TAG, "openMediaReceiver find member null!");
		} else {
			nodeId = "" + member.getmNodeID();
			peerNatIp = "" + member.getmNatAddr();
			peerNatPort = "" + member.getmLocalPort();
			peerLocalIp = "" + member.getmLocalAddr();
			peerLocalPort = "" + member.getmLocalPort();
			peerMcuId = "" + member.getmSvrID();
			peerMcuIp = "" + member.getmSvrAddr();
			peerMcuPort = "" + member.getmSvrPort();
			audioId = "1";
			videoId = "1";
		}
		for (AvcCardInfo.CardInfo cardInfo : cardInfoList) {
			if (openAudio && cardInfo.getChannelType() ==
					AvcMMSType.MMS_CHLTYPE.MMS_CHLTYPE_AUD.getValue()) {
				audioId = cardInfo.getChannelID();
			} else if (openVideo && cardInfo.getChannelType() ==
					AvcMMSType.MMS_CHLTYPE.MMS_CHLTYPE_VID.getValue()) {
				videoId = cardInfo.getChannelID();
			}
			// With no member record, every entry overwrites the addresses, so the last entry's MCU
			// values win. For example, with entries A then B, B's MCU id, address and port are
			// used.
			if (member == null) {
				nodeId = "" + avcRoomCardItem.getNodeId();
				peerNatIp = "" + cardInfo.getmMcuAddr();
				peerNatPort = "" + cardInfo.getmMcuPort();
				peerLocalIp = "" + cardInfo.getmMcuAddr();
				peerLocalPort = "" + cardInfo.getmMcuPort();
				peerMcuId = "" + cardInfo.getmMcuID();
				peerMcuIp = "" + cardInfo.getmMcuAddr();
				peerMcuPort = "" + cardInfo.getmMcuPort();
			}
		}

		MediaManager mediaManager = MediaManager.getManager();
		String myUserId = CommonCore.getCore().getMyself().getUserId();
		//如果是开启本地视频通道
		if (TextUtils.equals(userId, myUserId)) {
			// -1 means no local video is open yet for this card index. Only the first tag per card
			// index is kept; a later call with another tag is ignored until closeMediaReceiver
			// removes the first one. Example: openVideo false leaves videoId at "1", so nothing
			// opens.
			int value = mLocalVideoTagArray.get(cardIndex, -1);
			if (value < 0 && !"1".equals(videoId) && openVideo) {
				mLocalVideoTagArray.put(cardIndex, tag);
				mediaManager.openLocalVideo(cardIndex, tag, false);
			}
		} else {
			mediaManager.openMediaReceiver(nodeId, peerNatIp, peerNatPort, peerLocalIp, peerLocalPort,
					peerMcuId, peerMcuIp, peerMcuPort, audioId, videoId, tag);
			mediaManager.enableReceiveVideo(tag, openVideo);
			mediaManager.talkListener(tag, openAudio);
		}
	}

	/**
	 * P2P 开启receiver
	 *
	 * @param context  context
	 * @param bOpen    bOpen
	 * @param userId   userId
	 * @param callback callback
	 */
	public void openP2PMediaReceiver(Activity context, boolean bOpen, String userId, Callback<Boolean> callback) {
		List<AvcRoomCardItem> avcRoomCardItemList = MmsCore.getCore().findCardList(userId);
		U7_2AvcP2PchatInfo u7_2AvcP2PchatInfo = MmsCore.getCore().getU7_2P2PInfoMap().get(userId);
		if (bOpen) {
			if (avcRoomCardItemList == null || avcRoomCardItemList.size() == 0) {
				mCurrentReciverMap.put(userId, callback);
				Log.d(TAG, "ch==========" + "openP2PMediaReceiver() mCurrentReciverMap = [" + bOpen + "], userId = [" + userId + "], callback = [" + callback + "]");
			} else {
				if (u7_2AvcP2PchatInfo != null) {
					for (AvcRoomCardItem item : avcRoomCardItemList) {
						if (u7_2AvcP2PchatInfo.getmScreens() == null) {
							u7_2AvcP2PchatInfo.setScreenIndex(MmsCore.getCore().getP2PScreenIndex());
							// The layout is built with the given Activity and kept on the chat
							// info, where getPlayerLayerByUserId later returns it.
							ZScreenLayout mScreens = new ZScreenLayout(context, u7_2AvcP2PchatInfo.getScreenIndex());
							u7_2AvcP2PchatInfo.setmScreens(mScreens);
						}
						int tag = u7_2AvcP2PchatInfo.getScreenIndex();
						openMediaReceiver(item.getmMemID(), item.getmCardIndex(), true, true, tag);
						callback.onSuccess(true);
						break;
					}
				} else {
					callback.onFailure(-1, "Failed to receive audio and video stream-----u7_2AvcP2PchatInfo==" + u7_2AvcP2PchatInfo);
				}
			}
		} else {
			MediaManager mediaManager = MediaManager.getManager();
			if (u7_2AvcP2PchatInfo != null) {
				mediaManager.closeMediaReceiver(u7_2AvcP2PchatInfo.getScreenIndex());
			}
			callback.onSuccess(true);
		}
	}

	/**
	 * P2P 开启或关闭音视频接收
	 *
	 * @param bOpen    bOpen
	 * @param userId   userId
	 * @param status   1--音频  2--视频
	 * @param callback callback
	 */
	public void enableP2PMediaReceiver(boolean bOpen, String userId, int status, Callback<Boolean> callback) {
		MediaManager mediaManager = MediaManager.getManager();
		U7_2AvcP2PchatInfo u7_2AvcP2PchatInfo = MmsCore.getCore().getU7_2P2PInfoMap().get(userId);
		if (u7_2AvcP2PchatInfo != null) {
			if (bOpen) {
				if (status == 1) {
					mediaManager.talkListener(u7_2AvcP2PchatInfo.getScreenIndex(), true);
				} else if (status == 2) {
					mediaManager.enableReceiveVideo(u7_2AvcP2PchatInfo.getScreenIndex(), true);
				}
			} else {
				if (status == 1) {
					mediaManager.talkListener(u7_2AvcP2PchatInfo.getScreenIndex(), false);
				} else if (status == 2) {
					mediaManager.enableReceiveVideo(u7_2AvcP2PchatInfo.getScreenIndex(), false);
				}
			}
			callback.onSuccess(true);
		} else {
			callback.onFailure(-1, "enableP2PMediaReceiver is Failed");
		}
	}

	/**
	 * 为等待中的P2P请求开启receiver
	 */
	public void setP2POpenReceiver() {
		if (mCurrentReciverMap != null && mCurrentReciverMap.size() != 0) {
			Set<Map.Entry<String, Callback<Boolean>>> entries = mCurrentReciverMap.entrySet();
			Iterator<Map.Entry<String, Callback<Boolean>>> iterator = entries.iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, Callback<Boolean>> entry = iterator.next();
				String key = entry.getKey();
				U7_2AvcP2PchatInfo u7_2AvcP2PchatInfo = MmsCore.getCore().getU7_2P2PInfoMap().get(key);
				List<AvcRoomCardItem> avcRoomCardItemList = MmsCore.getCore().findCardList(key);
				if (avcRoomCardItemList != null && avcRoomCardItemList.size() != 0 && u7_2AvcP2PchatInfo != null) {
					for (AvcRoomCardItem item : avcRoomCardItemList) {
						if (item.getCardItem() != null && item.getCardItem().size() == 2) {
							iterator.remove();
							int tag = u7_2AvcP2PchatInfo.getScreenIndex();
							openMediaReceiver(item.getmMemID(), item.getmCardIndex(), true, true, tag);
							Callback<Boolean> value = entry.getValue();
							value.onSuccess(true);
							Log.d(TAG, "ch==========" + "setP2POpenReceiver() called-------true");
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * Keeps the video state of an existing receiver on this tag: with a MediaInfo whose recVideo
	 * is true, audio and video are both opened. With no MediaInfo, audio only.
	 */
	public void openAudioReceiver(String userId, int cardIndex, int tag) {
		MLog.d(TAG, "openAudioReceiver() called with: " + "userId = [" + userId
				+ "], cardIndex = [" + cardIndex + "], tag = [" + tag + "]");
		MediaCore mediaCore = MediaCore.getCore();
		MediaInfo mediaInfo = mediaCore.getMediaInfo(tag);
		if (mediaInfo == null) {
			openMediaReceiver(userId, cardIndex, true, false, tag);
		} else {
			openMediaReceiver(userId, cardIndex, true, mediaInfo.recVideo, tag);
		}
	}

	/**
	 * Mirror of openAudioReceiver: keeps the tag's current audio state, or opens video only when
	 * no MediaInfo exists for the tag.
	 */
	public void openVideoReceiver(String userId, int cardIndex, int tag) {
		MLog.d(TAG, "openVideoReceiver() called with: " + "userId = [" + userId
				+ "], cardIndex = [" + cardIndex + "], tag = [" + tag + "]");
		MediaCore mediaCore = MediaCore.getCore();
		MediaInfo mediaInfo = mediaCore.getMediaInfo(tag);
		if (mediaInfo == null) {
			openMediaReceiver(userId, cardIndex, false, true, tag);
		} else {
			openMediaReceiver(userId, cardIndex, mediaInfo.recAudio, true, tag);
		}
	}

	/**
	 * If the tag belongs to local video, the mapping is removed and local video for that card
	 * index is closed. Otherwise the remote receiver on the tag is closed. Example: with card 0
	 * mapped to tag 5, closeMediaReceiver(5) closes local video on card 0.
	 */
	public void closeMediaReceiver(int tag) {
		MediaManager mediaManager = MediaManager.getManager();
		int index = mLocalVideoTagArray.indexOfValue(tag);
		if (index >= 0 && mLocalVideoTagArray.valueAt(index) == tag) {
			int cardIndex = mLocalVideoTagArray.keyAt(index);
			mLocalVideoTagArray.removeAt(index);
			mediaManager.closeLocalVideo(cardIndex);
		} else {
			mediaManager.closeMediaReceiver(tag);
		}
	}

	public void closeAudioReceiver(int tag, boolean onlyMutePlay) {
		MediaManager mediaManager = MediaManager.getManager();
		mediaManager.talkListener(tag, !onlyMutePlay);
	}

	/**
	 * 关闭视频接收
	 */
	public void closeVideoReceiver(int tag) {
		MediaManager mediaManager = MediaManager.getManager();
		MediaInfo mediaInfo = MediaCore.getCore().getMediaInfo(tag);
		if (mediaInfo != null && mediaInfo.recVideo) {
			mediaManager.closeMediaReceiver(tag);
			mediaManager.openMediaReceiver(mediaInfo.nodeId, mediaInfo.peerNatIp, mediaInfo.peerNatPort,
					mediaInfo.peerLocalIp, mediaInfo.peerLocalPort, mediaInfo.peerMcuId, mediaInfo.peerMcuIp,
					mediaInfo.peerMcuPort, mediaInfo.audioId, mediaInfo.videoId, tag);
		}
		mediaManager.enableReceiveVideo(tag, false);
	}

	/**
	 * 获取房间成员列表
	 */
	public List<AvcRoomMember> getRoomMemberList() {
		return mMmsCore.getRoomMemberList();
	}

	/**
	 * Cards whose index is above the virtual-channel index are removed through the iterator from
	 * the list MmsCore returned, so that list must allow removal.
	 */
	public List<AvcRoomCardItem> getMemberCardList() {
		List<AvcRoomCardItem> items = mMmsCore.getMemberCardList();
		Iterator<AvcRoomCardItem> iterator = items.iterator();
		while (iterator.hasNext()) {
			AvcRoomCardItem next = iterator.next();
			if (next.getmCardIndex() > AvcMMSType.CARD_INDEX.HPVIRTUALCHANNEL_INDEX.getValue()) {
				iterator.remove();
			}
		}
		return items;
	}

	/**
	 * 发送房间消息
	 */
	public void sendRoomMsg(String toId, String message, boolean isPublic) {
		mApiProxy.sendRoomMsg(toId, message, isPublic);
	}

	/**
	 * 设置屏幕模板
	 */
	public void setRoomTemplate(int screenId, AvcScrnTemplate.TM_Type type,
								AvcScrnTemplate.TM_Subtype subType) {
		int windowsCount = AvcScrnTemplate.getWinNumFromType(subType);
		mApiProxy.setTemplet(screenId, type.getTemplateType(), subType.getTemplateId(),
				false, windowsCount);

	}

	/**
	 * 移动窗口位置
	 */
	public void dragWindow(int fromScreenId, int fromWindowID, int toScreenId, int toWindowID) {
		mApiProxy.dragWindow(fromScreenId, fromWindowID, toScreenId, toWindowID);
	}

	/**
	 * 设置当前屏幕
	 */
	public void setCurrentScreen(final int currentScreen) {
		AvcRoomScrnInfo roomScreenInfo = mMmsCore.getRoomScreenInfo();
		int lastScreen = roomScreenInfo.getCurrentScrn();
		if (lastScreen != currentScreen) {
			String schemeName = mMmsCore.getRoomInfo().getRoomActiveGrpID();
			mApiProxy.setCurrentScreen(schemeName, currentScreen, lastScreen);
		}
	}

	/**
	 * 设置av set
	 */
	public void setAVSet(final String memid, final String nodeId, int cardIndex, int[] vset,
						 int[] aset, boolean takeEffect, int mTemtype, int mTemid) {
		mApiProxy.setAVSet(memid, nodeId, cardIndex, vset, aset, takeEffect, mTemtype, mTemid);
	}

	/**
	 * 设置mps所在的屏幕
	 */
	public void setMpsScreen(final String mpsId, final String nodeId,
							 final int cardIndex, final int screenId) {
		mApiProxy.getAVSet(mpsId, nodeId, cardIndex, true, new Callback<Bundle>() {
			@Override
			public void onSuccess(Bundle data) {
				MLog.d(TAG, "onSuccess() called with: data = [" + data + "]");
				int[] videoSet = data.getIntArray("videoSet");
				int[] audioSet = data.getIntArray("audioSet");
				if (videoSet != null && screenId != videoSet[0]) {
					AvcRoomScrnInfo roomScrnInfo = mMmsCore.getRoomScreenInfo();
					AvcRoomScrnInfo.TempScreen[] tempScrn = roomScrnInfo.getTempScrn();
					videoSet[0] = screenId;
					AvcRoomScrnInfo.TempScreen screen = tempScrn[screenId];
					setAVSet(mpsId, nodeId, cardIndex, videoSet, audioSet, true, screen.temtype, screen.temid);
				}
			}

			@Override
			public void onFailure(int code, String msg) {
				MLog.d(TAG, "onFailure() called with: code = [" + code + "], msg = [" + msg + "]");
			}

			@Override
			public void onError(Exception e) {
				MLog.d(TAG, "onError() called with: e = [" + e + "]");
			}
		});
	}

	/**
	 * 设置卡片姓名name
	 */
	public void setCardName(int cardIndex, final String cardName) {
		mApiProxy.setCardName(cardIndex, cardName);
	}

	public AvcRoomMember findMember(String memberId) {
		return mMmsCore.findMember(memberId);
	}

	/**
	 * 同意||拒绝 用户进入房间
	 */
	public void admitJoinMeeting(String userID, String nodeID, boolean asSpeaker, boolean agree) {
		ServersInfo serversInfo = CommonCore.getCore().getServersInfo();
		String mcuVersion = serversInfo.getMcuVersion();

		AvcRoomInfo roomInfo = mMmsCore.getRoomInfo();
		String rid = roomInfo.getRoomID();
		String pwd = roomInfo.getRoomPwd();
		String rname = roomInfo.getRoomName();

		if (mcuVersion != null && mcuVersion.toLowerCase().contains("u7")) {
			String domain = roomInfo.getRoomDomain();
			u7NDealRoomRequest(userID, nodeID, agree, domain, rid, pwd, rname, asSpeaker, "");
		} else {
			admitJoinConf(userID, nodeID, asSpeaker, agree, rid, rname, pwd);
		}
	}

	/**
	 * 同意或拒绝进会
	 */
	private void admitJoinConf(String userid, String nodeID, boolean asSpeaker,
							   boolean agree, String roomid, String rname, String pwd) {
		mApiProxy.admitJoinConf(userid, nodeID, asSpeaker, agree, roomid, rname, pwd);
	}

	private void u7NDealRoomRequest(String useid, String nodeid, boolean bAgree, String roomDomai,
									String roomId, String roomPwd, String roomName, boolean bIsPresider,
									String userData) {
		mApiProxy.u7NDealRoomRequest(useid, nodeid, bAgree, roomDomai, roomId,
				roomPwd, roomName, bIsPresider, userData);
	}

	/**
	 * 获取房间邀请码
	 */
	public void getRoomInviteCode(Callback<Integer> callback) {
		AvcRoomInfo roomInfo = mMmsCore.getRoomInfo();
		String roomID = roomInfo.getRoomID();
		mApiProxy.getRoomInviteCode(String.valueOf(roomID), callback);
	}

	/**
	 * 广播本地用户或PC端用户的卡片
	 */
	public void openBCCardCastMeAndPC(String userId) {
		boolean isPCMember = false;
		Set<Map.Entry<String, U7_2AvcP2PchatInfo>> u7_2p2pInfoSet = MmsCore.getCore().getU7_2P2PInfoMap().entrySet();
		Iterator<Map.Entry<String, U7_2AvcP2PchatInfo>> u7_2p2pInfo = u7_2p2pInfoSet.iterator();
		while (u7_2p2pInfo.hasNext()) {
			Map.Entry<String, U7_2AvcP2PchatInfo> next = u7_2p2pInfo.next();
			String key = next.getKey();
			if (!userId.equals(key)) continue;
			U7_2AvcP2PchatInfo value = next.getValue();
			if (!value.ismPhoneOrPC()) {
				isPCMember = true;
			}
			break;
		}

		//本地用户或者是PC端用户
		if (FenvifenSdk.getInstance().getMyself().getUserId().equals(userId) || isPCMember) {
			List<AvcRoomCardItem> avcRoomCardItems = FenvifenSdk.getInstance().findCardList(userId);
			Iterator<AvcRoomCardItem> iterator = avcRoomCardItems.iterator();
			if (iterator.hasNext()) {
				AvcRoomItem next = iterator.next();
				AvcRoomCardItem tempCardItem = (AvcRoomCardItem) next;
				List<AvcCardInfo.CardInfo> cardItems = tempCardItem.getCardItem();
				for (AvcCardInfo.CardInfo cardInfo : cardItems) {
					int cardIndex = cardInfo.getmCardIndex();
					if (cardIndex < AvcMMSType.CARD_INDEX.HPENCODE3G_INDEX.getValue()) {
						String memberID = tempCardItem.getmMemID();
						Log.d(TAG, "ch==========" + "openBCCardCastMeAndPC() called with: userId = [" + userId + "]");
						FenvifenSdk.getInstance().openBroadcastCard(memberID, cardInfo.getmCardIndex(), cardInfo.getChannelType());
					}
				}
			}
		}
	}

	/**
	 * 获取对应的Layer
	 */
	public View getPlayerLayerByUserId(String mUserId) {
		View layoutview = null;
		U7_2AvcP2PchatInfo u7_2AvcP2PchatInfo = MmsCore.getCore().getU7_2P2PInfoMap().get(mUserId);
		if (u7_2AvcP2PchatInfo != null) {
			layoutview = u7_2AvcP2PchatInfo.getmScreens();
		}
		return layoutview;
	}

	/**
	 * 挂断
	 */
	public void handupP2PCall(final Callback<Boolean> callback) {
		if (isU7_2P2PCallOrMetting) {
			Set<Map.Entry<String, U7_2AvcP2PchatInfo>> entries = MmsCore.getCore().getU7_2P2PInfoMap().entrySet();
			Iterator<Map.Entry<String, U7_2AvcP2PchatInfo>> value = entries.iterator();
			int count = 0;
			while (value.hasNext()) {
				Map.Entry<String, U7_2AvcP2PchatInfo> next = value.next();
				U7_2AvcP2PchatInfo mU7_2AvcP2PchatInfo = next.getValue();
				if (mU7_2AvcP2PchatInfo == null) continue;
				MediaManager mediaManager = MediaManager.getManager();
				mediaManager.closeMediaReceiver(mU7_2AvcP2PchatInfo.getScreenIndex());
				count++;
			}
			// 关闭摄像机
			MediaManager mediaManager = MediaManager.getManager();
			FenvifenSdk.getInstance().closeMediaSender(mediaManager.getP2PLocalCameraCurrentIndex());
			// 关闭静音
			mediaManager.setMicMute(false);
			if (count >= mU7_2AvcP2pChatInfoCount) {
				// 多人通话，仅自己退出
				exitP2PRoom(false, callback);
			} else {
				// 全部退出
				exitP2PRoom(true, callback);
			}
		} else {
			// 呼叫过程。没有连接成功挂断
			cancelCallP2P(callback);
		}
	}

	/**
	 * p2p离开会议回掉
	 *
	 * @param p2pConf p2pConf
	 */
	public void onHandupP2PCall(int p2pConf) {
		if (isU7_2P2PCallOrMetting && p2pConf == 4) {
			Set<Map.Entry<String, U7_2AvcP2PchatInfo>> entries = MmsCore.getCore().getU7_2P2PInfoMap().entrySet();
			Iterator<Map.Entry<String, U7_2AvcP2PchatInfo>> iterator = entries.iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, U7_2AvcP2PchatInfo> next = iterator.next();
				U7_2AvcP2PchatInfo u7_2AvcP2PchatInfo = next.getValue();
				if (u7_2AvcP2PchatInfo == null) continue;
				MediaManager mediaManager = MediaManager.getManager();
				mediaManager.closeMediaReceiver(u7_2AvcP2PchatInfo.getScreenIndex());
				iterator.remove();
			}
			// 关闭摄像机
			MediaManager mediaManager = MediaManager.getManager();
			FenvifenSdk.getInstance().closeMediaSender(mediaManager.getP2PLocalCameraCurrentIndex());
			// 关闭静音
			mediaManager.setMicMute(false);
			// 停止采集
			MediaManager.getManager().stopCapture();
			mMmsCore.clearU7_2AvcP2PchatInfo();
			MediaManager.getManager().setP2PLocalCameraCurrentIndex(1);
			isU7_2P2PCallOrMetting = false;
		}
	}

	/**
	 * 取消呼叫
	 */
	public void cancelCallP2P(Callback<Boolean> callback) {
		Set<Map.Entry<String, U7_2AvcP2PchatInfo>> entries = MmsCore.getCore().getU7_2P2PInfoMap().entrySet();
		Iterator<Map.Entry<String, U7_2AvcP2PchatInfo>> iterator = entries.iterator();
		boolean isHasMember = false;
		boolean isCancelled = false;
		if (iterator.hasNext()) {
			isHasMember = true;
		}
		while (iterator.hasNext()) {
			Map.Entry<String, U7_2AvcP2PchatInfo> next = iterator.next();
			U7_2AvcP2PchatInfo mU7_2AvcP2PchatInfo = next.getValue();
			if (mU7_2AvcP2PchatInfo != null && mU7_2AvcP2PchatInfo.getmNodeID() != null) {
				String remoteNodeId = mU7_2AvcP2PchatInfo.getmNodeID();
				int callId = mU7_2AvcP2PchatInfo.getmCallID();
				int U6userData = mU7_2AvcP2PchatInfo.getmUserData();
				mApiProxy.cancelCallP2P(remoteNodeId, callId, U6userData);
				isCancelled = true;
			}
			iterator.remove();
		}
		// 关闭发送端
		MediaManager mediaManager = MediaManager.getManager();
		FenvifenSdk.getInstance().closeMediaSender(mediaManager.getP2PLocalCameraCurrentIndex());
		// 关闭静音
		mediaManager.setMicMute(false);
		// 停止采集
		MediaManager.getManager().stopCapture();
		if (isHasMember && isCancelled) {
			callback.onSuccess(true);
		} else {
			callback.onFailure(-1, "Failed to get member information");
		}
	}

	/**
	 * 取消呼叫回掉 p2p
	 *
	 * @param mUserId  mUserId
	 * @param userName userName
	 */
	public void onCancelP2PCall(String mUserId, String userName) {
		Set<Map.Entry<String, U7_2AvcP2PchatInfo>> entries = MmsCore.getCore().getU7_2P2PInfoMap().entrySet();
		Iterator<Map.Entry<String, U7_2AvcP2PchatInfo>> iterator = entries.iterator();
		while (iterator.hasNext()) {
			Map.Entry<String, U7_2AvcP2PchatInfo> next = iterator.next();
			U7_2AvcP2PchatInfo mU7_2AvcP2PchatInfo = next.getValue();
			if (mU7_2AvcP2PchatInfo != null && mU7_2AvcP2PchatInfo.getmUserId().equals(mUserId)) {
				iterator.remove();
			}
		}
		Map<String, U7_2AvcP2PchatInfo> u7_2P2PInfoMap = MmsCore.getCore().getU7_2P2PInfoMap();
		if (u7_2P2PInfoMap.size() == 0) {
			// 关闭发送端
			MediaManager mediaManager = MediaManager.getManager();
			FenvifenSdk.getInstance().closeMediaSender(mediaManager.getP2PLocalCameraCurrentIndex());
			// 关闭静音
			mediaManager.setMicMute(false);
			mMmsCore.clearU7_2AvcP2PchatInfo();
			MediaManager.getManager().setP2PLocalCameraCurrentIndex(1);
			isU7_2P2PCallOrMetting = false;
		}
	}

	/**
	 * 收到取消呼叫，拒绝应答
	 */
	public void onReceiverCancelP2PCall(String mUserId) {
		Set<Map.Entry<String, U7_2AvcP2PchatInfo>> entries = MmsCore.getCore().getU7_2P2PInfoMap().entrySet();
		Iterator<Map.Entry<String, U7_2AvcP2PchatInfo>> iterator = entries.iterator();
		while (iterator.hasNext()) {
			Map.Entry<String, U7_2AvcP2PchatInfo> next = iterator.next();
			U7_2AvcP2PchatInfo mU7_2AvcP2PchatInfo = next.getValue();
			if (mU7_2AvcP2PchatInfo != null && mU7_2AvcP2PchatInfo.getmUserId().equals(mUserId)) {
				String remoteNodeId = mU7_2AvcP2PchatInfo.getmNodeID();
				String localNodeID = "";
				String localNodeEntityID = "";
				boolean bAgree = false;
				int mObjectId = -1;
				int nodeEntityId = -1;
				mApiProxy.responseCall(remoteNodeId, localNodeID, localNodeEntityID, bAgree, mObjectId,
						nodeEntityId);
				iterator.remove();
			}
		}
		// 关闭发送端
		MediaManager mediaManager = MediaManager.getManager();
		FenvifenSdk.getInstance().closeMediaSender(mediaManager.getP2PLocalCameraCurrentIndex());
		// 关闭静音
		mediaManager.setMicMute(false);
		mMmsCore.clearU7_2AvcP2PchatInfo();
		MediaManager.getManager().setP2PLocalCameraCurrentIndex(1);
		isU7_2P2PCallOrMetting = false;
	}

	/**
	 * 开启摄像机
	 */
	public void openCameraForP2P(boolean iscamera, Callback<Boolean> callback) {
		FenvifenSdk mSdk = FenvifenSdk.getInstance();
		String userId = mSdk.getMyself().getUserId();
		if (iscamera) {
			List<AvcRoomCardItem> avcRoomCardItems = mSdk.findCardList(userId);
			Iterator<AvcRoomCardItem> iterator = avcRoomCardItems.iterator();
			if (iterator.hasNext()) {
				AvcRoomItem next = iterator.next();
				AvcRoomCardItem tempCardItem = (AvcRoomCardItem) next;
				List<AvcCardInfo.CardInfo> cardItems = tempCardItem.getCardItem();
				for (AvcCardInfo.CardInfo tempCard : cardItems) {
					int tempCardIndex = tempCard.getmCardIndex();
					if (tempCardIndex < AvcMMSType.CARD_INDEX.HPENCODE3G_INDEX.getValue() && tempCard.getChannelType() == 1) {
						String memberID = tempCardItem.getmMemID();
						mSdk.openBroadcastCard(memberID, tempCard.getmCardIndex(), tempCard.getChannelType());
					}
				}
				callback.onSuccess(true);
			}
		} else {
			List<AvcRoomCardItem> avcRoomCardItems = mSdk.findCardList(userId);
			Iterator<AvcRoomCardItem> iterator = avcRoomCardItems.iterator();
			if (iterator.hasNext()) {
				AvcRoomItem next = iterator.next();
				AvcRoomCardItem tempCardItem = (AvcRoomCardItem) next;
				List<AvcCardInfo.CardInfo> cardItems = tempCardItem.getCardItem();
				for (AvcCardInfo.CardInfo tempCard : cardItems) {
					int tempCardIndex = tempCard.getmCardIndex();
					if (tempCardIndex < AvcMMSType.CARD_INDEX.HPENCODE3G_INDEX.getValue() && tempCard.getChannelType() == 1) {
						mSdk.closeBroadcastCard(tempCardItem.getmMemID(), tempCard.getmCardIndex(), tempCard.getChannelType());
					}
				}
				callback.onSuccess(true);
			}
		}

	}

	/**
	 * 等待开启receiver的用户及其callback
	 */
	private Map<String, Callback<Boolean>> mCurrentReciverMap;
	/**
	 * 本地视频 cardIndex -> tag
	 */
	private SparseIntArray mLocalVideoTagArray = new SparseIntArray();

	/**
	 * Threshold compared with the number of chat entries whose receivers handupP2PCall closed; it
	 * decides which flag exitP2PRoom receives.
	 */
	private int mU7_2AvcP2pChatInfoCount = 3;
}
