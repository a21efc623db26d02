/*
 * Declares view callbacks for a DefHeadList, a NickNameList and an argument-free update success,
 * beside the inherited showError(int).
 */
package com.dornemex.wireless.mvp.view;

import wireless.libs.bean.resp.DefHeadList;
import wireless.libs.bean.resp.NickNameList;

public interface IDefHeadView extends IBaseView {

    void getDefHeadSuccess(DefHeadList headList);

    void getRandNickSuccess(NickNameList nickNameList);

    void updateUserInfoSuccess();
}
