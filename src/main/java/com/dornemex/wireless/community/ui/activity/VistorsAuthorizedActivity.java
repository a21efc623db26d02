/*
 * The doors list fills from Api.getListDoor for the current community and is shared with
 * GridViewAdapter, whose map of checked positions picks the doors. GenerateAutorizedNumberImpl
 * reads the form through the IVistorBasemessage getters and is called from onClick only once the
 * phone and the door choice pass; generateSuccess then reads the presenter's AuthorizedNumberModel
 * for the code, end time and total uses.
 */
package com.dornemex.wireless.community.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dornemex.wireless.R;
import com.dornemex.wireless.community.presenter.impl.GenerateAutorizedNumberImpl;
import com.dornemex.wireless.community.view.IVistorBasemessage;
import com.dornemex.wireless.config.MainApplication;
import com.dornemex.wireless.model.AuthorizedNumberModel;
import com.dornemex.wireless.model.DoorLockModel;
import com.dornemex.wireless.mvp.ui.adapter.GridViewAdapter;
import com.dornemex.wireless.okhttp.Api;
import com.dornemex.wireless.okhttp.http.HttpCallBack;
import com.dornemex.wireless.utils.StringUtils;
import com.dornemex.wireless.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import wireless.libs.model.BaseResp;

/**
 * A visitor's authorisation: the visitor's name and phone, the time span and number of uses, and
 * the community's doors to open; the licence code made for them is shown.
 */
public class VistorsAuthorizedActivity extends Activity implements IVistorBasemessage, View.OnClickListener {
    private final List<DoorLockModel> doors = new ArrayList<>();
    private GridViewAdapter adapter;
    private GenerateAutorizedNumberImpl presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vistors_authorized);
        // The fields hold times as text in this pattern, and the getters return whatever is typed.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        long now = System.currentTimeMillis();
        text(R.id.et_start_time).setText(format.format(new Date(now)));
        // The end defaults to one day later: 24 × 3600 × 1000 = 86,400,000 ms, so a 09:30 start
        // gives 09:30 the next day; the L keeps the product in long.
        text(R.id.et_end_time).setText(format.format(new Date(now + 24L * 3600 * 1000)));
        adapter = new GridViewAdapter(this, doors);
        ((GridView) findViewById(R.id.gv_doors)).setAdapter(adapter);
        findViewById(R.id.btn_generate).setOnClickListener(this);
        presenter = new GenerateAutorizedNumberImpl(this);
        MainApplication app = MainApplication.get();
        Api.getInstance().getListDoor(app.getUid(), app.getToken(), app.getCurrentCommunityId(), "",
                new HttpCallBack<BaseResp<ArrayList<DoorLockModel>>>() {
                    @Override
                    public void onSuccess(BaseResp<ArrayList<DoorLockModel>> resp) {
                        if (resp.getRetBody() != null) {
                            doors.addAll(resp.getRetBody());
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.show(getString(R.string.net_error));
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    private TextView text(int id) {
        return (TextView) findViewById(id);
    }

    @Override
    public void onClick(View v) {
        // The phone is checked before the doors, so only the first problem is shown.
        if (!StringUtils.validatePhoneNumber(getVistorPhone())) {
            ToastUtil.show(getString(R.string.enter_right_phone));
        } else if (getDoorIds().isEmpty()) {
            ToastUtil.show(getString(R.string.choose_door));
        } else {
            // getTimes returns only digit strings, so a missing or non-numeric count is sent as 1.
            presenter.generateAuthorizedNumber(getVistorName(), getVistorPhone(), getStartTime(), getEndTime(),
                    Integer.parseInt(getTimes()));
        }
    }

    @Override
    public String getTimes() {
        String times = text(R.id.et_times).getText().toString().trim();
        // E.g. "3" stays 3, while "", "-2" or "3x" become 1; "0" is all digits and passes.
        return times.matches("\\d+") ? times : "1";
    }

    @Override
    public String getVistorName() {
        return text(R.id.et_vistor_name).getText().toString().trim();
    }

    @Override
    public String getVistorPhone() {
        return text(R.id.et_vistor_phone).getText().toString().trim();
    }

    @Override
    public String getStartTime() {
        return text(R.id.et_start_time).getText().toString().trim();
    }

    @Override
    public String getEndTime() {
        return text(R.id.et_end_time).getText().toString().trim();
    }

    @Override
    public String getDoorIds() {
        StringBuilder ids = new StringBuilder();
        // The map's keys are positions in doors; each checked position adds its door id, e.g.
        // positions 0 and 2 with ids 5 and 9 give "5,9", in the map's iteration order. An empty
        // result means no door is checked.
        for (Map.Entry<Integer, Boolean> checked : adapter.getMap().entrySet()) {
            if (checked.getValue()) {
                ids.append(ids.length() > 0 ? "," : "").append(doors.get(checked.getKey()).getId());
            }
        }
        return ids.toString();
    }

    @Override
    public void generateSuccess() {
        // The model comes from the presenter, since this callback carries none.
        AuthorizedNumberModel code = presenter.getAuthorizedNumber();
        text(R.id.tv_license_code).setText(getString(R.string.license_code, code.getLicenseCode(), code.getEndTime(),
                code.getTotalTimes()));
    }
}
