package com.dornemex.wireless.mvp.view;

import wireless.libs.bean.resp.LiveList;

public interface IGetLiveListView extends IBaseView {

    void getLiveListSuccess(LiveList liveList);

    /**
     * Failure callback with no code, separate from the inherited showError(int).
     */
    void getLiveListFaild();
}
