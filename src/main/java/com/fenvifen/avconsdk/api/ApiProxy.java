package com.fenvifen.avconsdk.api;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.fenvifen.avconsdk.AvcMyself;
import com.fenvifen.avconsdk.Callback;
import com.fenvifen.avconsdk.api.jni.JniProxy;
import com.fenvifen.avconsdk.api.jni.event.AvcEventHandler;
import com.fenvifen.avconsdk.api.jni.event.CommEventHandler;
import com.fenvifen.avconsdk.api.jni.event.DevEventHandler;
import com.fenvifen.avconsdk.api.jni.event.EventDispatcher;
import com.fenvifen.avconsdk.api.jni.event.GTFEventHandler;
import com.fenvifen.avconsdk.api.jni.event.ImsEventHandler;
import com.fenvifen.avconsdk.api.jni.event.MmsEventHandler;
import com.fenvifen.avconsdk.api.jni.task.Task;
import com.fenvifen.avconsdk.api.jni.task.TaskQueue;
import com.fenvifen.avconsdk.api.webapi.WebProxy;
import com.fenvifen.avconsdk.data.CommonCore;
import com.fenvifen.avconsdk.data.MmsCore;
import com.fenvifen.avconsdk.data.bean.AppInfo;
import com.fenvifen.avconsdk.data.bean.AvcModule;
import com.fenvifen.avconsdk.data.bean.AvcMonDevItem;
import com.fenvifen.avconsdk.data.bean.AvcMonItem;
import com.fenvifen.avconsdk.data.bean.AvcOrgItem;
import com.fenvifen.avconsdk.data.bean.AvcOrgUserItem;
import com.fenvifen.avconsdk.data.bean.AvcRoomInfo;
import com.fenvifen.avconsdk.data.bean.ConferenceItem;
import com.fenvifen.avconsdk.data.bean.MonChannelInfo;
import com.fenvifen.avconsdk.data.bean.MonCollectChannel;
import com.fenvifen.avconsdk.data.bean.ServersInfo;
import com.fenvifen.avconsdk.data.bean.TeamRoomInfo;
import com.fenvifen.avconsdk.data.bean.UserBaseInfo;
import com.fenvifen.avconsdk.util.MLog;

import java.util.List;
import java.util.Set;

import org.fenvifen.jni.AvcComm;
import org.fenvifen.jni.NetworkAvcEvent;
import org.fenvifen.jni.NetworkCommEvent;
import org.fenvifen.jni.NetworkDEVEvent;
import org.fenvifen.jni.NetworkEvent;
import org.fenvifen.jni.NetworkGTFEvent;
import org.fenvifen.jni.NetworkIMSEvent;
import org.fenvifen.jni.NetworkMMSEvent;
import org.zalrefen.jni.ZWidgetMgr;

/**
 * 底层调用入口
 */
public class ApiProxy {
    
    private static final String TAG = "ApiProxy";
    
    /**
     * Eagerly created singleton, so every caller shares one task queue and one set of JNI and web
     * proxies. getInstance() never returns null.
     */
    private static ApiProxy sApiProxy = new ApiProxy();
    
    private final WebProxy mWebProxy = WebProxy.getInstance();
    
    private final JniProxy mJniProxy = JniProxy.getInstance();
    
    /**
     * Every queued native request goes through this single queue. Calls that skip addTask run at
     * once on the caller's thread and are not ordered against queued tasks.
     */
    private final TaskQueue mTaskQueue = new TaskQueue();
    
    private ApiProxy() {}
    
    public static ApiProxy getInstance() { return sApiProxy; }
    
    /**
     * Call this once, before any queued or native call. It starts the event dispatcher and the
     * task queue and wires the native event sources. A second call would start another dispatcher
     * and queue thread on the same singleton.
     */
    public void start(Context context) {
        
        // Only the application context is kept, so this process-wide singleton never holds on to
        // an Activity passed in by the caller.
        Context baseContext = context.getApplicationContext();
        
        // The dispatcher is started before it is handed to NetworkEvent, so it is already running
        // when events arrive.
        EventDispatcher dispatcher = new EventDispatcher();
        
        dispatcher.start();

        mTaskQueue.start();
        
        NetworkEvent.setDispatcher(dispatcher);
        
        // Listeners are installed before mJniProxy.start, so a handler already exists for each
        // event family when the native layer starts.
        NetworkCommEvent.setListener(new CommEventHandler());
        NetworkIMSEvent.setListener(new ImsEventHandler());
        NetworkMMSEvent.setListener(new MmsEventHandler());
        NetworkDEVEvent.setListener(new DevEventHandler());
        NetworkAvcEvent.setListener(new AvcEventHandler());
        NetworkGTFEvent.setListener(new GTFEventHandler());

        /* 注册调用avconsdk.so时所需的交互信息 */
        mJniProxy.start(ZWidgetMgr.the(baseContext), baseContext, baseContext.getPackageName(), Build.VERSION.SDK_INT, true);

        // The event sinks are handed to the native layer only after mJniProxy.start. Keep this
        // block after the start call.
        mJniProxy.setSysEvent(NetworkCommEvent.the());
        mJniProxy.setImsEvent(NetworkIMSEvent.the());
        mJniProxy.setMmsEvent(NetworkMMSEvent.the());
        mJniProxy.setNDSEvent(NetworkGTFEvent.the());
        mJniProxy.setMonEvent(NetworkDEVEvent.the());
        mJniProxy.setAvcEvent(NetworkAvcEvent.getInstance());
    }
    
