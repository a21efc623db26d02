/*
 * Receives a HotInfoList on success; the failure callback carries no error code, unlike showError.
 */
package com.dornemex.wireless.mvp.view;

import wireless.libs.bean.resp.HotInfoList;

public interface IHeadLineView extends IBaseView {

    void getHeadLineSuccess(HotInfoList hotInfoList);

    void getHeadLineFaild();

}
