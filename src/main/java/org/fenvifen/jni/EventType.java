/*
 * Defines the flat set of identifiers that tag each EventMessage handed to the dispatcher;
 * NetworkAvcEvent, for instance, tags the Bundles it builds from call callbacks with
 * SYS_ON_START_CALL, SYS_ON_HANGUP_CALL, SYS_ON_PROCESS_CALL or SYS_ON_CALL_MEDIA_INFO. The enum
 * has no fields or methods, so a constant is known only by its name and its declaration position.
 * Constants are grouped loosely by name prefix and by marker constants such as NET_MSG, LOGIN_MSG,
 * SYS_MSG, MON_MSG, APP_MSG and CHAT_MSG, but a prefix is not kept to one contiguous run.
 * Inserting, removing or reordering constants changes ordinal() and values() order for every later
 * entry.
 */
package org.fenvifen.jni;

public enum EventType {
    /**
     * 网络消息
     */
    NET_MSG,
    /**
     * 正在尝试连接
     */
    NET_ON_CONNECTING,
    /**
     * 重新连接成功
     */
    NET_ON_RECONNECTED,
    /**
     * 网络繁忙
     */
    NET_ON_BUSY,
    /**
     * 网络连接失败
     */
    NET_ON_FAILED,
    /**
     * 网络连接成功
     */
    NET_ON_CONNECTED,
    /**
     * 网络连接断开
     */
    NET_ON_DISCONNECTED,

    /**
     * 用户登录消息
     */
    LOGIN_MSG,
    /**
     * 登录成功，登录ID
     */
    LGN_ON_LOGIN,
    /**
     * 退出登录
     */
    LGN_ON_LOGOUT,
    /**
     * 自己的信息
     */
    LGN_ON_MY_INFO,

    /**
     * 增加连接设备
     */
    LGN_ON_DEV_LOGIN,
    /**
     * 断开连接设备
     */
    LGN_ON_DEV_LOGOUT,

