/*
 * One success callback carrying a MenuList, alongside IBaseView's integer error callback.
 */
package com.dornemex.wireless.mvp.view;

import wireless.libs.bean.resp.MenuList;

public interface IGetHeadLineMenuView extends IBaseView {

    void getHeadLineMenuSuccess(MenuList menuList);
}
