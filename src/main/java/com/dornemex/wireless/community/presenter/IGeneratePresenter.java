/*
 * Presenter contract for generating an authorized number for a door, room and day count.
 */
package com.dornemex.wireless.community.presenter;

public interface IGeneratePresenter extends IBasePresenter {
    void generateAuthorizedNumber(String userId, String wToken, String doorId, String roomId, int days);
}
