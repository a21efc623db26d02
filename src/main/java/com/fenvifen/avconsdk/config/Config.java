/*
 * Holds shared settings for the SDK: static flags and version numbers, string markers that tag
 * message types and wrap personal file, image, audio and location content, file-name suffixes, and
 * request codes. Static members are read directly through the class, while the non-static fields
 * give each Config instance its own copy, starting from the values shown.
 */
package com.fenvifen.avconsdk.config;

public class Config {
    public static final int CharacterBGBitmapCacheNum = 3;
    public static final int MessageImgBitmapCacheNum = 20;
    public final String groupname = "移动端联系人";
    public final String SP_FILE_NAME = "push_msg_sp";
    public int NUM_PAGE = 0;
    /**
     * 90 * 1000 evaluates to 90000; unlike the static constants, this is a mutable per-instance
     * field.
     */
    public long SEND_MSG_SHOW_TIME_INTERVAL = 90 * 1000;
    private int mNewRecentMsgAllNum = 0;
    /**
     * 是否使用用户名登录
     */
    public static final boolean isUseUserNameLogin = false;
    public static final String tmpImageName = "tmpUserImage.png";
    /**
     * IS_U7控制使用U7还是U6
     */
    public static final boolean IS_U7 = true;
    public static boolean UseBubbleImageShow = false;
    public static boolean groupDatailActivityAgainToMessage = false;

    public static final boolean IsU7 = true;
    public static final boolean P2P_CALL_ENABLE = true;

    // 版本判断
    public static final float VERSION_7 = 7.0f;

    public static final float VERSION_7_2 = 7.2f;

    public static final float VERSION_6_3 = 6.3f;

    public static final float VERSION_6_2 = 6.2f;

    public static final float MCU_CURRENT_VERSION = 7.0f;

    /**
     * Float.compare returns 0 only for an exact match, so with MCU_CURRENT_VERSION at 7.0f this
     * returns true; setting the current version to any other float makes it false.
     */
    public static boolean isVersion_7() {
        if (Float.compare(Config.MCU_CURRENT_VERSION, VERSION_7) == 0) {
            return true;
        }
        return false;
    }

    /**
     * Uses the same exact comparison; with the current version at 7.0f against VERSION_7_2 at
     * 7.2f, this returns false.
     */
    public static boolean isVersion_7_2() {
        if (Float.compare(Config.MCU_CURRENT_VERSION, VERSION_7_2) == 0) {
            return true;
        }
        return false;
    }

    /**
     * 聊天编辑栏设置参数
     */
    // 是否设置聊天界面后退手势发送消息
    private boolean isSetChatBackPressSndMsg;
    // 是否保存聊天至数据库
    private boolean isSetChatSaveDb;
    //是否显示时间
    private boolean isSetChatShowTime;
    private String imChatUserId;

    public Config() {

    }

    public static final String UNKNOWN_NICKNAME = "";

    // 消息类型
    public static final String TEXT_MODE = "text";

    // 团队消息类型
    public static final String TEAM_TEXT_MODE = "text";

    /**
     * Images differ by chat kind: personal chats use "img" while TEAM_IMG_MODE is "image", and
     * team photos end in .jpg rather than .png; the text, file and voice markers are identical for
     * personal and team chats.
     */
    public static final String IMG_MODE = "img";

    // 团队消息类型
    public static final String TEAM_IMG_MODE = "image";

    public static final String LOCATION_MODE = "location";

    // 图片缩略图的后缀
    public static final String SEND_PHOTO_THUMB_HEAD = "_thumb.png";

    // 发送的图片结束部分
    public static final String SEND_PHOTO_TAG = "_sendphoto.png";

    // 发送的团队图片结束部分
    public static final String SEND_PHOTO_TEAM_TAG = "_sendphoto.jpg";

    // 发送位置图片
    public static final String SEND_LOCATION_TAG = "location.png";

    // 文件消息类型
    public static final String FILE_MODE = "file";


    // 团队 文件消息类型
    public static final String TEAM_FILE_MODE = "file";


    // 语音消息类型
    public static final String VOICE_MODE = "voice";

    // 团队 语音消息类型
    public static final String TEAM_VOICE_MODE = "voice";
    public static final String SET_CHARACTER_BG_TAG = "_characterbg";
    public static final String SET_MY_STICKER_EMOJI = "_myStickerEmoji.png";

    public static final String TEXT_ONLINE = "online";

    public static final String TEXT_OFFLINE = "offline";

    /**
     * FILE_SEPERATOR and VOICE_SEPERATOR share the same three-character value, so text split on
     * one is also split on the other.
     */
    public static final String FILE_SEPERATOR = ">&<";

    public static final String VOICE_SEPERATOR = ">&<";

    /**
     * Each personal content type has a start tag and a matching end tag that begins with "</&";
     * the online variants add an "online_" prefix inside the same bracket form.
     */
    public static final String PERSONAL_FILE_START_TAG = "<&perfile>";

    public static final String PERSONAL_FILE_END_TAG = "</&perfile>";

    public static final String PERSONAL_IMAGE_START_TAG = "<&image>";

    public static final String PERSONAL_IMAGE_END_TAG = "</&image>";

    public static final String PERSONAL_ADUIO_START_TAG = "<&peraudio>";

    public static final String PERSONAL_AUDIO_END_TAG = "</&peraudio>";

    public static final String PERSONAL_LOCATION_START_TAG = "<&location>";

    public static final String PERSONAL_LOCATION_END_TAG = "</&location>";

    public static final String PERSONAL_ONLINE_ADUIO_START_TAG = "<&online_peraudio>";

    public static final String PERSONAL_ONLINE_AUDIO_END_TAG = "</&online_peraudio>";

    public static final String PERSONAL_ONLINE_FILE_START_TAG = "<&online_perfile>";

    public static final String PERSONAL_ONLINE_FILE_END_TAG = "</&online_perfile>";

    public static final String PERSONAL_ONLINE_IMAGE_START_TAG = "<&online_image>";

    public static final String PERSONAL_ONLINE_IMAGE_END_TAG = "</&online_image>";

    public static final String PERSONAL_ONLINE_LOCATION_START_TAG = "<&online_location>";

    public static final String PERSONAL_ONLINE_LOCATION_END_TAG = "</&online_location>";

    public static final String PERSONAL_OFF_FILE = "perOffFile";

    public static final String PERSONAL_OFF_IMG = "perOffImg";

    public static final String PERSONAL_OFF_AUDIO = "perOffAudio";

    /**
     * The four request codes 10 to 13 are consecutive and distinct, so a single switch over them
     * can tell the cases apart.
     */
    public static final int CAMERA_WITH_DATA = 10;
    public static final int FILE_WITH_DATA = 11;
    public static final int GET_PIC = 12;
    public static final int CROP_PIC = 13;
}