    /**
     * The address is read from CommonCore on every call, so a change to the stored ServersInfo
     * applies to the next request. getServersInfo() must not return null here, or this throws
     * NullPointerException.
     */
    private String getMcuApiAddress() {
        ServersInfo serversInfo = CommonCore.getCore().getServersInfo();
        return serversInfo.getMcuApiAddr();
    }
    
    private String getAuthAddress() {
        ServersInfo serversInfo = CommonCore.getCore().getServersInfo();
        return serversInfo.getAuthAddr();
    }
    
    private String getH5AppStore() {
        ServersInfo serversInfo = CommonCore.getCore().getServersInfo();
        return serversInfo.getH5AppStore();
    }
    
    /**
     * Tasks run in the order they are added. Nothing here removes duplicates, so two identical
     * calls queue two tasks.
     */
    private void addTask(Task task) { mTaskQueue.addTask(task); }
    /**
     * Drops every pending task, including any that still has a callback set.
     */
    private void clearAllTask(){mTaskQueue.reset();}
    
    /**
     * Returns the task the queue currently reports, which lets event handling tie a native result
     * to the request that caused it.
     */
    public Task getCurrentTask() {
        return mTaskQueue.getCurrentTask();
    }
    
    /**
     * 根据中心地址 获取域列表信息
     * @param centerServerAddress 中心地址
     * @param port 中心端口
     * @param intranet 是否内网
     * @param callback 回调入口
     */
    public void getDomains(String centerServerAddress,
                           String port,
                           boolean intranet,
                           Callback<List<String>> callback) {

        mWebProxy.getDomains(centerServerAddress,
                port,
                intranet,
                callback);
    }

    /**
     * 根据域名获取服务器信息
     * @param centerServerAddress 中心地址
     * @param port 中心端口
     * @param domain 域名
     * @param intranet 是否内网
     * @param callback 回调入口
     */
    public void getServers(String centerServerAddress,
                      String port,
                      String domain,
                      boolean intranet,
                      Callback<ServersInfo> callback) {

        mWebProxy.getServers(centerServerAddress,
                port,
                domain,
                intranet,
                callback);
    }
    
    /**
     * 连接服务器
     *
     * @param mcuIP 服务器ip
     * @param port 服务器port
     * @param callback 回调入口
     */
    public void connectMcu(final String mcuIP, final int port, Callback<Boolean> callback) {
        // The connect runs later on the queue thread. The callback is stored on the task and not
        // called from here.
        final Task connectTask = new Task() {
            @Override
            public void run() {
                MLog.i(TAG, "start connect mcu");
                mJniProxy.connect(mcuIP, port);
            }
        };
        connectTask.setType("connect_mcu");
        connectTask.setCallback(callback);
        // The queue is cleared before the connect is added, so pending work from an earlier
        // session is dropped and the connect is the only task waiting.
        clearAllTask();
        addTask(connectTask);
    }
    
    /**
     * 关闭连接
     */
    public void disconnect() {
        // Unlike connect, disconnect waits behind tasks that are already queued and does not clear
        // the queue up front.
        final Task disconnectTask = new Task() {
            @Override
            public void run() {
                MLog.i(TAG, "start disconnect mcu");
                // The queue is cleared before the native disconnect runs, so a connect or login
                // added while it runs is kept.
                clearAllTask(); //连接断开时需要清除所有执行任务
                mJniProxy.disconnect();
            }
        };
        disconnectTask.setType("disconnect_mcu");
        addTask(disconnectTask);
    }

    /*注册设备到服务器*/
    public void devLogin(final String devId,final String pwd, final String devName,final String devASerial,  Callback<Boolean> callback) {
        // Queued behind pending tasks like the other login tasks, with its own type
        // "dev_login_mcu".
        final Task devLogin = new Task() {
            @Override
            public void run() {
                mJniProxy.devLogin(devId,pwd, devName, devASerial);
            }
        };
        devLogin.setType("dev_login_mcu");
        devLogin.setCallback(callback);
        addTask(devLogin);
    }
    
