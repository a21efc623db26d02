/*
 * Callback interface through which the SDK delivers EventMessage notifications, with one method
 * per message category. An implementer must handle every category, because no method has a default
 * body.
 */
package com.fenvifen.avconsdk.listener;

import com.fenvifen.items.EventMessage;

/**
 * @Description MCU动作返回
 **/
public interface EventListener {
    /**
     * 系统：掉线/重登录
     */
    void onSysMsg(EventMessage eMsg);

    /**
     * 系统：网络状态
     */
    void onNetStatus(EventMessage eMsg);

    /**
     * 模块类型说明MCU/MAU/NMS
     */
    void onLoginMsg(EventMessage eMsg);

    /**
     * 会议管理以及会议内动作
     */
    void onMmsMsg(EventMessage eMsg);

    /**
     * 监控
     */
    void onMonMsg(EventMessage eMsg);

    /**
     * IMS操作
     */
    void onImsMsg(EventMessage eMsg);

    void onChatMsg(EventMessage eMsg);

    /**
     * 设备操作指令返回该接口为框架内部调用
     * ，SDK内部需要下发实现自带功能按钮指令的功能。例如：制作PTZ/恢复视图
     */
    void onDevMsg(EventMessage eMsg);
}
