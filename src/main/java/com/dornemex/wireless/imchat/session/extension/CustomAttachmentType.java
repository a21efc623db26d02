package com.dornemex.wireless.imchat.session.extension;

/**
 * 自定义消息的type,从1开始。
 */
public interface CustomAttachmentType {
    
    /**
     * 猜拳消息
     */
    int Guess           = 1;
    
    /**
     * 阅后即焚
     */
    int SnapChat        = 2;
    
    /**
     * 贴图表情
     */
    int Sticker         = 3;
    
    /**
     * 白板消息
     */
    int RTS             = 4;
    
    /**
     * 红包
     */
    int RedPacket       = 5;
    
    /**
     * 打开红包后的消息
     */
    int OpenedRedPacket = 6;
}