    /**
     * 登录服务器
     *
     * @param userId 登录账号
     * @param pwd 登录密码
     * @param identifyId 验证码
     * @param callback 回调入口
     */
    public void loginMcu(final String userId, final String pwd, final String identifyId, Callback<Boolean> callback) {
        final Task loginTask = new Task() {
            @Override
            public void run() {
                // The password is written as *** so it never reaches the log. Keep it masked if
                // this line changes.
                MLog.i(TAG, " start loginMcu() called with: userId = [" + userId + "], pwd = [***], identifyId = [" + identifyId + "], callback = [" + callback + "]");
                // The status "online" and an empty string are fixed. Only the account, password
                // and verification code come from the caller.
                mJniProxy.login(userId, pwd, "online", "", identifyId);
            }
        };
        loginTask.setType("login_mcu");
        loginTask.setCallback(callback);
        addTask(loginTask);
    }
    
    /**
     * 登录服务器
     *
     * @param userName 登录账号
     * @param pwd 登录密码
     * @param identifyId 验证码
     * @param callback 回调入口
     */
    public void loginMcuByUserName(final String userName, final String pwd, final String identifyId, Callback<Boolean> callback) {
        // Same flow as loginMcu, except the account is a user name and is passed to
        // loginByUserName.
        final Task loginTask = new Task() {
            @Override
            public void run() {
                MLog.d(TAG, " start loginMcuByUserName() called with: userName = [" + userName + "], pwd = [***], identifyId = [" + identifyId + "], callback = [" + callback + "]");
                mJniProxy.loginByUserName(userName, pwd, "online", "", identifyId);
            }
        };
        // Uses the same "login_mcu" type as loginMcu and logout, so these tasks cannot be told
        // apart by type.
        loginTask.setType("login_mcu");
        loginTask.setCallback(callback);
        addTask(loginTask);
    }
    
    /**
     * 获取模块列表，用来获取认证地址
     * @param callback 回调入口
     */
    public void getAuthModule(Callback<AvcModule> callback) {
        // Uses the auth address from ServersInfo, not the MCU API address used by the other web
        // queries.
        String authAddress = getAuthAddress();
        
        mWebProxy.getAuthModule(authAddress, callback);
    }
    
    /**
     * 查询用户的房间列表
     * @param userId 用户ID
     * @param callback 回调入口
     */
    public void getRoomList(String userId, Callback<List<ConferenceItem>> callback) {
        // Web queries skip the task queue. They are neither delayed nor cleared by connect,
        // disconnect or logout.
        mWebProxy.getUserRoomList(getMcuApiAddress(), userId, callback);
    }
    
    /**
     * 查询房间信息
     * @param roomIds 要查询的房间ID
     * @param callback 回调入口
     */
    public void getRoomInfo(String roomIds, Callback<List<ConferenceItem>> callback) {
        mWebProxy.getRoomInfo(getMcuApiAddress(), roomIds, callback);
    }
    
    /**
     * 查询用户的临时房间
     *
     * @param userIds 用户ID，多个用逗号分隔
     * @param callback 回调入口
     */
    public void getUserTempRoom(final String userIds, Callback<List<ConferenceItem>> callback) {
        String webAddress = getMcuApiAddress();
        
        mWebProxy.getUserTempRoom(webAddress, userIds, callback);
    }
    
    /**
     * 获取首页应用列表
     * @param userId 用户ID
     * @param callback 回调入口
     */
    public void getHomePageApp(String userId, Callback<List<AppInfo>> callback) {
        // App list requests go to the H5 app store address, not to the MCU API address.
        String webAddress = getH5AppStore();
        
        mWebProxy.getHomePageApp(webAddress, userId, callback);
    }
    
    /**
     * 获取下一级节点组织结构
     * @param id ID
     * @param type 类型（用户，部门，全局）
     * @param userId 用户ID
     * @param callback 回调入口
     */
    public void getOrgNodeList(String id, AvcOrgItem.OrgItemType type, String userId, Callback<List<AvcOrgItem>> callback) {
        mWebProxy.getOrgNodeList(getMcuApiAddress(), id, type, userId, callback);
    }
    
    /**
     * 查询部门的人员信息
     * @param searchKey 用户名搜索值
     * @param userId 用户ID
     * @param callback 回调入口
     */
    public void searchUser(String searchKey, String userId, Callback<List<AvcOrgUserItem>> callback) {
        mWebProxy.searchUser(getMcuApiAddress(), searchKey, userId, callback);
    }
    
    /**
     * 设置视频协议
     * @param protocol 协议，V1 视频采编MJPG, V2 视频采编H264, V3 视频采编VP8
     */
    public void setVideoProtocol(String protocol) {
        mJniProxy.setVideoProtocol(protocol);
    }
    
