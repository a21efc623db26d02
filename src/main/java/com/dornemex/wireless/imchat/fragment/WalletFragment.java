/*
 * Shows the counselor's wallet amounts and submits withdrawal requests. onCreateView finds the
 * views in initView before initData starts the request, because the request's callback writes into
 * those views. initData looks up the profile model and fetches the purse. The server's cent
 * amounts are shown in yuan. submit validates the amount and password fields, converts the amount
 * to cents and posts the withdrawal, then calls initData again after a "000" reply so the figures
 * refresh.
 */
package com.dornemex.wireless.imchat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dornemex.wireless.R;
import com.dornemex.wireless.config.MainApplication;
import com.dornemex.wireless.model.CounselorPatientModel;
import com.dornemex.wireless.model.DoctorWalt;
import com.dornemex.wireless.mview.alertdialog.AlertView;
import com.dornemex.wireless.mview.alertdialog.OnDismissListener;
import com.dornemex.wireless.mview.alertdialog.OnItemClickListener;
import com.dornemex.wireless.mvp.ui.activity.MainActivity;
import com.dornemex.wireless.mvp.ui.base.BaseFragment;
import com.dornemex.wireless.okhttp.Api;
import com.dornemex.wireless.okhttp.http.HttpCallBack;
import com.dornemex.wireless.utils.StringUtils;
import com.dornemex.wireless.utils.ToastUtil;

import okhttp3.Call;

import org.json.JSONException;

import java.math.BigDecimal;

import wireless.libs.model.BaseResp;

@NBSInstrumented
public class WalletFragment extends BaseFragment implements View.OnClickListener {

    private static String TAG = "WalletFragment";
    private View view;
    private TextView tv_wallet_ye;
    private TextView tv_wallet_sy;
    private EditText et_password;
    private EditText et_password_qr;
    private Button pay_info_submit;
    private String payPassword;
    private String payPasswordQr;
    private TextView tv_wallet_all;
    private TextView tv_pay_accout;
    private ImageView msg_home_add;

    /**
     * Assigned only in initData; submit stops silently while it is null.
     */
    private CounselorPatientModel counselorPatientModel;
    private AlertView alertView;
    private ImageView title_return_iv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_doctor_wallet, null);
        initView();
        // Must follow initView, because the purse callback writes to the views found there.
        initData();
        return view;
    }

    public void initView() {
        tv_wallet_ye = view.findViewById(R.id.tv_wallet_ye);
        tv_wallet_sy = view.findViewById(R.id.tv_wallet_sy);
        tv_wallet_all = view.findViewById(R.id.tv_wallet_all);
        tv_pay_accout = view.findViewById(R.id.tv_pay_accout);
        et_password = view.findViewById(R.id.et_password);
        et_password_qr = view.findViewById(R.id.et_password_qr);
        pay_info_submit = view.findViewById(R.id.pay_info_submit);
        pay_info_submit.setOnClickListener(this);

        msg_home_add = view.findViewById(R.id.msg_home_add);
        title_return_iv = view.findViewById(R.id.title_return_iv);

        msg_home_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                alertView = new AlertView("温馨提示", "确定结束咨询？", "取消", new String[]{"确定"}, null, getActivity(), AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position != -1) {
                            alertView.dismiss();
                            Intent intent = new Intent(getActivity(), MainActivity.class);
                            startActivity(intent);
                            getActivity().finish();
                        }
                    }
                }).setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(Object o) {

                    }
                });
                alertView.show();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        title_return_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                getActivity().finish();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public void initData() {
        counselorPatientModel = MainApplication.get().getCounselorPatientModel();
        // With no profile, no request is made and the views keep their layout text.
        if (counselorPatientModel != null) {
            Api.getInstance().getCounselorPurse(counselorPatientModel.getCounselorId(), new HttpCallBack<BaseResp<DoctorWalt>>() {
                @Override
                public void onSuccess(BaseResp<DoctorWalt> result) throws JSONException {
                    try {
                        if ("000".equals(result.getRetStatus())) {
                            DoctorWalt doctorWalt = result.getRetBody();
                            // Each amount comes back in cents and is shown in yuan, e.g. 12345
                            // becomes 123.45. A null body or field throws and is caught below,
                            // leaving the views unchanged.
                            tv_wallet_ye.setText("" + (doctorWalt.getAccountBalance().intValue() / 100f));
                            tv_wallet_all.setText("" + (doctorWalt.getTotalAmount().intValue() / 100f));
                            tv_wallet_sy.setText("" + (doctorWalt.getCashingAmount().intValue() / 100f));
                            tv_pay_accout.setText(doctorWalt.getAlipayAccount());
                        } else {
                            ToastUtil.show("获取数据异常！");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // A network failure is silent: no toast appears and the previous figures stay.
                @Override
                public void onError(Call call, Exception e) {

                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.pay_info_submit:
                submit();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 提现
     */
    public void submit() {
        // The et_password text is used as the withdrawal amount and the et_password_qr text as the
        // password, as the toasts below show; the + "" turns the Editable into a String.
        payPassword = et_password.getText() + "";
        payPasswordQr = et_password_qr.getText() + "";

        if (StringUtils.isEmpty(payPassword)){
            ToastUtil.show("提现金额不能为空！");
            return;
        }

        if (StringUtils.isEmpty(payPasswordQr)){
            ToastUtil.show("提现密码不能为空！");
            return;
        }

        // The length check applies only to the password, after both fields have been checked for
        // emptiness.
        if (payPasswordQr.length() < 6){
            ToastUtil.show("密码输入不能少于6位，请重新输入！");
            return;
        }

        // Yuan input becomes cents, e.g. "50" becomes 5000 and "50.5" becomes 5050. An amount
        // finer than a cent or past the int range is refused.
        Integer total;
        try {
            total = new BigDecimal(payPassword).movePointRight(2).intValueExact();
        } catch (NumberFormatException | ArithmeticException e) {
            ToastUtil.show("提现金额格式不正确！");
            return;
        }
        // Runs after validation, so the input is checked even when no profile has been loaded yet;
        // the request is then skipped without a message.
        if (counselorPatientModel == null) {
            return;
        }
        Api.getInstance().counselorApplyCash(counselorPatientModel.getCounselorId()
                , total + ""
                , payPasswordQr
                , new HttpCallBack<BaseResp>() {
                    @Override
                    public void onSuccess(BaseResp result) throws JSONException {
                        if ("000".equals(result.getRetStatus())) {
                            ToastUtil.show("提现成功！");
                            // Reloads the balances after a successful withdrawal, using the same
                            // request as the first load.
                            initData();
                        } else {
                            ToastUtil.show("提现失败！");
                        }
                    }

                    // A network failure shows no message, and the input fields keep their
                    // contents.
                    @Override
                    public void onError(Call call, Exception e) {

                    }
                });
    }

}
