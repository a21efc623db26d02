/*
 * Door screen contract for listing door locks, opening a door and adding one; each has success and
 * failure callbacks, and only the open failure carries a message.
 */
package com.dornemex.wireless.community.view;

import com.dornemex.wireless.model.AuthorizedNumberModel;
import com.dornemex.wireless.model.CommunityModel;
import com.dornemex.wireless.model.DoorLockModel;

import java.util.List;

public interface IOpenDoorView extends IBaseView {

    void getDoorsSuccess(List<DoorLockModel> list);

    void getDoorsFailed();

    void openDoorSuccess(AuthorizedNumberModel authorizedNumberModel);

    void openDoorFailed(String msg);

    void addDoorSuccess(CommunityModel model);

    void addDoorFailed();
}
