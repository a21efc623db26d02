/*
 * Queries door-open records in one of two modes, fixed at creation by the "police" extra. In the
 * normal mode, the radio group picks the source and onCheckedChanged reloads the spinner's door
 * names; a name load, a new spinner selection or the query button then calls query. In police mode
 * the source and spinner are hidden, the doors come from the floor door list for "roleId", and
 * tapping one in the horizontal list queries it. Every path ends in query, which reads the date
 * field and refills the records list shared with the history adapter.
 */
package com.dornemex.wireless.community.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.dornemex.wireless.R;
import com.dornemex.wireless.community.ui.adapter.DoorPoliceAdapter;
import com.dornemex.wireless.community.ui.adapter.HistoryDoorAdapter;
import com.dornemex.wireless.community.ui.adapter.OnRecyItemClick;
import com.dornemex.wireless.config.MainApplication;
import com.dornemex.wireless.model.DoorLockModel;
import com.dornemex.wireless.model.HistoryDoorModel;
import com.dornemex.wireless.model.HistoryDoorName;
import com.dornemex.wireless.okhttp.Api;
import com.dornemex.wireless.okhttp.http.HttpCallBack;
import com.dornemex.wireless.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import wireless.libs.model.BaseResp;

/**
 * Door-open records, of one door or of all, on a date ("yyyy-MM-dd", or "yyyy-MM" for a month):
 * the smart community's doors or the houses' doors; for the police (extra "police", with "roleId"),
 * the doors they patrol in the current community.
 */
