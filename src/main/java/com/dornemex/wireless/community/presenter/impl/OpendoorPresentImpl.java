/*
 * Presenter for the door screen. It lists doors, opens one, and adds a door by licence code, each
 * through the Api singleton, with an IOpenDoorView receiving the outcome. Each call follows one
 * pattern: a "000" retStatus goes to the view's success method, and any other status, a null
 * response or a transport error goes to its failure method. List and add failures are toasted
 * here, while open-door failures hand the message string to the view instead. onDestroy clears the
 * view, and each callback checks it before use.
 */
package com.dornemex.wireless.community.presenter.impl;

import android.util.Log;

import com.dornemex.wireless.community.presenter.IOpendoorPresenter;
import com.dornemex.wireless.community.view.IOpenDoorView;
import com.dornemex.wireless.model.AuthorizedNumberEntityResult;
import com.dornemex.wireless.model.CommunityModel;
import com.dornemex.wireless.model.DoorLockModel;
import com.dornemex.wireless.okhttp.Api;
import com.dornemex.wireless.okhttp.http.HttpCallBack;
import com.dornemex.wireless.utils.StringUtils;
import com.dornemex.wireless.utils.ToastUtil;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;

import wireless.libs.model.BaseResp;

public class OpendoorPresentImpl implements IOpendoorPresenter{
    /**
     * Package-private field, set to null by onDestroy.
     */
    IOpenDoorView view;
    private String TAG = "opendoorPresentImpl";
    public OpendoorPresentImpl(IOpenDoorView view) {
        this.view = view;
    }

    @Override
    public void getDoors(String uid, String token, String communityId,String licenseCode) {
        // licenseCode is sent along with the community id; the presenter does not inspect it.
        Api.getInstance().getListDoor(uid, token, communityId,licenseCode, new HttpCallBack<BaseResp<ArrayList<DoorLockModel>>>() {
            @Override
            public void onSuccess(BaseResp<ArrayList<DoorLockModel>> arrayListBaseResp) throws JSONException {
                if (arrayListBaseResp != null) {
                    // On "000", the body list is passed as is, without checking for null or empty.
                    if (arrayListBaseResp.getRetStatus().equals("000")) {
                        if (view != null) {
                            view.getDoorsSuccess(arrayListBaseResp.getRetBody());
                        }
                    }else {
                        ToastUtil.show(arrayListBaseResp.getRetMsg());
                        if (view != null){
                            view.getDoorsFailed();
                        }
                    }
                }else {
                    // A null response is treated like a server failure, with a fixed message.
                    ToastUtil.show("获取门禁列表失败");
                    if (view != null){
                        view.getDoorsFailed();
                    }
                }
            }

            @Override
            public void onError(Call request, Exception e) {
                ToastUtil.show("获取门禁列表失败");
                Log.e(TAG,"获取门禁列表失败");
                if (view != null) {
                    view.getDoorsFailed();
                }
            }
        });
    }

    @Override
    public void openDoor(String uid, String token, String communityId, String doorId,String entranceGuardUuid, String licenseCode,String entranceGuardName,String openDoorType) {
        // All eight arguments are passed through in the same order.
        Api.getInstance().openDoor(uid, token, communityId, doorId,entranceGuardUuid,licenseCode,entranceGuardName,openDoorType, new HttpCallBack<BaseResp<AuthorizedNumberEntityResult>>() {
            @Override
            public void onSuccess(BaseResp<AuthorizedNumberEntityResult> stringBaseResp) throws JSONException {
                if (stringBaseResp != null) {
                    if (stringBaseResp.getRetStatus().equals("000")) {
                        AuthorizedNumberEntityResult authorizedNumberEntityResult = stringBaseResp.getRetBody();
                        if (view != null) {
                            // openDoorSuccess(null) signals success without a code, which happens
                            // when the body or its number field is missing.
                            if (authorizedNumberEntityResult != null && authorizedNumberEntityResult.getAutuorizedNumber() != null){
                                view.openDoorSuccess(authorizedNumberEntityResult.getAutuorizedNumber());
                            }else {
                                view.openDoorSuccess(null);
                            }
                        }
                    }else {
                        if (view != null){
                            // Open failures pass the server message to the view instead of
                            // toasting here, so the view decides how to show it.
                            view.openDoorFailed(stringBaseResp.getRetMsg());
                        }
                    }
                }else {
                    if (view != null) {
                        view.openDoorFailed("开门失败");
                    }
                }
            }

            @Override
            public void onError(Call request, Exception e) {
                Log.e(TAG,String.valueOf(e.getMessage()));
                if (view != null){
                    // On a transport error the view receives the exception message, which may be
                    // null.
                    view.openDoorFailed(e.getMessage());
                }
            }
        });
    }

    @Override
    public void addDoor(String uid, String token, String communityId,String licenseCode) {
        Api.getInstance().addDoor(uid,token,communityId,licenseCode, new HttpCallBack<BaseResp<CommunityModel>>() {
            // The parameter is the raw BaseResp type, so getRetBody returns Object and is cast to
            // CommunityModel below.
            @Override
            public void onSuccess(BaseResp baseResp) throws JSONException {
                if (baseResp != null){
                    // Unlike getDoors, an empty status is ruled out before comparing.
                    if (!StringUtils.isEmpty(baseResp.getRetStatus()) && baseResp.getRetStatus().equals("000")){
                        if (baseResp.getRetBody() != null){
                            if (view != null) {
                                view.addDoorSuccess((CommunityModel) baseResp.getRetBody());
                            }
                        }else if (view != null) {
                            // A success with no body still reaches addDoorSuccess, with null.
                            view.addDoorSuccess(null);
                        }
                    }else {
                        ToastUtil.show(baseResp.getRetMsg());
                        if (view != null) {
                            view.addDoorFailed();
                        }
                    }
                }else {
                    ToastUtil.show("添加门禁失败");
                    if (view != null) {
                        view.addDoorFailed();
                    }
                }
            }

            @Override
            public void onError(Call request, Exception e) {
                Log.e(TAG,String.valueOf(e.getMessage()));
                ToastUtil.show("添加门禁失败");
                if (view != null) {
                    view.addDoorFailed();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        if (view != null) {
            view = null;
        }
    }
}
