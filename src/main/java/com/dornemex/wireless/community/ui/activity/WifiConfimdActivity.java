/*
 * Links the phone to a gateway's 802.1X network in two taps. The code button asks the server, via
 * authUser, to send a code to the logged-in mobile number. The confirm button sends that number
 * with the typed code to getAndroidAuth. A reply with status "000" and a body carries the SSID,
 * account and password, which configure saves through WifiManager as a PEAP enterprise network.
 * Any other reply shows the server's message, and a network failure shows a generic error.
 */
package com.dornemex.wireless.community.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiEnterpriseConfig;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dornemex.wireless.R;
import com.dornemex.wireless.config.MainApplication;
import com.dornemex.wireless.model.WifiAuther;
import com.dornemex.wireless.okhttp.Api;
import com.dornemex.wireless.okhttp.http.HttpCallBack;
import com.dornemex.wireless.utils.ToastUtil;

import okhttp3.Call;
import wireless.libs.model.BaseResp;

/**
 * The 802 gateway setting: the gateway checks the user's phone with a code it sends (authUser), then
 * gives the phone's 802.1X account (getAndroidAuth), which is added to the phone's Wi-Fi networks.
 */
public class WifiConfimdActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_confimd);
        ((TextView) findViewById(R.id.tv_phone)).setText(MainApplication.get().getUserName());
        findViewById(R.id.tv_get_code).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons use the stored login number, which reads as an empty string when no one is
        // logged in, since MainApplication defaults missing keys to it.
        String mobile = MainApplication.get().getUserName();
        if (v.getId() == R.id.tv_get_code) {
            Api.getInstance().authUser(mobile, new HttpCallBack<BaseResp>() {
                @Override
                public void onSuccess(BaseResp resp) {
                    ToastUtil.show("000".equals(resp.getRetStatus()) ? getString(R.string.code_sent) : resp.getRetMsg());
                }

                @Override
                public void onError(Call call, Exception e) {
                    ToastUtil.show(getString(R.string.net_error));
                }
            });
            // Returning here keeps a code request from falling through to the confirm path below;
            // any other view id is handled as confirm.
            return;
        }
        // The code is trimmed so stray keyboard spaces are not sent as part of it.
        String code = ((TextView) findViewById(R.id.et_code)).getText().toString().trim();
        Api.getInstance().getAndroidAuth(mobile, code, new HttpCallBack<BaseResp<WifiAuther>>() {
            @Override
            public void onSuccess(BaseResp<WifiAuther> resp) {
                // Both the success status and a non-null body are needed; a "000" reply with no
                // body shows the message instead of configuring.
                if ("000".equals(resp.getRetStatus()) && resp.getRetBody() != null) {
                    configure(resp.getRetBody());
                } else {
                    ToastUtil.show(resp.getRetMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                ToastUtil.show(getString(R.string.net_error));
            }
        });
    }

    private void configure(WifiAuther auth) {
        WifiConfiguration network = new WifiConfiguration();
        // Android expects a plain-text SSID in double quotes; without them the string is read as
        // hex digits.
        network.SSID = "\"" + auth.getSsid() + "\"";
        network.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP);
        network.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.IEEE8021X);
        network.enterpriseConfig.setEapMethod(WifiEnterpriseConfig.Eap.PEAP);
        network.enterpriseConfig.setIdentity(auth.getAccount());
        network.enterpriseConfig.setPassword(auth.getPassword());
        WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // addNetwork returns the new network's id. Passing false to enableNetwork enables it
        // without disabling the phone's other saved networks.
        wifi.enableNetwork(wifi.addNetwork(network), false);
        ((TextView) findViewById(R.id.tv_wifi_account)).setText(getString(R.string.wifi_account, auth.getSsid(),
                auth.getAccount()));
    }
}
