/*
 * String constants naming the task types whose results are tracked and reported through callbacks.
 */
package com.fenvifen.avconsdk.api.jni.task;

/**
 * 目前支持异步事件处理和回调的任务类型
 */
public final class TaskType {

    public final static String LOGIN_MCU = "login_mcu";
    public final static String LOGOUT_MCU = "login_mcu";
    public final static String CONNECT_MCU = "connect_mcu";
    public final static String DISCONNECT_MCU = "disconnect_mcu";
    public final static String GET_ORG_LIST = "get_org_list";
    public final static String GET_CONTACTS = "get_contacts";
    public final static String GET_TEAM_GROUPS = "get_team_groups";
    public final static String DEV_LOGIN_MCU  = "dev_login_mcu";
    public final static String DEV_LOGOUT_MCU  = "dev_logout_mcu";
    /**
     * onSysMsg in MmsEventHandler checks the running task against this constant and the next three
     * before it delivers room enter, room exit, MPS AV settings and invite code results.
     */
    public final static String ENTER_ROOM = "enter_room";
    public final static String EXIT_ROOM = "exit_room";
    public final static String GET_MPS_AV_SET = "get_mps_av_set";
    public static final String GET_ROOM_INVITE_CODE = "get_room_invite_code";
}