    /**
     * 系统消息,初始化消息
     */
    SYS_MSG,
    /**
     * 在线用户数
     */
    SYS_ON_ONLINE_USER_CNT,
    /**
     * 服务器信息
     */
    SYS_ON_SVR_ITEM,
    /**
     * 服务器信息结束
     */
    SYS_ON_SVR_ITEM_END,
    /**
     * 网络状态
     */
    SYS_ON_STATUS,
    /**
     * 组,ID,名称
     */
    SYS_ON_GROUP_ITEM,
    /**
     * 组列表结束
     */
    SYS_ON_GROUP_ITEM_END,
    /**
     * 增加一个组
     */
    SYS_ON_GROUP_ADD,
    /**
     * 删除一个组
     */
    SYS_ON_GROUP_REMOVE,
    /**
     * 联系人分类变化
     */
    SYS_ON_CONTACT_CHANGE,
    /**
     * 联系人项目
     */
    SYS_ON_CONTACT_ITEM,
    /**
     * 联系人列表结束
     */
    SYS_ON_CONTACT_ITEM_END,
    /**
     * 联系人允许功能
     */
    SYS_ON_CONTACT_ADMIT,
    /**
     * 组织机构项目
     */
    SYS_ON_ORG_ITEM,
    /**
     * 组织机构结束
     */
    SYS_ON_ORG_ITEM_END,
    /**
     * 部门分类
     */
    SYS_ON_ORG_DEPART_ITEM,
    /**
     * 部门分类结束
     */
    SYS_ON_ORG_DEPART_ITEM_END,
    /**
     * 部门分类下面的用户列表
     */
    SYS_ON_ORG_DEPART_USER_ITEM,
    /**
     * 部门分类下面的用户列表结束
     */
    SYS_ON_ORG_DEPART_USER_ITEM_END,
    /**
     * 组织机构列表结束
     */
    SYS_ON_ORG_LIST_END,
    /**
     * 申请好友
     */
    SYS_ON_CONTACT_APPLY,
    /**
     * 删除好友
     */
    SYS_ON_CONTACT_REMOVE,
    /**
     * 接收查询的用户
     */
    SYS_ON_SEARCH_CONTACT_ITEM,
    /**
     * 查询用户结束
     */
    SYS_ON_SEARCH_CONTACT_END,
    /**
     * 开始呼叫
     */
    SYS_ON_START_CALL,
    /**
     * 挂断
     */
    SYS_ON_HANGUP_CALL,
    /**
     * 接听
     */
    SYS_ON_PROCESS_CALL,
    /**
     * 呼叫媒体信息
     */
    SYS_ON_CALL_MEDIA_INFO,
    /**
     * 申请加入会议
     */
    SYS_ON_REQ_JOIN_CONF,
    /**
     * 会议列表项目
     */
    SYS_ON_ROOM_ITEM,
    /**
     * 会议列表结束
     */
    SYS_ON_ROOM_ITEM_END,
    /**
     * 消息进入会议
     */
    SYS_ON_ROOM_ENTER,
    /**
     * 通知有人退出
     */
    SYS_ON_ROOM_EXIT,
    /**
     * 邀请与会
     */
    SYS_ON_ROOM_INVITE,
    /**
     * 拒绝与会
     */
    SYS_ON_ROOM_REJECT,
    /**
     * 同意与会
     */
    SYS_ON_ROOM_AGREE,
    /**
     * 会议成员状态
     */
    SYS_ON_ROOM_MEM_STATUS,
    /**
     * 会议成员分组
     */
    SYS_ON_ROOM_GROUP_ITEM,
    /**
     * 会议成员项目
     */
    SYS_ON_ROOM_MEMBER_ITEM,
    /**
     * 会议成员结束
     */
    SYS_ON_ROOM_MEMBER_ITEM_END,
    /**
     * 会议卡片项目
     */
    SYS_ON_ROOM_CARD_ITEM,
    /**
     * 会议卡片结束
     */
    SYS_ON_ROOM_CARD_ITEM_END,
    /**
     * 广播卡片
     */
    SYS_ON_ROOM_BCCARD,
    /**
     * 取消广播卡片
     */
    SYS_ON_ROOM_CCCARD,
    /**
     * 设置会议当前屏ID
     */
    SYS_ON_ROOM_SET_CURSCRN_ID,
    /**
     * 会议拖动窗口
     */
    SYS_ON_ROOM_DRAG_WINDOW,
    /**
     * 会议应用模板
     */
    SYS_ON_ROOM_SET_TEMPLET,
    /**
     * 会议设置全屏
     */
    SYS_ON_ROOM_SET_FULLSCREEN,
    /**
     * 广播提示 U7
     * preScreen = value
     * focusCmd = value
     * focusRemote = value
     * focusId = value
     * focusChn = value
     * focusLocal = value
     * focusScrnID = value
     */
    SYS_ON_ROOM_U7_TELL_FULLSCREEN,
    /**
     * 请求更改卡片名称
     */
    SYS_ON_ROOM_REQUEST_CHANGE_CARD_NAME,
    /**
     * 卡片命名
     */
    SYS_ON_ROOM_CARD_NAME_CHANGE,
    /**
     * 会议消息
     */
    SYS_ON_ROOM_MSG,
    /**
     * 会议 发起
     */
    SYS_ON_ROOM_START_HANDLE,
    /**
     * 会议 停止
     */
    SYS_ON_ROOM_STOP_HANDLE,
    /**
     * 3g通道在线
     */
    SYS_ON_3G_CH_ONLINE,
    /**
     * 3g通道离线
     */
    SYS_ON_3G_CH_OFFLINE,
    /**
     * 接收到语音设置
     */
    SYS_ON_RECV_AV_SET,
    /**
     * MPS语音设置
     */
    SYS_ON_RECV_MPS_AV_SET,
    /**
     * 用户数据
     */
    SYS_ON_USER_DATA,
    /**
     * 用户图像
     */
    SYS_ON_USER_IMAGE,

    /**
     * 用户申请遥控
     */
    SYS_ON_MOBILE_APPLAY,
    /**
     * 用户申请遥控操作
     */
    SYS_ON_MOBILE_HANDLE_APPLAY,
    /**
     * 用户重置遥控操作，代表遥控方断开连接遥控消息
     */
    SYS_ON_MOBILE_RELEASE_CONTROL,

    /**
     * 程序切换到后台
     */
    SYS_ON_APP_BACK_STAGE,