    /**
     * 设置音频协议
     * @param protocol 协议，A1 声音采编ACC, A2 声音采编G722, A3 声音采编WEBRTC
     */
    public void setAudioProtocol(String protocol) {
        mJniProxy.setAudioProtocol(protocol);
    }
    
    /**
     * 设置音频编码是否增加校验
     * @param useMcu true 启用校验，false 关闭校验
     */
    public void setUseMcu(boolean useMcu) {
        mJniProxy.setUseMcu(useMcu);
    }
    
    /**
     * 退出客户端账号
     */
    public void logout() {
        // The user ID is read now, on the caller's thread. The task runs later, after
        // myself.reset() below.
        final AvcMyself myself = CommonCore.getCore().getMyself();
        // The value is captured before the reset so that the queued task still logs out the
        // account that was signed in.
        final String userID = myself.getUserId();
        
        final Task logoutTask = new Task() {
            @Override
            public void run() {
                MLog.w(TAG, "start logout mcu");
                mJniProxy.logout(userID);
            }
        };

        // Local user state is reset at once, before the native logout runs. Code that reads myself
        // right after logout() sees the reset state.
        myself.reset();
        
        // Logout reuses the "login_mcu" type and is given no callback.
        logoutTask.setType("login_mcu");
        // The task is marked completed before it is queued. Nothing here waits for a reply to it.
        logoutTask.setCompleted(true);
        // The queue is cleared before the logout is added, so any login, room or other pending
        // request never runs after logout() returns.
        clearAllTask(); //退出登录时需要清除所有执行任务

        addTask(logoutTask);
    }

    /**
     * 设备登出，切换登录时需要
     */
    public void devLogout() {
        // Like logout, this task has no callback and is marked completed up front. Unlike logout,
        // it does not clear the queue first.
        final Task devLogoutTask = new Task() {
            @Override
            public void run() {
                MLog.w(TAG, "start devLogout mcu");
                mJniProxy.devLogout();
            }
        };

        devLogoutTask.setType("dev_logout_mcu");
        devLogoutTask.setCompleted(true);
        addTask(devLogoutTask);
    }

    /**
     * 请求下载头像
     * @param userId 用户ID
     */
    public void getImage(String userId) {
        MLog.d(TAG, "getImage() called with: userId = [" + userId + "]");
        // Calls the native layer straight from the caller's thread, outside the task queue.
        AvcComm.GetImage(userId);
    }
    
    /**
     * 根据房间号进入已存在的房间
     * @param domain 域
     * @param id 会议号
     * @param pwd 会议密码
     * @param inviteeGroupID 预留
     * @param gpName 会议名称
     * @param isPresider 是否是主持人
     * @param callback 回调入口
     */
    public void enterRoom(final String domain, final String id, final String pwd, final String inviteeGroupID, final String gpName, final boolean isPresider, Callback<Boolean> callback) {
        Task enterRoomTask = new Task() {
            @Override
            public void run() {
                // The room name and password are stored in the shared room info only when the task
                // runs, not when enterRoom is called.
                AvcRoomInfo roomInfo = MmsCore.getCore().getRoomInfo();
                roomInfo.setRoomName(gpName);
                roomInfo.setRoomPwd(pwd);

                // The status is set to MEETING before the enter request, and it is set even if the
                // enter later fails.
                mJniProxy.setStatus(AvcMyself.Status.MEETING.text);
                mJniProxy.enterRoom(domain, id, pwd, inviteeGroupID, isPresider);
            }
        };
        
        enterRoomTask.setCallback(callback);
        enterRoomTask.setType("enter_room");
        
        addTask(enterRoomTask);
    }
    
    /**
     * 根据邀请码进入房间
     * @param inviteCode 邀请码
     * @param isPresider 是否主持人
     * @param callback  回调结果
     */
    public void enterRoomByInviteCode(final int inviteCode, final boolean isPresider, Callback<Boolean> callback) {
        Task enterRoomTask = new Task() {
            @Override
            public void run() {
                // Entering by invite code has no name or password, so both are set to empty
                // strings. Values left from an earlier room are overwritten.
                AvcRoomInfo roomInfo = MmsCore.getCore().getRoomInfo();
                roomInfo.setRoomName("");
                roomInfo.setRoomPwd("");

                // The status is set through AvcComm directly, while enterRoom uses
                // mJniProxy.setStatus.
                AvcComm.SetStatus(AvcMyself.Status.MEETING.text);
                mJniProxy.enterRoomByDigcode(inviteCode, isPresider);
            }
        };

        enterRoomTask.setCallback(callback);
        enterRoomTask.setType("enter_room");

        addTask(enterRoomTask);
    }
    
