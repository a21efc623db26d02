package com.fenvifen.avconsdk.data.bean;

/**
 * Each start command from 101 to 111 pairs with a stop command at its value plus 100, e.g.
 * CMD_LEFT 103 and CMD_STOP_LEFT 203.
 */
public enum PTZControl {
    //上
    CMD_UP(101),
    //上停止
    CMD_STOP_UP(201),
    //下
    CMD_DOWN(102),
    //下停止
    CMD_STOP_DOWN(202),
    //左
    CMD_LEFT(103),
    //左停止
    CMD_STOP_LEFT(203),
    //右
    CMD_RIGHT(104),
    //右停止
    CMD_STOP_RIGHT(204),
    //色调＋
    CMD_DN(105),
    //色调停止
    CMD_STOP_DN(205),
    //色调－
    CMD_DF(106),
    //色调－停止
    CMD_STOP_DF(206),
    //照度＋
    CMD_FS(107),
    //照度＋停止
    CMD_STOP_FS(207),
    //照度－
    CMD_FB(108),
    //照度－停止
    CMD_STOP_FB(208),
    //平衡＋
    CMD_HS(109),
    //平衡＋停止
    CMD_STOP_HS(209),
    //平衡－
    CMD_HB(110),
    //平衡－停止
    CMD_STOP_HB(210),
    //自动
    CMD_AUTO(111),
    //自动停止
    CMD_STOP_AUTO(211),
    //启动自动曝光
    CMD_AE_ON(112),
    //关闭自动曝光
    CMD_AE_OFF(113),

    //设置曝光值:
    CMD_EV_SET(114),
    /**
     * Values between 114 and 126 have no constant of their own, so cmdOf returns null for them.
     */
    CMD_EV_SET_END(126),
    //设置摄像头预置位
    CMD_PRESET(212),
    //清除摄像头预置位
    CMD_CLR_PRESET(213),
    //调用摄像头预置位
    CMD_GOTO_PRESET(214);
    private final int value;

    PTZControl(int value){
        this.value = value;
    }

    public int getValue(){
        return value;
    }

    /**
     * Scans every constant and returns null when none has the value. Values are unique, so at most
     * one matches.
     */
    public static PTZControl cmdOf(int cmdValue) {
        PTZControl[] controls = PTZControl.values();
        PTZControl ptzControl = null;
        for (PTZControl control : controls) {
            if (control.getValue() == cmdValue) {
                ptzControl = control;
                break;
            }
        }
        return ptzControl;
    }
}