    /**
     * 视频消息
     */
    MON_MSG,
    /**
     * 视频设备数据
     */
    MON_ON_DEV_DATA,
    /**
     * P2P录音
     */
    MON_ON_P2PAUDIO,
    /**
     * 语音开始
     */
    MON_ON_AUDIO_START,
    /**
     * 语音结束
     */
    MON_ON_AUDIO_STOP,
    /**
     * 总音量
     */
    MON_ON_AUDIO_CHANGE,
    /**
     * 监控分组信息
     */
    MON_ON_GRP_INFO,
    /**
     * 监控分组信息结束
     */
    MON_ON_GRP_INFO_END,
    /**
     * 监控通道信息
     */
    MON_ON_CHL_INFO,
    /**
     * 监控通道状态
     */
    MON_ON_CHL_INFO_STATUS,
    /**
     * 监控通道结束
     */
    MON_ON_CHL_INFO_END,
    /**
     * 监控设备信息
     */
    MON_ON_DEV_INFO,
    /**
     * 监控设备信息结束
     */
    MON_ON_DEV_INFO_END,
    /**
     * 监控设备数
     */
    MON_ON_DEV_COUNT,
    /**
     * 监控设备数结束
     */
    MON_ON_DEV_COUNT_END,
    /**
     * 设备信息变化更新
     */
    MON_ON_UPDATE_TIME,
    /**
     * 查询的设备
     */
    MON_ON_SEARCH_DEV,
    /**
     * 查询设备结束
     */
    MON_ON_SEARCH_DEV_END,
    /**
     * 媒体信息
     */
    SYS_ON_MEDIARECEVER_STATUS,
    /**
     * These five constants have no doc comment and sit between the MON_ entries and the APP_MSG
     * marker, so their meaning is set only by the code that posts and handles them, and their
     * ordinals move whenever a constant is added above them.
     */
    MEDIA_SHOW_OUT_CONTROL_LAYOUT,
    MEDIA_DISMISS_OUT_CONTROL_LAYOUT,
    MON_SWITCH_PORT_OR_LANS_UI,
    MEDIA_YUN_OPERATE_CANCEL_PREVIUOS,
    MEDIA_YUN_OPERARE_SET_CURRENT,


    /**
     * APP 消息
     */
    APP_MSG,

    /**
     * Constants from here to APP_DO_CLOSE_FEEDBACK follow the APP_MSG marker, yet more APP_
     * constants appear much later, after the chat entries; a test on the ordinal range between
     * APP_MSG and the next marker would therefore miss APP_DO_FILE_UPDATE and the others, so this
     * family can be told apart only by name or by an explicit set.
     */
    APP_SET_VIDEO_SET,
    /**
     * Each do/undo pair here, such as APP_DO_LOGIN and APP_DO_LOGOUT or APP_DO_OPEN_SENDER and
     * APP_DO_CLOSE_SENDER, is two separate constants, so a switch needs one case per half and
     * nothing in the enum links the halves.
     */
    APP_DO_LOGIN,
    APP_DO_LOGOUT,
    APP_DO_DEV_LOGIN,
    APP_DO_DEV_LOGOUT,
    APP_DO_START_P2PCHAT,
    APP_DO_STOP_P2PCHAT,
    APP_DO_ENTER_ROOM,
    APP_DO_EXIT_ROOM,
    APP_DO_UPDATE_ROOM,
    APP_DO_UPDATE_MON_CAM,
    APP_DO_OPEN_SENDER,
    APP_DO_CLOSE_SENDER,
    APP_DO_OPEN_RECV,
    APP_DO_CLOSE_RECV,
    APP_DO_FEEDBACK,
    APP_DO_CLOSE_FEEDBACK,

    /**
     * 停止处理队列
     */
    APP_DO_STOP_PRO,
    /**
     * 显示后台屏
     */
    APP_DO_SHOW_PSCREEN,
    /**
     * Counterpart of APP_DO_SHOW_PSCREEN just above, declared without a doc comment of its own.
     */
    APP_DO_HIDE_PSCREEN,
    /**
     * 检查
     */
    APP_DO_CHECK_HANDSUP,

    /**
     * 取消检查
     */
    APP_DO_UNCHECK_HANDSUP,
    /**
     * 设置横竖屏
     */
    APP_DO_REQUEST_SENSOR_ORIENTATION,
    /**
     * 操作UI消息
     */
    APP_ORIENTATION,





    /*
    VIEW使用Dispatcher消息分类
     */
    /**
     * 显示指定屏幕，或默认屏幕
     */
    VIEW_FUNDISPLAY,
    /**
     * 导航信息
     */
    VIEW_FUNNAV,