    /**
     * 退出房间
     * @param domain 退出所属的域
     * @param roomId 退出的房间ID
     * @param allExit 是否彻底退出
     * @param callback 回调
     */
    public void exitRoom(final String domain, final String roomId, final boolean allExit, Callback<Boolean> callback) {
        // Shares no type or callback handling with enter. The callback is stored under the type
        // "exit_room".
        Task exitRoomTask = new Task() {
            @Override
            public void run() {
                // The status goes back to ONLINE before the exit request is sent.
                mJniProxy.setStatus(AvcMyself.Status.ONLINE.text);
                mJniProxy.exitRoom(domain, roomId, allExit);
            }
        };
        
        exitRoomTask.setCallback(callback);
        exitRoomTask.setType("exit_room");
        
        addTask(exitRoomTask);
    }
    
    /**
     * 开启共享
     * @param memberID 开启共享的成员ID
     * @param cardIndex 卡号
     * @param chType 0: 开启共享桌面, 1: 开启共享文件
     * @param scrnID 接收共享ID,大屏幕号 0 ~ 3 , 或 4(本地桌面)
     * @param winID 接收共享ID,窗口ID 0 ~ 63,当scrnID < 4的模式时有效
     * @param filePath 文件路径
     */
    public void openBroadcast(final String memberID, final int cardIndex, final int chType, final int scrnID, final int winID, final String filePath) {
        // This task has no type and no callback, so the caller gets no result for it. It only runs
        // after all earlier queued tasks.
        Task openBroadcastTask = new Task() {
            @Override
            public void run() {
                mJniProxy.openBroadcast(memberID, cardIndex, chType, scrnID, winID, filePath);
            }
        };
        
        addTask(openBroadcastTask);
    }
    
    /**
     * 关闭共享
     * @param memberID 关闭共享的成员ID
     * @param cardIndex 卡号
     * @param chType 0: 关闭共享桌面, 1: 关闭共享文件
     */
    public void closeBroadcast(final String memberID, final int cardIndex, final int chType) {
        Task closeBroadcastTask = new Task() {
            @Override
            public void run() {
                mJniProxy.closeBroadcast(memberID, cardIndex, chType);
            }
        };
        
        addTask(closeBroadcastTask);
    }
    
    public void start3GC() {
        Task start3GCTask = new Task() {
            @Override
            public void run() {
                mJniProxy.start3GC();
            }
        };
        
        addTask(start3GCTask);
    }
    
    /**
     * 邀请用户进入构建的房间
     * @param inviteeID 被邀请人信息
     * @param password 平台预留参数
     * @param isPresider 是否是主持人
     * @param tempGroupID 平台预留参数，临时会议组ID
     * @param callInvite 平台预留参数，邀请多人会议时传true,开发者使用时传false
     */
    public void invite(final String inviteeID, final String password, final boolean isPresider, final int tempGroupID, final boolean callInvite) {
        Task inviteTask = new Task() {
            @Override
            public void run() {
                mJniProxy.invite(inviteeID, password, isPresider, tempGroupID, callInvite);
            }
        };
        
        addTask(inviteTask);
    }
    
    /**
     * 踢人
     * @param userId 踢出用户ID
     */
    public void kickOut(final String userId) {
        Task kickOutTask = new Task() {
            @Override
            public void run() {
                mJniProxy.kickOut(userId);
            }
        };
        
        addTask(kickOutTask);
    }
    
    /**
     * 激活服务器临时房间
     */
    public void activeTemporaryRoom() {
        Task activeTemporaryRoomTask = new Task() {
            @Override
            public void run() {
                mJniProxy.activeTemporaryRoom();
            }
        };
        
        addTask(activeTemporaryRoomTask);
    }
    
    /**
     * 发送会议室内消息
     * @param toId 被发送人ID
     * @param msg 消息文本
     * @param toAll 是否发送所有人，或者给所有主持人
     */
    public void sendRoomMsg(final String toId, final String msg, final boolean toAll) {
        Task sendRoomMsgTask = new Task() {
            @Override
            public void run() {
                mJniProxy.sendRoomMsg(toId, msg, toAll);
            }
        };
        
        addTask(sendRoomMsgTask);
    }
    
    /**
     * 设置大屏幕模板
     * @param screenID 屏号
     * @param temType 模板类型（整屏模板 或者 画中画模板）
     * @param temID 模板ID
     * @param temShow 是否显示模板
     * @param winCount 模板窗口数量
     */
    public void setTemplet(final int screenID, final int temType, final int temID, final boolean temShow, final int winCount) {
        Task setTempletTask = new Task() {
            @Override
            public void run() {
                mJniProxy.setTemplet(screenID, temType, temID, temShow, winCount);
            }
        };
        
        addTask(setTempletTask);
    }
    
