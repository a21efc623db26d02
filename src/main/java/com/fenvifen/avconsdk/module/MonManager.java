/*
 * Wraps the monitoring requests of the current user and adds local meeting state to some of the
 * results. MonManager is one shared instance per process: create builds it from the application
 * context, and after that getManager returns it. Most methods read the logged-in user ID from the
 * common core and pass the request to the API proxy. Node-list and search results go through a
 * proxy callback that copies broadcast state from matching member cards onto camera items before
 * the caller sees them. openDevChannelVideo runs a channel-info query first and opens video
 * through the SDK only when that query succeeds.
 */
package com.fenvifen.avconsdk.module;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.fenvifen.avconsdk.FenvifenSdk;
import com.fenvifen.avconsdk.Callback;
import com.fenvifen.avconsdk.api.ApiProxy;
import com.fenvifen.avconsdk.data.CommonCore;
import com.fenvifen.avconsdk.data.MmsCore;
import com.fenvifen.avconsdk.data.MonCore;
import com.fenvifen.avconsdk.data.bean.AvcMonCameraItem;
import com.fenvifen.avconsdk.data.bean.AvcMonDevItem;
import com.fenvifen.avconsdk.data.bean.AvcMonItem;
import com.fenvifen.avconsdk.data.bean.AvcRoomCardItem;
import com.fenvifen.avconsdk.data.bean.AvcRoomItem;
import com.fenvifen.avconsdk.data.bean.MonChannelInfo;
import com.fenvifen.avconsdk.data.bean.MonCollectChannel;
import com.fenvifen.avconsdk.data.bean.PTZControl;
import com.fenvifen.avconsdk.listener.IAvc;
import com.fenvifen.avconsdk.util.MLog;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 监控管理器
 * <p>提供监控树、搜索和获取监控频道信息等功能</p>
 */
public class MonManager {
    private static final String TAG = "MonManager";

    /**
     * The lint warning is suppressed because the instance holds only the application context,
     * which the constructor takes.
     */
    @SuppressLint("StaticFieldLeak")
    private static MonManager sManager;

    private final Context mContext;
    private final ApiProxy mApiProxy;
    private final MonCore mMonCore;
    /**
     * Set by talkBack and replaced on every call, including calls that disable talk-back. It stays
     * null until talkBack is first called.
     */
    private IAvc.OnDevTalkBackListener mOnDevTalkbackListener;

    /**
     * The constructor stores itself in sManager before create assigns the same reference again.
     * MonCore is built from the application context, not from the caller's context.
     */
    private MonManager(Context context) {
        this.mContext = context.getApplicationContext();
        sManager = this;
        mMonCore = MonCore.create(mContext);
        mApiProxy = ApiProxy.getInstance();
    }

    /**
     * 创建监控管理器实例
     *
     * @param context 上下文环境
     * @return 监控管理器实例
     */
    public static synchronized MonManager create(Context context) {
        // Being synchronized means that concurrent first calls build only one instance. Later
        // calls return it and ignore their context argument.
        if (sManager == null) {
            sManager = new MonManager(context);
        }
        return sManager;
    }

    /**
     * 复位
     */
    public void reset() {
        mMonCore.reset();
    }

    /**
     * 获取监控管理器实例
     *
     * @return 监控管理器实例，未创建时为null
     */
    public static MonManager getManager() {
        // Not synchronized. It returns null until create has run.
        return sManager;
    }

