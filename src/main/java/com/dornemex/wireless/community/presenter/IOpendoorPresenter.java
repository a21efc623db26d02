/*
 * Presenter contract for doors: opening one with device and model details, listing doors for a
 * room, and adding a door to a room.
 */
package com.dornemex.wireless.community.presenter;

public interface IOpendoorPresenter extends IBasePresenter {
    void openDoor(String userId, String wToken, String wMac, String doorId, String did, String model, String roomId,
                  String homeUserType);

    void getDoors(String userId, String wToken, String roomId, String securityStatus);

    void addDoor(String userId, String wToken, String doorId, String roomId);
}