    /**
     * 调整窗口顺序
     * @param fromScreenId 来源屏号
     * @param fromWindowId 来源窗口ID
     * @param toScreenId 目标屏号
     * @param toWindowId 目标窗口ID
     */
    public void dragWindow(final int fromScreenId, final int fromWindowId, final int toScreenId, final int toWindowId) {
        Task dragWindowTask = new Task() {
            @Override
            public void run() {
                mJniProxy.dragWindow(fromScreenId, fromWindowId, toScreenId, toWindowId);
            }
        };
        
        addTask(dragWindowTask);
    }
    
    /**
     * 调整大屏幕显示组和屏号, 如果设置末屏,默认为主持人可以调换 4,5,6 三屏的内容. 不能调换 0,1,2,3,7 的内容(可调用 dragWindow接口)
     * @param groupId 调整的屏组号
     * @param newScreen 交换的新屏号
     * @param currentScreen 交换的当前屏号
     */
    public void setCurrentScreen(final String groupId, final int newScreen, final int currentScreen) {
        Task setScreenTask = new Task() {
            @Override
            public void run() {
                mJniProxy.setCurrentScreen(groupId, newScreen, currentScreen);
            }
        };
        
        addTask(setScreenTask);
    }

    /**
     * 获取音视频设置
     * @param memId 用户号
     * @param nodeId 节点号
     * @param cardIndex MPS调整音视频设置的卡号
     * @param isMps 是否是MPS服务器
     * @param callback 回调结果
     */
    public void getAVSet(final String memId,final String nodeId,final int cardIndex,final boolean isMps, Callback<Bundle> callback) {
        Task getAVSetTask = new Task() {
            @Override
            public void run() {
                mJniProxy.getAVSet(memId, nodeId, cardIndex, isMps);
            }
        };
        // The callback receives a Bundle, matched through the type "get_mps_av_set".
        getAVSetTask.setCallback(callback);
        getAVSetTask.setType("get_mps_av_set");
        addTask(getAVSetTask);
    }

    /**
     * 设置音视频参数
     * @param memid 用户号
     * @param nodeId 节点号
     * @param cardIndex MPS调整音视频设置的卡号
     * @param isMps 是否是MPS服务器
     * @param vset 视频布局设置
     * @param aset 音频布局设置
     * @param mTemtype  大屏模板类型
     * @param mTemid   大屏模板ID
     */
    public void setAVSet(final String memid,final String nodeId,final int cardIndex,final int[] vset,final int[] aset,final boolean isMps,final int mTemtype,final int mTemid) {
        // The vset and aset arrays are captured by reference. Changing them after this call and
        // before the task runs changes what is sent.
        Task setAVSetTask = new Task() {
            @Override
            public void run() {
                mJniProxy.setAVSet(memid, nodeId, cardIndex, vset, aset, isMps, mTemtype, mTemid);
            }
        };
        addTask(setAVSetTask);
    }

    /**
     * 为MPS的音视频配置起名字
     * @param cardIndex MPS调整音视频设置的卡号
     * @param cardName 卡名字
     */
    public void setCardName(final int cardIndex,final String cardName) {
        Task setCardNameTask = new Task() {
            @Override
            public void run() {
                mJniProxy.setCardName(cardIndex,cardName);
            }
        };
        addTask(setCardNameTask);
    }

    /**
     * 获取下级监控设备列表
     * @param userId 用户ID
     * @param parentId 父级节点ID，默认传 0
     * @param type 目录类型 01为设备，02为域, 04为系统, 05为部门, 06为用户, 08为服务器, 14为分组, 16为用户组, 17为多媒体会话, 18为多媒体详单, 19为监控会话, 20为监控详单, 21为保密会话, 22为保密详单, 23为视频华容道
     * @param isQueryCollect 全局传false, 收藏传true
     * @param callback 回调入口
     */
    public void getMonNodeList(String userId, String parentId, String type, boolean isQueryCollect, Callback<List<AvcMonItem>> callback) {
        mWebProxy.getMonNodeList(getMcuApiAddress(), userId, parentId, type, isQueryCollect, callback);
    }

    /**
     * 查询监控设备
     * @param query 用于模糊匹配，即发送监控关键字给服务器，服务器返回匹配的信息
     * @param userId 用户ID
     * @param callback 回调结果
     */
    public void searchMonitorDevice(String query, String userId, Callback<List<AvcMonDevItem>> callback) {
        mWebProxy.searchMonitorDevice(getMcuApiAddress(), query, userId, callback);
    }

    /**
     * 总线监控验证
     * @param token  token
     * @param callback  回调结果
     */
    public void verifyBusMessageToken(String token, Callback<Set<String>> callback) {
        mWebProxy.verifyBusMessageToken(getMcuApiAddress(), token, callback);
    }

