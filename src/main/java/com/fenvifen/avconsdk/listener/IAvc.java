package com.fenvifen.avconsdk.listener;

import android.os.Bundle;

import com.fenvifen.annotation.NotProguard;

@NotProguard
public interface IAvc {

    /**
     * 系统掉线
     */
    @NotProguard
    interface OnSysDisconnectListener {
        /**
         * @param mode 模块类型说明MCU/MAU/NMS
         * @param id   断开 id tcp客户端唯一标识
         */
        void onDisconnect(int mode, String id);
    }

    /**
     * 注销
     */
    @NotProguard
    interface OnLogoutListener {
        /**
         * @param code   0:注销成功
         * @param reason 注销原因
         */
        void onLogout(int code, String reason);
    }

    /**
     * 用户状态改变
     */
    @NotProguard
    interface OnUserStatusChangeListener {
        /**
         * @param userId     当前用户ID
         * @param oriStae    原来状态 0：初始状态 1：登录状态 2：登出状态 3：异常掉线状态
         * @param currentSta 当前状态 0：初始状态 1：登录状态 2：登出状态 3：异常掉线状态
         */
        void onUserStatusChange(String userId, String oriStae, String currentSta);

    }

    /**
     * 监听主席状态
     */
    @NotProguard
    interface OnMemberStatusChangeListener {
        /**
         * @param roomId 房间ID
         * @param status 主席权限状态,为0表示失去主席权限,为1表示获取主席权限
         */
        void onMemberStatusChange(String roomId, int status);
    }

    /**
     * 重连之后,通知应用层重新加入会议,否则无法再次创建会议页面
     * 只有上次已加入会议才会回调
     */
    @NotProguard
    interface OnExitRoomListener {
        /**
         * @param code   0:注销成功
         * @param reason 注销原因
         */
        void onExitRoom(int code, String reason);
    }

    /**
     * 接收邀请加入会议
     */
    @NotProguard
    interface OnRoomInvitedListener {
        /**
         * @param roomId      邀请加入会议的会议ID
         * @param roomName    邀请加入会议的会议名称
         * @param szNodeId    邀请人ID
         * @param szNodeName  邀请人昵称
         * @param szServerIP  所在mcu的IP地址
         * @param szServerPort  所在mcu的端口
         * @param szPassword  会议密码
         * @param szNumber  会议号
         * @param bIsAutoJoin  1为静默模式, 0为非静默
         */
        void onRoomInvite(
                String roomId,
                String roomName,
                String szNodeId,
                String szNodeName,
                String szServerIP,
                String szServerPort,
                String szPassword,
                String szNumber,
                boolean bIsAutoJoin);
    }

    /**
     * 接收对方申请加入会议通知
     */
    @NotProguard
    interface OnApplyJoinRoomListener {
        /**
         * @param nodeId   申请人ID
         * @param roomId   申请会议ID
         * @param nickName 申请人昵称
         */
        void onApplyJoinMeeting(String nodeId, String roomId, String nickName);
    }

    /**
     * 邀请加入会议发起人和接收人收到对方的应答消息
     */
    @NotProguard
    interface OnP2PListener {
        /**
         * 初始化呼叫
         *
         * @param remoteName 被叫方名称
         * @param uuid       被叫方uuid
         * @param bitrate    初始化呼叫码率
         * @param mediaType  针对呼叫方初始化视频/音频/双向流:1/2/3
         */
        void onCallWithUserId(String remoteName, String uuid, int bitrate, String mediaType);

        /**
         * 呼叫挂断
         *
         * @param ret         0:成功
         * @param remoteName  对方名称
         */
        void onCallExitP2PWithUserId(int ret, String remoteName);

        /**
         * 申请
         * @param fromUserId  主叫方名称
         * @param toUserId   被叫方名称
         */
        void onCallMemberWithUserId(String fromUserId, String toUserId);

        /**
         * 响应(应答对端请求)=>呼叫的那一方还没有按下"应答"按钮的时候点"取消"
         * @param fromUserId  主叫方名称
         * @param toUserId   被叫方名称
         * @param status   是否同意
         */
        void onCallResponseWithUserId(String fromUserId, String toUserId, boolean status);

        /**
         * 打开媒体端口
         * @param fromUserId  主叫方名称
         * @param toUserId   被叫方名称
         */
        void onCallOpenMediaReceiver(String fromUserId, String toUserId);