    /**
     * Matches a member card against a room item by ID. Two cards compare member IDs. A card and a
     * plain item compare the card's member ID with the item's mMID, in either order. Two plain
     * items compare mMID values. Example: a card with member ID "A" and a camera whose mMID is "A"
     * match. TextUtils.equals also treats two null IDs as equal.
     */
    private boolean compareById(AvcRoomItem lhs, AvcRoomItem rhs) {
        boolean result;
        if (lhs instanceof AvcRoomCardItem && rhs instanceof AvcRoomCardItem) {
            result = TextUtils.equals(((AvcRoomCardItem) lhs).getmMemID(), ((AvcRoomCardItem) rhs).getmMemID());
        } else if (lhs instanceof AvcRoomCardItem) {
            result = TextUtils.equals(((AvcRoomCardItem) lhs).getmMemID(), rhs.getmMID());
        } else if (rhs instanceof AvcRoomCardItem) {
            result = TextUtils.equals(((AvcRoomCardItem) rhs).getmMemID(), lhs.getmMID());
        } else {
            result = lhs.getmMID().equals(rhs.getmMID());
        }
        return result;
    }

    /**
     * Changes the camera items in place and returns the same list. A null list is returned
     * unchanged, and items that are not cameras are skipped.
     */
    private List<AvcMonItem> updateMonCameraStatus(List<AvcMonItem> rs) {
        if (rs != null) {
            List<AvcRoomCardItem> memberCardList = MmsCore.getCore().getMemberCardList();
            // Sorts the list returned by the member-card store in place, by member ID, before any
            // lookup is done.
            Collections.sort(memberCardList, new Comparator<AvcRoomCardItem>() {
                @Override
                public int compare(AvcRoomCardItem o1, AvcRoomCardItem o2) {
                    return o1.getmMemID().compareTo(o2.getmMemID());
                }
            });
            for (AvcMonItem monItem : rs) {
                if (monItem instanceof AvcMonCameraItem) {
                    AvcMonCameraItem cameraItem = (AvcMonCameraItem) monItem;
                    int index = -1;

                    // Linear search for the first card whose ID matches this camera. The break
                    // keeps that first match.
                    for (int i = 0; i < memberCardList.size(); i++) {
                        boolean compare = compareById(memberCardList.get(i), cameraItem);
                        if (compare) {
                            index = i;
                            break;
                        }
                    }

                    // When no card matches, the index stays -1, and the camera keeps whatever
                    // broadcast values it already had.
                    if (index >= 0) {
                        AvcRoomCardItem avcRoomCardItem = memberCardList.get(index);
                        // Copies four fields: broadcast type, broadcast flag, screen ID and window
                        // ID.
                        cameraItem.setBroadcastType(avcRoomCardItem.getBroadcastType());
                        cameraItem.setBroadcast(avcRoomCardItem.ismBroadcast());
                        cameraItem.setBroadScreenId(avcRoomCardItem.getmBroadScrnID());
                        cameraItem.setBroadWinId(avcRoomCardItem.getmBroadWinID());
                    }
                }
            }
        }
        return rs;
    }

    /**
     * Does the same for search results, but unlike updateMonCameraStatus it does not copy the
     * broadcast type.
     */
    private List<AvcMonDevItem> updateSearchMonCameraStatus(List<AvcMonDevItem> rs) {
        if (rs != null) {
            List<AvcRoomCardItem> memberCardList = MmsCore.getCore().getMemberCardList();
            Collections.sort(memberCardList, new Comparator<AvcRoomCardItem>() {
                @Override
                public int compare(AvcRoomCardItem o1, AvcRoomCardItem o2) {
                    return o1.getmMemID().compareTo(o2.getmMemID());
                }
            });
            // The loop variable is typed as AvcMonItem, so the camera instanceof check runs
            // against each search result.
            for (AvcMonItem monItem : rs) {
                if (monItem instanceof AvcMonCameraItem) {
                    AvcMonCameraItem cameraItem = (AvcMonCameraItem) monItem;
                    int index = -1;

                    for (int i = 0; i < memberCardList.size(); i++) {
                        boolean compare = compareById(memberCardList.get(i), cameraItem);
                        if (compare) {
                            index = i;
                            break;
                        }
                    }

                    if (index >= 0) {
                        AvcRoomCardItem avcRoomCardItem = memberCardList.get(index);
                        cameraItem.setBroadcast(avcRoomCardItem.ismBroadcast());
                        cameraItem.setBroadScreenId(avcRoomCardItem.getmBroadScrnID());
                        cameraItem.setBroadWinId(avcRoomCardItem.getmBroadWinID());
                    }
                }
            }
        }
        return rs;
    }

