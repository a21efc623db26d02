/*
 * Common callback through which a screen receives a failure as an integer error code.
 */
package com.dornemex.wireless.community.view;

/**
 * @Description 基础的view，处理错误信息
 */

public interface IBaseView {

    void showError(int errorCode);

}
