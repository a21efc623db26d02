/*
 * Keeps the shown communities in a list shared with CommunityAdapter and reloads it from the
 * server on every text change, starting with an empty keyword. Each request takes a sequence
 * number, and only the answer to the newest request is applied. This way, answers arriving out of
 * order cannot show results for older text. A tap stores the community in MainApplication and
 * closes the screen.
 */
package com.dornemex.wireless.community.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.dornemex.wireless.R;
import com.dornemex.wireless.community.ui.adapter.CommunityAdapter;
import com.dornemex.wireless.config.MainApplication;
import com.dornemex.wireless.model.CommunityModel;
import com.dornemex.wireless.mview.alertdialog.OnItemClickListener;
import com.dornemex.wireless.okhttp.Api;
import com.dornemex.wireless.okhttp.http.HttpCallBack;
import com.dornemex.wireless.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import wireless.libs.model.BaseResp;

/**
 * Chooses the current community from the server's list, searched by the text typed; the chosen one
 * is kept in MainApplication and the screen returns RESULT_OK.
 */
public class SelectCommunityActivity extends Activity implements TextWatcher, OnItemClickListener {
    private final List<CommunityModel> communities = new ArrayList<>();
    private CommunityAdapter adapter;
    /**
     * The number of the newest search sent. Each answer compares its own number with it to detect
     * stale results.
     */
    private int searchSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_community);
        adapter = new CommunityAdapter(this, communities);
        adapter.setOnItemClickListener(this);
        RecyclerView list = (RecyclerView) findViewById(R.id.rv_community);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        ((EditText) findViewById(R.id.et_search)).addTextChangedListener(this);
        search("");
    }

    private void search(final String keyword) {
        // For example, onCreate sends seq 1 for "", and typing "a" then "ab" sends 2 and 3. If the
        // answer for "a" arrives after the one for "ab", its 2 differs from searchSeq 3 and it is
        // dropped.
        final int seq = ++searchSeq;
        Api.getInstance().getCommunityList(20, 1, keyword, "", MainApplication.get().getToken(),
                new HttpCallBack<BaseResp<ArrayList<CommunityModel>>>() {
                    @Override
                    public void onSuccess(BaseResp<ArrayList<CommunityModel>> resp) {
                        if (seq != searchSeq) {
                            return;
                        }
                        communities.clear();
                        if (resp.getRetBody() != null) {
                            communities.addAll(resp.getRetBody());
                        }
                        // The adapter is given the keyword that produced these rows, not whatever
                        // text the field holds now.
                        adapter.setSearchContent(keyword);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.show(getString(R.string.net_error));
                    }
                });
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after each edit, trimmed, so typing a trailing space sends the same keyword again.
        search(s.toString().trim());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onItemClick(Object item, int position) {
        // The item is cast, so the adapter's listener must pass a CommunityModel.
        CommunityModel community = (CommunityModel) item;
        // Stored before finishing, so the caller can read the new community when it receives
        // RESULT_OK.
        MainApplication.get().setCurrentCommunity(community.getId(), community.getName());
        setResult(RESULT_OK);
        finish();
    }
}