public class DoorHistoryActivity extends Activity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, AdapterView.OnItemSelectedListener {
    /**
     * The same list object is handed to HistoryDoorAdapter, so query changes it in place and only
     * has to notify the adapter.
     */
    private final List<HistoryDoorModel> records = new ArrayList<>();
    /**
     * The doors shown in police mode, filled once from the answer to getFloorDoorList.
     */
    private final List<DoorLockModel> policeDoors = new ArrayList<>();
    private HistoryDoorAdapter adapter;
    private DoorPoliceAdapter policeAdapter;
    private ArrayAdapter<String> names;
    private RadioGroup source;
    private Spinner door;
    /**
     * Index into policeDoors of the tapped door. It starts at 0, so the first door is queried as
     * soon as the list arrives.
     */
    private int policeDoor;
    private boolean police;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_door_history);
        police = getIntent().getBooleanExtra("police", false);
        adapter = new HistoryDoorAdapter(records, this);
        list(R.id.rv_history, adapter, LinearLayoutManager.VERTICAL);
        findViewById(R.id.btn_query).setOnClickListener(this);
        source = (RadioGroup) findViewById(R.id.rg_source);
        door = (Spinner) findViewById(R.id.sp_door);
        names = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, new ArrayList<String>());
        door.setAdapter(names);
        MainApplication app = MainApplication.get();
        if (police) {
            source.setVisibility(View.GONE);
            door.setVisibility(View.GONE);
            policeAdapter = new DoorPoliceAdapter(policeDoors, this);
            // A tap marks the door as chosen in the adapter, redraws the list to show the mark,
            // and queries that door at once.
            policeAdapter.setItemClick(new OnRecyItemClick() {
                @Override
                public void onItemClick(View view, int position) {
                    policeDoor = position;
                    policeAdapter.setWhich(position);
                    policeAdapter.notifyDataSetChanged();
                    query();
                }
            });
            list(R.id.rv_police_doors, policeAdapter, LinearLayoutManager.HORIZONTAL);
            // Records are queried only after this answer arrives, because query sends nothing
            // while policeDoors is empty.
            Api.getInstance().getFloorDoorList(app.getUid(), app.getToken(), getIntent().getStringExtra("roleId"),
                    app.getCurrentCommunityId(), "", new HttpCallBack<BaseResp<List<DoorLockModel>>>() {
                        @Override
                        public void onSuccess(BaseResp<List<DoorLockModel>> resp) {
                            if (resp.getRetBody() != null) {
                                policeDoors.addAll(resp.getRetBody());
                            }
                            policeAdapter.notifyDataSetChanged();
                            query();
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            ToastUtil.show(getString(R.string.net_error));
                        }
                    });
        } else {
            source.setOnCheckedChangeListener(this);
            door.setOnItemSelectedListener(this);
            // Checking the smart button fires onCheckedChanged, which loads that source's door
            // names and then queries, so the first records appear without a tap.
            source.check(R.id.rb_smart);
        }
    }

    /**
     * Gives a RecyclerView a non-reversed linear layout in the given direction and attaches the
     * adapter. It is used for both the records and the police doors.
     */
    private void list(int id, RecyclerView.Adapter<?> adapter, int orientation) {
        RecyclerView list = (RecyclerView) findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(this, orientation, false));
        list.setAdapter(adapter);
    }

    /** The door names of the records' source. */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        MainApplication app = MainApplication.get();
        // One callback serves both sources. It rebuilds the spinner with the "all doors" entry at
        // position 0, followed by the names in the server's order.
        HttpCallBack<BaseResp<List<HistoryDoorName>>> callBack = new HttpCallBack<BaseResp<List<HistoryDoorName>>>() {
            @Override
            public void onSuccess(BaseResp<List<HistoryDoorName>> resp) {
                names.clear();
                names.add(getString(R.string.all_doors));
                if (resp.getRetBody() != null) {
                    for (HistoryDoorName name : resp.getRetBody()) {
                        names.add(name.getEntranceGuardName());
                    }
                }
                // Resetting to position 0 makes a new source start from all of its doors, rather
                // than from a position that belonged to the old list.
                door.setSelection(0);
                query();
            }

            @Override
            public void onError(Call call, Exception e) {
                ToastUtil.show(getString(R.string.net_error));
            }
        };
        // The smart source's names are requested for the current community. The other source's
        // names are requested with only the user's credentials.
        if (checkedId == R.id.rb_smart) {
            Api.getInstance().getSmartDoorsName(app.getCurrentCommunityId(), app.getUid(), app.getToken(), callBack);
        } else {
            Api.getInstance().getDoorsName(app.getUid(), app.getToken(), callBack);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        query();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onClick(View v) {
        query();
    }

    /**
     * The date is taken trimmed from the field and is not checked here. An empty field is sent as
     * an empty string.
     */
    private void query() {
        MainApplication app = MainApplication.get();
        String date = ((TextView) findViewById(R.id.et_date)).getText().toString().trim();
        HttpCallBack<BaseResp<List<HistoryDoorModel>>> callBack = new HttpCallBack<BaseResp<List<HistoryDoorModel>>>() {
            @Override
            public void onSuccess(BaseResp<List<HistoryDoorModel>> resp) {
                // Old records are cleared first, so a null body shows the empty text rather than
                // the previous answer.
                records.clear();
                if (resp.getRetBody() != null) {
                    records.addAll(resp.getRetBody());
                }
                adapter.notifyDataSetChanged();
                findViewById(R.id.tv_empty).setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Call call, Exception e) {
                ToastUtil.show(getString(R.string.net_error));
            }
        };
        if (police) {
            // If this runs before the doors arrive, it returns without sending a request.
            if (!policeDoors.isEmpty()) {
                Api.getInstance().getPoliceOpenList(date, policeDoors.get(policeDoor).getName(), "",
                        app.getCurrentCommunityId(), app.getToken(), "1", "50", callBack);
            }
            return;
        }
        // Position 0 is the "all doors" entry and is sent as an empty name. For example, position
        // 2 sends the second name the server returned.
        String name = door.getSelectedItemPosition() > 0 ? (String) door.getSelectedItem() : "";
        if (source.getCheckedRadioButtonId() == R.id.rb_smart) {
            Api.getInstance().getOpenSmartHistory(app.getCurrentCommunityId(), date, name, "", app.getUid(),
                    app.getToken(), "1", "50", callBack);
        } else {
            // Unlike the smart query, this request sends an empty first argument instead of the
            // community id.
            Api.getInstance().getOpenHistory("", date, name, "", app.getUid(), app.getToken(), "1", "50", callBack);
        }
    }
}