    /**
     * VIEW_DISCUSS and VIEW_ROOM_MEMBER_SET belong to the VIEW_ run begun under the view comment
     * above but carry no description here.
     */
    VIEW_DISCUSS,

    VIEW_ROOM_MEMBER_SET,

    /*
    Dispatcher消息分类
     */
    CHAT_MSG,
    /**
     * 在线消息
     */
    CHAT_ON_ONLINE_MSG,
    /**
     * 离线消息
     */
    CHAT_ON_OFFLINE_MSG,
    /**
     * 离线消息结束
     */
    CHAT_ON_OFFLINE_MSG_END,
    /**
     * 开始
     */
    CHAT_START,
    /**
     * 停止
     */
    CHAT_STOP,

    /** 切换到个人信息设置界面 */
    CHAT_SWITCH_TO_SETPAGE,
    /** 返回到列表界面 */
    CHAT_SWITCH_BACK_LISTPAGE,
    /** 切换到DialogPage 即切换到DialogLayout */
    CHAT_LAYOUT_TO_SETPAGE,
    /** 切返回到 DialogLayout -> DialogListLyaout */
    CHAT_LAYOUT_BACK_LISTPAGE,
    /** 当前联系人个数 */
    CHAT_NUM,
    /** 当前联系人对话列表个数 */
    CHAT_ITEM_NUM,
    /** 显示文件接收对话框 */
    CHAT_SHOW_FILE_ACCEPT_DIALOG,

    /** 显示u7图片文件 */
    CHAT_SHOW_U7_FILE_ACCEPT_DIALOG,
    /** 文件传输百分比 */
    CHAT_SHOW_FILE_UPDATE_PERCENT,

    /** 停止图片自动播放监听 */
    CHAT_STOPPICWATCHER,
    /**
     * Placed after the chat UI entries rather than beside CHAT_ON_ONLINE_MSG and
     * CHAT_ON_OFFLINE_MSG, so ordinal order does not keep the CHAT_ON_ entries together.
     */
    CHAT_ON_FILE_MSG_STRANGER,
    //终端发送定位信息的返回
    CHAT_SEND_LOCATION,

    /**
     * The seven APP_DO_FILE_ constants and APP_START_ACTIVITY are APP_ entries declared inside the
     * chat region; the counterpart APP_STOP_ACTIVITY appears further down, just before
     * CONFERENCE_MSG.
     */
    APP_DO_FILE_UPDATE,
    APP_DO_FILE_START,
    APP_DO_FILE_START_RECV,
    APP_DO_FILE_CHANGE,
    APP_DO_FILE_SUSPEND,
    APP_DO_FILE_SUCCESS,
    APP_DO_FILE_STOP,
    APP_START_ACTIVITY,

    APP_REFLASH_LIST_INFO,
    APP_DO_LOGIN_BY_CHINESENAME,

    APP_REFLASH_VOICE_RECORD_TIME,
    CHAT_SHOW_FILE_STOP_TRANS_DIALOG,
    CHAT_SHOW_FILE_STOP_RECV_DIALOG,

    GET_EDITTEXT,
    /**
     * SIP_START_CALL and its SHOWVIEW and HIDEVIEW variants are three independent constants; a
     * case for SIP_START_CALL does not also match the other two.
     */
    SIP_START_CALL,
    SIP_START_CALL_SHOWVIEW,
    SIP_START_CALL_HIDEVIEW,

    CHAT_SET_NOTIFY_RINGTONE,

    APP_STOP_ACTIVITY,
    APP_CLEAR_CHARACTERBG,
    /**
     * CONFERENCE_MSG has the _MSG suffix of the marker constants, but no constant with a
     * CONFERENCE_ prefix follows it.
     */
    CONFERENCE_MSG,

    SIP_RECORD_DELETEDATA,
    SIP_RECORD_CHOOLEALL_DELETEDATA,
    SIP_RECORD_CHOOSE_ALL_DATA,
    SYS_ON_GET_WEB_SERVER,

