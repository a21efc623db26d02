/*
 * Declares callbacks carrying an AdvertVo, an UpdateModel or a CounselorPatientModel; only the
 * consult result also has its own argument-free failure callback.
 */
package com.dornemex.wireless.mvp.view;

import com.dornemex.wireless.model.CounselorPatientModel;

import wireless.libs.bean.vo.AdvertVo;
import com.dornemex.wireless.model.UpdateModel;

public interface IGetAdvertView extends IBaseView {

    void getAdvertSuccess(AdvertVo mAdvertList);

    void checkUpdateSuccess(UpdateModel updateVo);

    void getConsultInfoSuccess(CounselorPatientModel vo);
    void getConsultInfoFailed();
}
