/*
 * Acts as the view for OpendoorPresentImpl: onCreate asks it for the current community's doors,
 * and the presenter answers through the IOpenDoorView callbacks below, which fill the shared doors
 * list and redraw the adapter. A tap marks the door "openning" and sends one open request;
 * openDoorSuccess or openDoorFailed then writes the result and the authorisation into that same
 * door through opened(). Adding a door by code may move the app to another current community,
 * after which the doors are loaded again.
 */
package com.dornemex.wireless.community.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dornemex.wireless.R;
import com.dornemex.wireless.community.presenter.impl.OpendoorPresentImpl;
import com.dornemex.wireless.community.view.IOpenDoorView;
import com.dornemex.wireless.config.MainApplication;
import com.dornemex.wireless.model.AuthorizedNumberModel;
import com.dornemex.wireless.model.CommunityModel;
import com.dornemex.wireless.model.DoorLockModel;
import com.dornemex.wireless.mview.alertdialog.OnItemClickListener;
import com.dornemex.wireless.mvp.ui.adapter.DoorOpenAdapter;
import com.dornemex.wireless.utils.StringUtils;
import com.dornemex.wireless.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The current community's doors: a tap opens one (opening, then its result, then back to closed);
 * a door is added by its licence code.
 */
public class SmartOpenDoorActivity extends Activity implements IOpenDoorView, OnItemClickListener, View.OnClickListener {
    /** The authorisation that the last door opened with. */
    public static AuthorizedNumberModel authorizedNumberMain;

    /**
     * Shared by reference with the adapter, so it is cleared and refilled in place and each change
     * is followed by notifyDataSetChanged.
     */
    private final List<DoorLockModel> doors = new ArrayList<>();
    private DoorOpenAdapter adapter;
    private OpendoorPresentImpl presenter;
    /**
     * The door whose open request is in flight, or null; it lets one request run at a time and
     * tells opened() which row the reply belongs to.
     */
    private DoorLockModel opening;
    private EditText licenseCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_open_door);
        setTitle(MainApplication.get().getCurrentCommunityName());
        adapter = new DoorOpenAdapter(this, doors);
        adapter.setOnItemClickListener(this);
        RecyclerView list = (RecyclerView) findViewById(R.id.rv_doors);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        licenseCode = (EditText) findViewById(R.id.et_license_code);
        findViewById(R.id.btn_add_door).setOnClickListener(this);
        presenter = new OpendoorPresentImpl(this);
        loadDoors();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    private void loadDoors() {
        MainApplication app = MainApplication.get();
        presenter.getDoors(app.getUid(), app.getToken(), app.getCurrentCommunityId(), "");
    }

    @Override
    public void onItemClick(Object item, int position) {
        DoorLockModel door = (DoorLockModel) item;
        // A tap while another door is opening is dropped, not queued.
        if (opening != null) {
            return;
        }
        opening = door;
        door.setOpenResult("openning");
        adapter.notifyDataSetChanged();
        MainApplication app = MainApplication.get();
        presenter.openDoor(app.getUid(), app.getToken(), app.getCurrentCommunityId(), door.getId(),
                door.getEntranceGuardUuid(), "", door.getName(), "1");
    }

    @Override
    public void onClick(View v) {
        String code = licenseCode.getText().toString().trim();
        // A blank or all-space code is refused before any request is sent.
        if (StringUtils.isEmpty(code)) {
            ToastUtil.show(getString(R.string.enter_license_code));
            return;
        }
        MainApplication app = MainApplication.get();
        presenter.addDoor(app.getUid(), app.getToken(), app.getCurrentCommunityId(), code);
    }

    @Override
    public void getDoorsSuccess(List<DoorLockModel> list) {
        doors.clear();
        // A null list counts as empty and shows the no-door notice.
        if (list != null) {
            doors.addAll(list);
        }
        adapter.notifyDataSetChanged();
        findViewById(R.id.tv_no_door).setVisibility(doors.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getDoorsFailed() {
    }

    @Override
    public void openDoorSuccess(AuthorizedNumberModel authorizedNumberModel) {
        // Kept in the static field only on success; a failure leaves the previous value there.
        authorizedNumberMain = authorizedNumberModel;
        opened("openSuccess", authorizedNumberModel);
    }

    @Override
    public void openDoorFailed(String msg) {
        ToastUtil.show(msg);
        opened("openFailed", null);
    }

    private void opened(String result, AuthorizedNumberModel authorizedNumber) {
        // A reply with no door in flight changes nothing; clearing opening lets the next tap
        // through.
        if (opening != null) {
            opening.setAutuorizedNumber(authorizedNumber);
            opening.setOpenResult(result);
            opening = null;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addDoorSuccess(CommunityModel model) {
        ToastUtil.show(getString(R.string.add_door_success));
        licenseCode.setText("");
        // Only a reply with a non-empty community id switches the app's current community and
        // title, so the reload below reads the new community.
        if (model != null && !StringUtils.isEmpty(model.getId())) {
            MainApplication.get().setCurrentCommunity(model.getId(), model.getName());
            setTitle(model.getName());
        }
        loadDoors();
    }

    @Override
    public void addDoorFailed() {
    }

    @Override
    public void showError(int errorCode) {
        ToastUtil.showError(this, errorCode);
    }
}