    SYS_ON_GET_ORG_USERS_COUNT,
    /**
     * The five SYS_U_FILE_TRANS_ constants are the only entries with the SYS_U_ prefix, so they
     * stand apart from the SYS_ON_DOWNLOAD_ and SYS_ON_UPLOAD_ entries below.
     */
    SYS_U_FILE_TRANS_SEND,
    SYS_U_FILE_TRANS_SEND_PROCESS,
    SYS_U_FILE_TRANS_RECV,
    SYS_U_FILE_TRANS_CANCEL,
    SYS_U_FILE_TRANS_CLOSE,
    APP_FRIEND_APPLY_REJECT,
    ADD_CONTACT_LIST_TO_CONTACT_AND_GROUP_FRAGMENT,
    /**
     * The four _PICK constants mirror SYS_ON_CONTACT_ITEM_END, SYS_ON_ORG_LIST_END,
     * SYS_ON_ORG_DEPART_ITEM_END and SYS_ON_ORG_DEPART_USER_ITEM_END declared earlier; being
     * separate constants, a case for one end event is not matched by its _PICK twin.
     */
    SYS_ON_CONTACT_ITEM_END_PICK,
    SYS_ON_ORG_LIST_END_PICK,
    SYS_ON_ORG_DEPART_ITEM_END_PICK,
    SYS_ON_ORG_DEPART_USER_ITEM_END_PICK,
    SYS_ON_CREATE_GROUP_TEAM,

    /**
     * The team constants from here on resolve by exact name only: Enum.valueOf accepts just the
     * spelling declared and throws IllegalArgumentException for any other string, so names built
     * elsewhere must match character for character.
     */
    SYS_ON_ADD_TEAM_MENBER,
    SYS_ON_TEAM_MENBER_INFO,
    SYS_ON_REQUEST_RETURN,
    SYS_ON_RECV_TEAM_MSG,
    SYS_ON_MINUS_TEAM_MEMBER,
    SYS_ON_TEAM_REQUEST,
    SYS_ON_EXIT_TEAM,
    SYS_ON_EXIT_TEAM_INTO_GROUP_DETAILS,
    SYS_ON_UPDATE_GROUP_TEAM_INFO,
    SYS_ON_PROMOTION,
    SYS_ON_DEMOTE,
    SYS_ON_FIND_TEAM,
    SYS_ON_FIND_TEAM_END,
    SYS_ON_MAMAGER_DEAL_WITH_MEMBER,
    SYS_ON_CREATE_TEAM_ADD_CONVERCATION_RECODE,
    SYS_ON_READY_DOWNLOAD_TEAM_DATA,

    /**
     * Download and upload each get a START, END and ERROR constant, six in all, so a transfer's
     * outcome is told by which constant arrives, since the enum carries no fields.
     */
    SYS_ON_DOWNLOAD_FILE_START,
    SYS_ON_DOWNLOAD_FILE_END,
    SYS_ON_DOWNLOAD_ERROR,
    SYS_ON_UPLOAD_FILE_START,
    SYS_ON_UPLOAD_FILE_END,
    SYS_ON_UPLOAD_ERROR,
    SYS_ON_ONE_AGANE_START_IM_CHAT_ACTIVITY,

    /*
        工作组
      */
    // 得到工作组 成员
    SYS_ON_GET_WORK_GROUP,
    // 加入
    SYS_ON_ADD_WORK_GROUP,
    // 删除
    SYS_ON_DELETE_WORK_GROUP,
    // 邀请联系人入会
    APP_INVITE_CONTACT_INTO_METTING_ACTIVITY,

    /**
     * 保存修改收藏的摄像机通道信息（用于界面监控）
     */
    SAVE_MODIFY_COLLECT_CAMERA_CHANNEL,

    /**
     * 删除收藏的摄像机通道信息（用于界面监控）
     */
    DELETE_COLLECT_CAMERA_CHANNEL,

    /**
     * 获取收藏的摄像机通道信息（用于界面监控）
     */
    GET_COLLECT_CAMERA_CHANNEL,
    /**
     * 以分组的形式获取收藏的摄像机通道信息（用于界面监控）
     */
    GET_COLLECT_CAMERA_CHANNEL_GROUPS,
    /**
     * 获取设备通道信息
     */
    GET_DEVICE_CHANNEL_INFO,

    //由PhotoPickerActivity 触发  由LoaderImageHandle处理读取图片 完成也是由PhotoPickerActivity处理
    PHOTO_PICKER_ACTIVITY_TO_LOAD_IMAGE,
    //由PhotoPickerActivity 触发 打开摄像头
    PHOTO_PICKER_ACTIVITY_TO_TAKE_CAMER,

