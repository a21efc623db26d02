/*
 * Loads the house's tenants once in onCreate with the session's uid and token into a list the
 * adapter shares, and shows an empty notice when none come back. Clicks reach onClick through a
 * listener set on each row as it attaches, and the row's tag gives the list position. Confirming
 * in an AlertView sends removeRelation, and only a "000" status takes the tenant out of the list,
 * through the adapter.
 */
package com.dornemex.wireless.community.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dornemex.wireless.R;
import com.dornemex.wireless.community.ui.adapter.TenantAdaper;
import com.dornemex.wireless.config.MainApplication;
import com.dornemex.wireless.model.TenantModel;
import com.dornemex.wireless.mview.alertdialog.AlertView;
import com.dornemex.wireless.mview.alertdialog.OnItemClickListener;
import com.dornemex.wireless.okhttp.Api;
import com.dornemex.wireless.okhttp.http.HttpCallBack;
import com.dornemex.wireless.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import wireless.libs.model.BaseResp;

/**
 * The tenants of a house (extras "houseId", "houseName"); a tap on one offers to end its tenancy.
 */
public class TenantListActivity extends Activity implements View.OnClickListener {
    /**
     * Shared with the adapter; rows are added only by the load in onCreate and removed only
     * through adapter.removeItem.
     */
    private final List<TenantModel> tenants = new ArrayList<>();
    private TenantAdaper adapter;
    private String houseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setTitle(getIntent().getStringExtra("houseName"));
        houseId = getIntent().getStringExtra("houseId");
        adapter = new TenantAdaper(tenants, this);
        RecyclerView list = (RecyclerView) findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // Each row is tagged with its position by the adapter.
        list.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // A row that is recycled and attached again just gets the same listener again.
                view.setOnClickListener(TenantListActivity.this);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        MainApplication app = MainApplication.get();
        Api.getInstance().getListTenant(houseId, app.getUid(), app.getToken(), new HttpCallBack<BaseResp<List<TenantModel>>>() {
            @Override
            public void onSuccess(BaseResp<List<TenantModel>> resp) {
                if (resp.getRetBody() != null) {
                    tenants.addAll(resp.getRetBody());
                }
                adapter.notifyDataSetChanged();
                // The empty notice shows when no tenant came back, including when the body is
                // null.
                findViewById(R.id.tv_empty).setVisibility(tenants.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Call call, Exception e) {
                ToastUtil.show(getString(R.string.net_error));
            }
        });
    }

    @Override
    public void onClick(View row) {
        // The tenant object, not the position, is kept for the dialog, since the list may change
        // before confirm.
        final int position = (Integer) row.getTag();
        final TenantModel tenant = tenants.get(position);
        new AlertView(getString(R.string.remove_tenant), tenant.getRealName(), getString(R.string.cancel),
                new String[] {getString(R.string.confirm)}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int which) {
                // 0 is the index of confirm in the button array above; any other value leaves the
                // tenant.
                if (which == 0) {
                    remove(tenant);
                }
            }
        }).show();
    }

    private void remove(final TenantModel tenant) {
        Api.getInstance().removeRelation(houseId, tenant.getId(), MainApplication.get().getUid(), new HttpCallBack<BaseResp>() {
            @Override
            public void onSuccess(BaseResp resp) {
                if ("000".equals(resp.getRetStatus())) {
                    // The tenant is looked up again because its position may have changed since
                    // the dialog opened; if it is no longer there, nothing is removed.
                    int current = tenants.indexOf(tenant);
                    if (current >= 0) {
                        adapter.removeItem(current);
                    }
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
}
