/*
 * One success callback carrying a FindList, plus the inherited integer error callback.
 */
package com.dornemex.wireless.mvp.view;

import wireless.libs.bean.resp.FindList;

public interface IServiceView extends IBaseView {


    void getFindSuccess(FindList findList);
}
