package com.dornemex.wireless.mvp.view;

/**
 * Mvp基础View
 */

public interface IBaseView {

    /**
     * 错误提示
     */
    void showError(int error);

}
