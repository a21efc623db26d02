/*
 * Presenter contract for advert fetching, update checks and consult-info lookup by id and type.
 */
package com.dornemex.wireless.mvp.presenter;

public interface IGetAdvertPresenter extends IBasePresenter {
    void getAdvert();

    void checkUpdate();

    void getConsultInfo(String id, String type);
}
