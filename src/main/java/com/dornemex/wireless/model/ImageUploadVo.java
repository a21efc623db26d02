/*
 * Serializable holder with public fields for an avatar upload and its resulting photoUrl. It has
 * no accessors.
 */
package com.dornemex.wireless.model;

import java.io.Serializable;

public class ImageUploadVo implements Serializable {
    public String name;//头像图片的名字
    public String callbackbody;//用于存储photoUrl信息
    public String callbackurl;//七牛判断用户上传头像成功失败的接口
    public String bucket;//空间名

    public String photoUrl;//上传头像成功后在七牛获取的url地址
}
