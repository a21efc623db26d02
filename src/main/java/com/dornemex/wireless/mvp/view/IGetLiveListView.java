/*
 * A success callback carrying a LiveList and a failure callback carrying no data.
 */
package com.dornemex.wireless.mvp.view;

import com.dornemex.wireless.model.LiveList;

public interface IGetLiveListView extends IBaseView {

    void getLiveListSuccess(LiveList liveList);

    void getLiveListFaild();
}
