/*
 * Main screen contract that receives the result of a successful update check.
 */
package com.dornemex.wireless.community.view;

import com.dornemex.wireless.model.UpdateModel;

public interface IMainView extends IBaseView {

    void checkUpdateSuccess(UpdateModel updateModel);

}
