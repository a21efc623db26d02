/*
 * Presenter contract for headline, live-list and joke requests; onDestroy is redeclared unchanged.
 */
package com.dornemex.wireless.mvp.presenter;

public interface IHeadLinePresenter extends IBasePresenter {
    void getHeadLine(int id, int start);

    void getLiveList(int pageNum);

    void getJokes(int page);

    @Override
    void onDestroy();
}