        /**
         * 挂断
         * @param fromUserId  主叫方名称
         * @param toUserId   被叫方名称
         */
        void onCallHandupWithUserId(String fromUserId, String toUserId);

        /**
         * 媒体通道初始化完毕
         * @param bStatus  媒体通道是否建立
         * @param deviceId  设备ID
         */
        void onCallReady(boolean bStatus, String deviceId);

        /**
         * 打开摄像头
         * @param bStatus  是否打开
         * @param deviceId  设备ID
         */
        void onCallOpenCamera(boolean bStatus, String deviceId);
    }

    /**
     * 广播卡状态通知(bcCommond回调)
     */
    @NotProguard
    interface BroadCastChangeListener {
        /**
         * 加入广播
         * @param code  0：成功;1:失败
         * @param msg   错误信息
         */
        void onBCCard(String code, int msg, int type, Bundle bundle);

        /**
         * @param code  0：成功;1:失败
         * @param msg   错误信息
         * @param type  1代表播放时离开广播时的回调信息
         */
        void onCCCard(String code, int msg, int type, Bundle bundle);
    }


    /**
     * MPS服务器端变化
     */
    @NotProguard
    interface OnMpsChangeListener {
        /**
         * mps服务器地址转移
         * @param mpsId  mpsID
         * @param szRoomId  所在房间id
         */
        void onMPSChange(String mpsId, String szRoomId);

        /**
         * mps上线
         * @param mpsId  mpsID
         * @param szRoomId  所在房间id
         */
        void onMPSOnline(String mpsId, String szRoomId);

        /**
         * mps离线
         * @param mpsId  mpsID
         * @param szRoomId  所在房间id
         */
        void onMPSOffline(String mpsId, String szRoomId);
    }

    /**
     * IMS状态监控
     */

    @NotProguard
    interface OnIMSListener {
        /**
         * 群组离线
         * @param groupId  群组ID
         * @param remark  备注是否可使用
         */
        void onTeamOfflineMsg(String groupId, String remark);

        /**
         * 个人离线
         * @param fromUserId  个人ID
         * @param remark  备注是否可使用
         */
        void onPersonOfflineMsg(String fromUserId, String remark);

        /**
         * 个人上线
         * @param fromUserId  个人ID
         * @param remark  备注是否可使用
         */
        void onPersonOnlineMsg(String fromUserId, String remark);

        /**
         * 群组上线
         * @param groupId  群组ID
         * @param remark  备注是否可使用
         */
        void onTeamOnlineMsg(String groupId, String remark);

        /**
         * 新好友邀请
         * @param friendId  个人好友ID
         * @param msg  备注是否可使用
         */
        void onContactApply(String friendId, String msg);
    }

    /**
     * 当前模式状态
     */
    @NotProguard
    interface OnMediaPlayStatusListener {
        /**
         * 播放状态通知
         * @param mediaType     媒体类型;0:音频;1:replay视频;2:mpsplay视频
         * @param status   播放状态;0:失败;1:播放成功;2:停止播放
         */
        void onMediaStates(int mediaType, int status);
    }

    /**
     * 房间模板变化
     */
    @NotProguard
    interface OnSetRoomTemplateListener {
        /**
         * 设置战争视图
         * @param fromUserId     成功与否  0:成功
         * @param windowId   szResponseId
         */
        void onSetRoomTemplate(int fromUserId, int windowId, int cy, int cX);
    }

    /**
     * 激活和删除动作通知
     */
    @NotProguard
    interface OnDragWindowListener {
        /**
         * 窗格ID
         * @param windowId     成功与否  0:成功
         */
        void onDragWindow(int windowId, int layout1, int layout2, int layout3);
    }

    /**
     * 对讲状态通知
     */
    @NotProguard
    interface OnDevTalkBackListener {
        /**
         * @param talkType     对讲类型  1:被动请求对讲2:主动要求对讲
         * @param id     设备Id
         */
        void onTalkBackStart(String talkType, int id);

        /**
         * @param id     设备Id
         */
        void onTalkBackChange(String id);

        /**
         * 对讲停止
         * @param id  设备Id
         */
        void onTalkBackStop(String id);
    }
    /**
     * 摄像头推送流数据
     */
    @NotProguard
    interface OnPushVideoDataListener {
        /**
         * @param type 0:代表主流 ;1:代表子流; 2:代表侦听主流数据; 3代表侦听子流数据;
         * @param channelId  凭证信息通道ID
         * @param vLen  数据长度
         */
        void onVideoData(int type, byte[] channelId, int vLen);


    }

}
