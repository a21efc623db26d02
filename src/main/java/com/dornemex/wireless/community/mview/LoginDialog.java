/*
 * Shows a password prompt with cancel and confirm buttons, both wired in onCreate to one click
 * listener. Confirm reads the field and rejects an empty value with a toast. Otherwise it calls
 * policLogin, whose asynchronous callback either opens the door history screen or shows a failure
 * toast. The type given to the constructor is only carried into that screen's extras.
 */
package com.dornemex.wireless.community.mview;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.ocr.sdk.utils.LogUtil;
import com.dornemex.wireless.R;
import com.dornemex.wireless.community.ui.activity.DoorHistoryActivity;
import com.dornemex.wireless.config.MainApplication;
import com.dornemex.wireless.model.PoliceModel;
import com.dornemex.wireless.okhttp.Api;
import com.dornemex.wireless.okhttp.http.HttpCallBack;
import com.dornemex.wireless.utils.StringUtils;
import com.dornemex.wireless.utils.ToastUtil;

import okhttp3.Call;

import org.json.JSONException;

import wireless.libs.model.BaseResp;

/**
 * Password dialog that submits the entered password with the stored uid and token; once the police
 * are logged in, it opens their doors' records.
 */
public class LoginDialog extends Dialog {
    private Context context;
    /**
     * Passed unchanged as the policeType extra when the history screen is opened.
     */
    private String type;
    /**
     * Filled from the field on each confirm click, just before policLogin reads it.
     */
    private String password;
    private TextView mUpdateCancelTv;
    private TextView mUpdateQueryTv;
    /**
     * Public, but only assigned in onCreate, so it is null until the dialog has been created.
     */
    public EditText et_password;

    public LoginDialog(Context context, String type) {
        super(context, R.style.myUpdateDialogTheme);
        this.context = context;
        this.type = type;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_check_login);
        et_password = (EditText) findViewById(R.id.et_password);

        mUpdateCancelTv = (TextView) findViewById(R.id.update_cancel_tv);
        mUpdateCancelTv.setOnClickListener(buttonDialogListener);
        mUpdateQueryTv = (TextView) findViewById(R.id.update_query_tv);
        mUpdateQueryTv.setOnClickListener(buttonDialogListener);

    }

    private View.OnClickListener buttonDialogListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.update_cancel_tv) {
                LoginDialog.this.dismiss();
            } else if (v.getId() == R.id.update_query_tv) {
                // Appending an empty string turns the Editable into a String.
                password = et_password.getText() + "";
                if (StringUtils.isEmpty(password)) {
                    ToastUtil.show("密码不能为空！");
                } else {
                    policLogin();
                }
            }
        }
    };

    /**
     * Reads uid and token at call time, so the current login is always used. The dialog stays open
     * on failure.
     */
    public void policLogin() {
        String uid = MainApplication.get().getUid();
        String token = MainApplication.get().getToken();

        Api.getInstance().policeLogin(uid, token,password, new HttpCallBack<BaseResp<PoliceModel>>() {

            @Override
            public void onSuccess(BaseResp<PoliceModel> response) throws JSONException {
                LogUtil.d("返回数据", response.getRetMsg());

                // "000" is the success status; calling equals on the literal also handles a null
                // status without throwing.
                if ("000".equals(response.getRetStatus())) {
                    PoliceModel model = response.getRetBody();
                    // The role id is turned into a String with +"" and put next to police=true and
                    // the constructor's type.
                    context.startActivity(new Intent(context, DoorHistoryActivity.class).putExtra("police", true)
                            .putExtra("policeType", type).putExtra("roleId", model.getRoleId() + ""));
                    // Dismissed only after the history screen has been started.
                    dismiss();
                } else {
                    ToastUtil.show("登录失败！");
                }

            }

            @Override
            public void onError(Call call, Exception e) {

                // Errors reported by the HTTP layer show the same message as a non-"000" status.
                ToastUtil.show("登录失败！");
            }
        });


    }


}