    /**
     * 取设备通道的信息
     * @param channelIds 通道ID,  彼此之间用分号相隔
     * @param callBack 回调结果
     */
    public void getDevChannelInfo(String channelIds, Callback<MonChannelInfo> callBack) {
        mWebProxy.getDevChannelInfo(getMcuApiAddress(), channelIds, callBack);
    }

    /**
     * 查询用户监控收藏
     * @param userId 用户id
     * @param group 查询的组id，为空查询所有
     * @param callBack 回调结果
     */
    public void queryCollectChannel(String userId, String group, Callback<List<MonCollectChannel>> callBack) {
        mWebProxy.queryCollectChannel(getMcuApiAddress(), userId, group, callBack);
    }

    /**
     * 保存收藏通道
     * @param userId 用户id
     * @param channelId 通道id
     * @param group 组id
     * @param callBack 回调结果
     */
    public void saveCollectChannel(String userId, String channelId, String group, Callback<Boolean> callBack) {
        mWebProxy.saveCollectChannel(getMcuApiAddress(), userId, channelId, group, callBack);
    }
    
    /**
     * 删除收藏通道
     * @param userId 用户id
     * @param channelId 通道id
     * @param callBack 回调结果
     */
    public void deleteCollectChannel(String userId, String channelId, Callback<Boolean> callBack) {
        mWebProxy.deleteCollectChannel(getMcuApiAddress(), userId, channelId, callBack);
    }

    /**
     * 用户对云台控制
     * @param devId 控制的设备Id, 这个通道必须打开视频通话
     * @param channelIndex 通道
     * @param ytCmd 参考ENUM_YTCMD定义
     * @param speed 云台控制的速度, 1 ~  10,数字越大,速度  越快.
     * @param presetNO 云台控制的预置点编号 0 ~ 255
     * @param presetName 云台控制的预置点命令名字, 可为NULL.
     */
    public void ptzControl(String devId, int channelIndex, int ytCmd, int speed, int presetNO, String presetName){
        // PTZ control is not queued. It runs at once and can overtake queued tasks such as a
        // pending connect or login.
        mJniProxy.ptzControl(devId, channelIndex, ytCmd, speed, presetNO, presetName);
    }

    /**
     * 对讲
     * @param devId 设备Id
     * @param channelId 通道Id
     * @param nodeId 节点Id
     * @param userId 用户Id
     * @param enable true, 准备开启对讲, 然后调用startTalkBack();  false 停止对讲
     */
    public void talkBack(String devId, String channelId,String nodeId, String userId, boolean enable){
        // Talk-back calls go straight to the native layer. With enable true, call startTalkBack()
        // after this, as its parameter note says.
        mJniProxy.talkByCmd(devId,channelId,nodeId,userId,enable);
    }

    /**
     * 开始对讲
     */
    public void startTalkBack(){
        mJniProxy.startTalkBack();
    }

    /**
     * 传送音频数据
     * @param enable true, 开始传送音频数据
     */
    public void enableTalkBackSender(boolean enable){
        mJniProxy.enableTalkBackSender(enable);
    }

    /**
     * 取视频数据的窗口宽度
     * @param tag 屏号0~3,或者是数字7(本地视频),或者是8(桌面播放)
     * @return 宽度
     */
    public int getVideoWidth(int tag) {return mJniProxy.getVideoWidth(tag);}

    /**
     * 取视频数据的窗口高度
     * @param tag 屏号0~3,或者是数字7(本地视频),或者是8(桌面播放)
     * @return 高度
     */
    public int getVideoHeight(int tag) {return mJniProxy.getVideoHeight(tag);}

    /**
     * 当前实时预览视频框截图(原始视频),调用截图库,生成的是jpg图片
     * @param tag 屏号0~3,或者是数字7(本地视频),或者是8(桌面播放)
     * @param filePath 截图文件全路径
     * @return 返回值为 0 : 截图成功,  非0 : 截图失败(比如本地的视频通道没有开通)
     */
    public int takePicture(int tag, String filePath) {return mJniProxy.takePicture(tag, filePath);}

    /**
     * 同意其他人加入我们的会话
     * @param peerid 对端用户ID
     * @param peerNodeID 对端用户节点号
     * @param presider 是否是主持人
     * @param bAgree 是否同意
     * @param roomid 会议号
     * @param roomname 会议名称
     * @param pwd 会议密码
     */
    public void admitJoinConf(String peerid, String peerNodeID, boolean presider, boolean bAgree, String roomid, String roomname, String pwd){
        mJniProxy.admitJoinConf(peerid,peerNodeID,presider,bAgree,roomid,roomname,pwd);
    }

