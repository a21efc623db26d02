/*
 * Loads the owner's houses once, in onCreate, into a list shared with HouseAdapter. Tapping a
 * house opens TenantListActivity with that house's id and name in the extras "houseId" and
 * "houseName".
 */
package com.dornemex.wireless.community.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dornemex.wireless.R;
import com.dornemex.wireless.community.ui.adapter.HouseAdapter;
import com.dornemex.wireless.community.ui.adapter.OnRecyItemClick;
import com.dornemex.wireless.config.MainApplication;
import com.dornemex.wireless.model.HouseModel;
import com.dornemex.wireless.okhttp.Api;
import com.dornemex.wireless.okhttp.http.HttpCallBack;
import com.dornemex.wireless.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import wireless.libs.model.BaseResp;

/**
 * The owner's houses; a tap shows the house's tenants.
 */
public class HouseListActivity extends Activity {
    /**
     * Shared by reference with the adapter. It is filled only by the single request in onCreate,
     * so it is never cleared.
     */
    private final List<HouseModel> houses = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        final HouseAdapter adapter = new HouseAdapter(houses, this);
        adapter.setItemClick(new OnRecyItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes houses directly, because the adapter shows this same list.
                HouseModel house = houses.get(position);
                startActivity(new Intent(HouseListActivity.this, TenantListActivity.class)
                        .putExtra("houseId", house.getId()).putExtra("houseName", house.getHouseName()));
            }
        });
        RecyclerView list = (RecyclerView) findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        MainApplication app = MainApplication.get();
        Api.getInstance().getHouseList(app.getUid(), app.getToken(), new HttpCallBack<BaseResp<List<HouseModel>>>() {
            @Override
            public void onSuccess(BaseResp<List<HouseModel>> resp) {
                // A null body means no houses: the server's message is shown, and because the list
                // is still empty, the empty text appears.
                if (resp.getRetBody() != null) {
                    houses.addAll(resp.getRetBody());
                } else {
                    ToastUtil.show(resp.getRetMsg());
                }
                // The adapter is notified on both branches, so the list and the empty text match
                // what was received.
                adapter.notifyDataSetChanged();
                findViewById(R.id.tv_empty).setVisibility(houses.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Call call, Exception e) {
                ToastUtil.show(getString(R.string.net_error));
            }
        });
    }
}