    /**
     * 获取某路监控树节点列表
     *
     * @param roomId   监控树节点ID
     * @param filter   过滤标识
     * @param callback 获取监控树回调
     */
    public void getMonNodeList(final String roomId, String filter, final Callback<List<AvcMonItem>> callback) {
        // The user ID is read when the call is made, before the request is sent, so a user must
        // already be logged in.
        String userId = CommonCore.getCore().getMyself().getUserId();
        // On success, the result is enriched only when the caller passed a callback. Without one,
        // the data is dropped without any update. Failures and errors are passed on unchanged.
        Callback<List<AvcMonItem>> proxyCallback = new Callback<List<AvcMonItem>>() {
            @Override
            public void onSuccess(List<AvcMonItem> data) {
                if (callback != null) {
                    List<AvcMonItem> list = updateMonCameraStatus(data);
                    callback.onSuccess(list);
                }
            }

            @Override
            public void onFailure(int errcode, String errmsg) {
                if (callback != null) {
                    callback.onFailure(errcode, errmsg);
                }
            }

            @Override
            public void onError(Exception e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }
        };
        mApiProxy.getMonNodeList(userId, roomId, filter, true, proxyCallback);
    }

    /**
     * 搜索监控设备
     *
     * @param keyword  查询关键字-通道名称
     * @param callback 回调对象
     */
    public void searchMonitorDevice(String keyword, final Callback<List<AvcMonDevItem>> callback) {
        String userId = CommonCore.getCore().getMyself().getUserId();
        Callback<List<AvcMonDevItem>> proxyCallback = new Callback<List<AvcMonDevItem>>() {
            @Override
            public void onSuccess(List<AvcMonDevItem> data) {
                if (callback != null) {
                    List<AvcMonDevItem> list = updateSearchMonCameraStatus(data);
                    callback.onSuccess(list);
                }
            }

            @Override
            public void onFailure(int errcode, String errmsg) {
                if (callback != null) {
                    callback.onFailure(errcode, errmsg);
                }
            }

            @Override
            public void onError(Exception e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }
        };
        // Note the argument order here: keyword first, then user ID. This differs from
        // getMonNodeList.
        mApiProxy.searchMonitorDevice(keyword, userId, proxyCallback);
    }

    /**
     * 查询通道信息
     *
     * @param cidList  通道号ID
     * @param callBack 查询监控通道回调
     */
    public void getDevChannelInfo(String cidList, Callback<MonChannelInfo> callBack) {
        // A direct pass-through. openDevChannelVideo also uses it to look up the channel before
        // opening video.
        mApiProxy.getDevChannelInfo(cidList, callBack);
    }

    /**
     * 查询收藏视频通道
     *
     * @param nodeid   节点ID
     * @param callBack 回调
     */
    public void queryCollectChannel(String nodeid, Callback<List<MonCollectChannel>> callBack) {
        String userId = CommonCore.getCore().getMyself().getUserId();
        mApiProxy.queryCollectChannel(userId, nodeid, callBack);
    }

    /**
     * 收藏视频通道
     *
     * @param callBack 回调
     */
    public void saveCollectChannel(String cameraId, String nodeId, Callback<Boolean> callBack) {
        String userId = CommonCore.getCore().getMyself().getUserId();
        mApiProxy.saveCollectChannel(userId, cameraId, nodeId, callBack);
    }

    /**
     * 删除收藏的视频通道
     *
     * @param cameraId 通道ID
     * @param callBack 回调
     */
    public void deleteCollectChannel(String cameraId, Callback<Boolean> callBack) {
        String userId = CommonCore.getCore().getMyself().getUserId();
        mApiProxy.deleteCollectChannel(userId, cameraId, callBack);
    }

