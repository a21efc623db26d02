/*
 * Profile screen contract that receives consultation info, a hotline phone number and user
 * details, each paired with its own failure callback.
 */
package com.dornemex.wireless.community.view;

import com.dornemex.wireless.model.CounselorPatientModel;
import com.dornemex.wireless.model.User;

public interface IMineView extends IBaseView {

    void getConsultInfoSuccess(CounselorPatientModel counselorPatientModel);

    void getConsultInfoFailed();

    void getHotWirePhoneSuccess(String phoneNumber);

    void getHorWirePhoneFailed();

    void getUserInfoSuccess(User user);

    void getUserInfoFailed();

}