    /**
     * u7 同意其他人加入我们的会话
     * @param useid 对端用户ID
     * @param nodeid 对端用户节点号
     * @param bAgree 是否同意
     * @param roomDomai 会议域号
     * @param roomId 会议号
     * @param roomPwd 会议密码
     * @param roomName 会议名称
     * @param bIsPresider 是否是主持人
     * @param UserData 会议设置信息
     */
    public void u7NDealRoomRequest(String useid, String nodeid, boolean bAgree, String roomDomai, String roomId, String roomPwd, String roomName, boolean bIsPresider, String UserData) {
        mJniProxy.u7NDealRoomRequest(useid, nodeid, bAgree, roomDomai, roomId, roomPwd, roomName, bIsPresider, UserData);
    }

    /**
     * 设置用户的登录密码
     * @param userId  账号
     * @param oldPassword  原始密码
     * @param newPassword  新密码
     * @param callback 回调结果
     */
    public void setPassword(String userId, String oldPassword, String newPassword, Callback<Boolean> callback) {
        mWebProxy.setPassword(getMcuApiAddress(), userId, oldPassword, newPassword, callback);
    }

    /**
     * 设置用户的头像/签名
     * @param imageType  true用户的头像 否则用户的签名
     * @param filePath  需要上传的文件
     */
    public void setImage(String imageType, String filePath) {
        mJniProxy.setImage(imageType, filePath);
    }

    /**
     * 批量查询用户信息
     * @param userIdList 查询的用户id
     * @param callback 回调结果
     */
    public void queryUserInfo(List<String> userIdList, Callback<List<UserBaseInfo>> callback) {
        mWebProxy.queryUserInfo(getMcuApiAddress(), userIdList, callback);
    }

    /**
     * 查询当前的房间邀请码
     * @param roomId 房间
     */
    public void getRoomInviteCode(final String roomId,Callback<Integer> callback) {
        // The invite code is delivered through the callback, matched through the type
        // "get_room_invite_code".
        Task getInviteCodeTask = new Task() {
            @Override
            public void run() {
                MLog.d(TAG,"start getRoomInviteCode ");
                mJniProxy.getRoomInviteCode(roomId);
            }
        };
        getInviteCodeTask.setType("get_room_invite_code");
        getInviteCodeTask.setCallback(callback);
        addTask(getInviteCodeTask);
    }

    /**
     * 1对1发起呼叫
     * @param nodeID 节点号
     * @param callType 呼叫类型，1语音，2视频
     * @param data 附加数据
     */
    public void startP2PCall(final String nodeID, final int callType, final String data) {
        // Called directly, not queued. The second argument is always -1, whatever the caller
        // passes.
        mJniProxy.u7_2StartCall(nodeID, -1, callType, data);
    }

    /**
     * 1对1通话响应对方
     * @param jstrNodeID 要响应的节点号
     * @param jDepartID 部门
     * @param jOrgID 组织机构号
     * @param bAgree 是否同意通话
     * @param nCallID 调用唯一标识
     * @param nUserData 附加用户信息
     */
    public void responseCall(final String jstrNodeID, final String jDepartID, final String jOrgID, final boolean bAgree, final int nCallID, final int nUserData) {
        mJniProxy.responseCall(jstrNodeID, jDepartID, jOrgID, bAgree, nCallID,nUserData);
    }

    /**
     * 查询用户一对一会议的所有组
     * @param callback 回调结果
     */
    public void getP2PTeamRoomInfo(Callback<TeamRoomInfo> callback) {
        mWebProxy.getP2PTeamRoomInfo(getMcuApiAddress(), callback);
    }

    /**
     * 1对1查询成员列表
     */
    public void GetRoomMemberList() {
        mJniProxy.GetRoomMemberList();
    }

    /**
     * 1对1取消呼叫
     * @param jstrNodeID 节点号
     * @param nCallID 呼叫ID
     * @param nUserData 附加用户信息
     */
    public void cancelCallP2P(String jstrNodeID, int nCallID, int nUserData) {
        mJniProxy.cancelCallP2P(jstrNodeID,nCallID,nUserData);
    }


    /**
     * 邀请用户进入视频通话
     * @param nodeID 节点号
     */
    public void checkP2PConnect(final String nodeID) {
        // Queued with no type or callback, so the outcome is seen only through native events.
        Task inviteTask = new Task() {
            @Override
            public void run() {
                mJniProxy.checkP2PConnect(nodeID);
            }
        };

        addTask(inviteTask);
    }

    /**
     * 接受邀请进入视频通话
     * @param nodeID 节点号
     */
    public void answerP2PConnect(final String nodeID) {
        Task inviteTask = new Task() {
            @Override
            public void run() {
                mJniProxy.answerP2PConnect(nodeID);
            }
        };

        addTask(inviteTask);
    }

}