    //由 PhotoShowActivity触发 ，ImageCacheManagerHandle 完成处理后 由Dispacher分发到Activity  (bundle 与 handle共用内存  由ImageCacheMangerHandle释放)
    IMAGE_PREVIEW_ACTIVITY_CORP_IMAGE,

    /**
     * 中间事件优先级比较高的消息
     */
    REFRESH_MON_GROUP_OR_DEVICE_INFO_END,
    /**
     * No doc comment of its own; the higher-priority note above is attached only to
     * REFRESH_MON_GROUP_OR_DEVICE_INFO_END.
     */
    REFRESH_MON_CHANNLE_INFO_END,

    APP_DO_REFRESH_UI,

    /**
     * ON_PLAN_GROUP_INFO_END, ON_PLANS_INFO_END, ON_PLAN_CHANNELS_INFO_END and
     * ON_PLAN_CHANNEL_STATUS_INFO_END are split by the sticker entries, so they are not contiguous
     * by ordinal.
     */
    ON_PLAN_GROUP_INFO_END,

    ON_PLANS_INFO_END,
    ON_PLAN_CHANNELS_INFO_END,
    ON_MY_STICKER_EMOJI_RESULT,
    ON_MY_STICKER_EMOJI_SECLETE,
    ON_MY_STICKER_EMOJI_SECLETE_ALL,
    ON_MY_STICKER_EMOJI_DELETE_DATA,
    ON_MY_STICKER_EMOJI_DELETE_RESULT,
    ON_PLAN_CHANNEL_STATUS_INFO_END,
    //手动切换摄像头完成
    HAND_MOVE_CHANNEL_STATUS_INFO_END,

    /**
     * The U7_2_ constants, with ON_U7N_CALL_REQUEST among them, are distinct from
     * SYS_ON_PROCESS_CALL and SYS_ON_ROOM_INVITE even where the names overlap, so each needs its
     * own handling.
     */
    U7_2_CHECK_P2P_CONNECT,
    U7_2_ANSWER_P2P_CONNECTED,
    U7_2_ON_PROCESS_CALL,
    ON_U7N_CALL_REQUEST,
    U7_2_SYS_ON_ROOM_INVITE,
    U7_2_NCALL_HANGUP,
    U7_2_ANSWER_P2P_CONNECTED_MUTIL,


    /*
    Dispatcher消息分类
     */
    /**
     * 成功
     */
    GET_USER_INFO_BY_ID_END,
    /**
     * 成功并批量获取时,最后一个 返回   与GET_USER_INFO_BY_ID_END 一起发出
     */
    GET_USER_INFO_BY_ID_MUTIL_END,
    /**
     * 失败
     */
    GET_USER_INFO_BY_ID_ERROR_END,

    ON_DESTROY_P2P_INVITE_CONTACTS_ACTIVITY,

    ON_SET_TEMP_PRESIDER,

    ON_REMOVE_3GC_MEMBER_ITEM,
    /**
     * 发送导航请求
     * path = file path;
     */
    ON_SEND_LOCATION_PATH,
    /**
     * 远程返回状态
     */
    ON_SEND_NAVIGATION_UPTATA_MESSAGE,



  /*
   用于接收返回结果
    */
    /**
     * 通知内容是invite
     */
    ON_MEETING_INVITE_CODE,


    /*
    代理扩展功能
     */
    ON_P2P_AUDIO_CALLING,
    /**
     * Closes the pair begun by ON_P2P_AUDIO_CALLING; the two are separate constants with no link
     * inside this enum.
     */
    ON_P2P_AUDIO_END_CALL,


  /*
   添加媒体 取流
    */
    MEDIA_ON_PUSH_DATA,
    /**
     * Declared far from SYS_ON_ROOM_SET_FULLSCREEN and SYS_ON_ROOM_U7_TELL_FULLSCREEN, so the
     * full-screen events are not adjacent in values() order.
     */
    SYS_ON_ROOM_U7_2_SET_FULLSCREEN,
    /**
     * 盲网超时
     */
    SYS_ON_ON_BLINDNET_TIMEOUT,
    /**
     * 连接服务器成功
     */
    SYS_ON_CONN_SVR_SUCCESS,
    /**
     * 连接监控成功
     */
    SYS_ON_CONN_MON_SUCCESS,
    /**
     * 连接通道成功
     */
    SYS_ON_CONN_CHA_SUCCESS;
}