    /**
     * 云台控制
     *
     * @param devId      设备编号
     * @param channelno  通道号
     * @param command    云台控制指令
     * @param speed      云台控制速度, 方向控制时使用
     * @param preset     预设点
     * @param presetname 预设点名称
     */
    public void ptzControl(final String devId, final int channelno, PTZControl command,
                           int speed, int preset, String presetname) {
        // A null command is sent as 0. The speed, preset and preset name are passed through
        // unchanged.
        mApiProxy.ptzControl(devId, channelno, command == null ? 0 : command.getValue(), speed, preset, presetname);
    }

    /**
     * 开启或关闭设备对讲
     *
     * @param devId                 设备ID
     * @param channelId             通道ID
     * @param nodeId                节点ID
     * @param enable                开启或关闭对讲
     * @param onDevTalkbackListener 对讲状态监听
     */
    public void talkBack(String devId, String channelId, String nodeId,
                         boolean enable, IAvc.OnDevTalkBackListener onDevTalkbackListener) {
        // The listener is stored before the request, so the last listener given wins for any later
        // talk-back events.
        mOnDevTalkbackListener = onDevTalkbackListener;
        String userId = CommonCore.getCore().getMyself().getUserId();

        // This only sends the request. The stored listener is not called here.
        mApiProxy.talkBack(devId, channelId, nodeId, userId, enable);
    }

    /**
     * 开始语音对讲
     */
    public void startTalkBack() {
        mApiProxy.startTalkBack();
    }

    /**
     * 开启或关闭语音对讲采集
     */
    public void enableTalkBackSender(boolean enable) {
        mApiProxy.enableTalkBackSender(enable);
    }

    /**
     * Returns the listener from the latest talkBack call, or null if talkBack has never been
     * called.
     */
    public IAvc.OnDevTalkBackListener getOnDevTalkBackListener() {
        return this.mOnDevTalkbackListener;
    }

    /**
     * 打开指定视频窗口的监控视频
     *
     * @param cameraId 监控通道ID
     * @param wndFlag  窗口标识
     */
    public void openDevChannelVideo(String cameraId, final int wndFlag, final Callback<Boolean> callback) {
        getDevChannelInfo(cameraId, new Callback<MonChannelInfo>() {
            @Override
            public void onSuccess(MonChannelInfo data) {
                // A success with no channel data is reported as failure code -1.
                if (data == null) {
                    if (callback != null) {
                        callback.onFailure(-1, "can not query device channel");
                    }
                    return;
                }
                boolean ok = false;
                // 设备在线且有节点ID时才能打开视频
                if (data.isOnline() && !TextUtils.isEmpty(data.getNodeid())) {
                    ok = true;
                }
                // Video opens only when the channel is online and has a non-empty node ID.
                // Otherwise the caller gets failure -1 with "offline", even when the device is
                // online and only the node ID is missing.
                if (ok) {
                    final FenvifenSdk fenvifenSdk = FenvifenSdk.getInstance();
                    // Video is opened even when no callback was given. The callback only reports
                    // the outcome.
                    fenvifenSdk.openDevChannelVideo(data, wndFlag);
                }
                if (callback != null) {
                    if (ok) {
                        callback.onSuccess(true);
                    } else {
                        callback.onFailure(-1, "offline");
                    }
                }
            }

            @Override
            public void onFailure(int errcode, String errmsg) {
                // Query failures are logged, then passed on with the server's own code and
                // message.
                MLog.w(TAG, "openDevChannelVideo onFailure code=" + errcode + " " + errmsg);
                if (callback != null) {
                    callback.onFailure(errcode, errmsg);
                }
            }

            @Override
            public void onError(Exception e) {
                // The exception is printed only when it is non-null, but it is still passed on to
                // the callback either way.
                if (e != null) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }
}
