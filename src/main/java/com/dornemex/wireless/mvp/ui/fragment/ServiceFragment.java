/*
 * Shows a vertical list of live items, filled either from a JSON string cached in shared
 * preferences or from the live-info API, and swaps the list for an error panel when the network is
 * down or a request fails. onCreateView wires the views, then initData fills the list from the
 * "liveList" cache or the network and, in both cases, starts updateLiveListInfo to store a fresh
 * copy under "dgliveList". The retry button calls swshresh, which reads that second copy.
 * liveLists is shared with the adapter, so every load clears and refills it in place before
 * notifying the adapter.
 */
package com.dornemex.wireless.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.analytics.MobclickAgent;
import com.dornemex.wireless.R;
import com.dornemex.wireless.config.EventBusType;
import com.dornemex.wireless.model.LiveList;
import com.dornemex.wireless.mvp.presenter.IServicePresenter;
import com.dornemex.wireless.mvp.presenter.IWirelessPresenter;
import com.dornemex.wireless.mvp.presenter.impl.ServicePresenterImpl;
import com.dornemex.wireless.mvp.presenter.impl.WirelessPresenterImpl;
import com.dornemex.wireless.mvp.ui.activity.SearchActivity;
import com.dornemex.wireless.mvp.ui.adapter.ListLiveAdapter;
import com.dornemex.wireless.mvp.ui.base.BaseFragment;
import com.dornemex.wireless.mvp.view.IServiceView;
import com.dornemex.wireless.utils.LogUtils;
import com.dornemex.wireless.utils.NetUtils;
import com.dornemex.wireless.utils.SPUtils;
import com.dornemex.wireless.utils.StringUtils;
import com.dornemex.wireless.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

import wireless.libs.bean.resp.FindList;
import wireless.libs.model.BaseResp;
import wireless.libs.okhttp.Api;
import com.dornemex.wireless.okhttp.http.HttpCallBack;

@NBSInstrumented
public class ServiceFragment extends BaseFragment implements IServiceView, View.OnClickListener {
    private TextView video_net_error_btn;
    private RecyclerView frag_live_recyler;
    /**
     * The same list instance is handed to ListLiveAdapter, so it is only cleared and refilled,
     * never reassigned; otherwise the adapter would keep showing the old items.
     */
    private List<LiveList> liveLists = new ArrayList<>();
    private ListLiveAdapter adapter;
    private String liveListInfo;
    /**
     * Holds the list most recently parsed or received; it is reassigned on each load, and
     * liveLists receives copies of its items through addAll.
     */
    private List<LiveList> liveLists_json = new ArrayList<>();
    private Gson gson = new Gson();
    /**
     * Error panel shown in place of the recycler when there is no network or a request fails.
     */
    private LinearLayout mServiceParentGroup;
    private TextView mSearchTv;
    private IServicePresenter iServicePresenter;
    private IWirelessPresenter iWirelessPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // initView must run before initData, because initData touches the recycler, the panel and
        // the adapter.
        View view = inflater.inflate(R.layout.fragment_service, null);
        initView(view);
        initData();
        return view;
    }

    public void initView(View view) {
        mServiceParentGroup = findView(view, R.id.service_parent_group);
        mSearchTv = findView(view, R.id.search_tv);
        mSearchTv.setOnClickListener(this);
        video_net_error_btn = findView(view, R.id.video_net_error_btn);
        video_net_error_btn.setOnClickListener(this);
        frag_live_recyler = view.findViewById(R.id.frag_live_recyler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        frag_live_recyler.setLayoutManager(layoutManager);
        adapter = new ListLiveAdapter(liveLists, getActivity());
        frag_live_recyler.setAdapter(adapter);
    }

    public void initData() {
        // Guards against a second registration of the same subscriber, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        iWirelessPresenter = new WirelessPresenterImpl(this);
        iServicePresenter = new ServicePresenterImpl(this);
        // Only hides the list here; the retry path in swshresh is what shows it again.
        if (isAdded() && getActivity() != null && !NetUtils.isNetworkAvailable(getActivity())) {
            frag_live_recyler.setVisibility(View.GONE);
            mServiceParentGroup.setVisibility(View.VISIBLE);
        }
        liveListInfo = SPUtils.get(getActivity(), "liveList", "");
        LogUtils.d("LiveFragment", liveListInfo);
        // A string of four characters or fewer, such as "[]" or "null", is treated as having no
        // cached list and triggers a network load.
        if (StringUtils.isEmpty(liveListInfo) || liveListInfo.length() <= 4) {
            getLiveList();
        } else {
            liveLists.clear();
            // The TypeToken keeps the generic element type, so Gson builds LiveList objects rather
            // than plain maps.
            liveLists_json = gson.fromJson(liveListInfo, new TypeToken<List<LiveList>>() {
            }.getType());
            liveLists.addAll(liveLists_json);
            if (liveLists != null && liveLists.size() > 0) {
                adapter.notifyDataSetChanged();
            }
        }
        // Runs after either branch, so a cold start can have two requests in flight at once.
        updateLiveListInfo();
    }

    /**
     * Retry handler: sets visibility from the current network state, then reloads the list.
     */
    public void swshresh() {
        if (isAdded() && getActivity() != null && !NetUtils.isNetworkAvailable(getActivity())) {
            frag_live_recyler.setVisibility(View.GONE);
            mServiceParentGroup.setVisibility(View.VISIBLE);
        } else {
            frag_live_recyler.setVisibility(View.VISIBLE);
            mServiceParentGroup.setVisibility(View.GONE);
        }
        // This reads "dgliveList", the copy written by updateLiveListInfo, not the "liveList"
        // cache that initData reads. It falls back to the network when that string holds no list.
        liveListInfo = SPUtils.get(getActivity(), "dgliveList", "");
        LogUtils.d("LiveFragment", liveListInfo);
        if (StringUtils.isEmpty(liveListInfo) || liveListInfo.length() <= 4) {
            getLiveList();
        } else {
            liveLists.clear();
            liveLists_json = gson.fromJson(liveListInfo, new TypeToken<List<LiveList>>() {
            }.getType());
            liveLists.addAll(liveLists_json);
            if (liveLists != null && liveLists.size() > 0) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void getLiveList() {
        // The dialog opened here is closed on every path: both success branches and onError.
        showDloag();
        Api.getInstance().getliveInfo(new HttpCallBack<BaseResp<List<LiveList>>>() {
            @Override
            public void onSuccess(BaseResp<List<LiveList>> resp) throws JSONException {
                // "000" marks success; using the literal as the receiver keeps a null status from
                // throwing.
                if ("000".equals(resp.getRetStatus())) {
                    liveLists.clear();
                    liveLists_json = resp.getRetBody();
                    // Stores the response under "liveList", so the next initData fills the list
                    // from the cache instead of the network.
                    SPUtils.putForAgr("liveList", gson.toJson(liveLists_json));
                    liveLists.addAll(liveLists_json);
                    if (liveLists != null) {
                        adapter.notifyDataSetChanged();
                    }
                    closeDloag();
                } else {
                    closeDloag();
                    // On a non-success status the shown list stays as it was and only the server
                    // message appears.
                    ToastUtil.show(resp.getRetMsg());
                }
            }

            @Override
            public void onError(Call request, Exception e) {
                closeDloag();
                // A failed request replaces the list with the error panel.
                frag_live_recyler.setVisibility(View.GONE);
                mServiceParentGroup.setVisibility(View.VISIBLE);
            }
        });
    }

    // Refreshes the cached list under "dgliveList" without touching the displayed one
    public void updateLiveListInfo(){
        // Shows no dialog and leaves liveLists alone; the only effect on success is the stored
        // string.
        Api.getInstance().getliveInfo(new HttpCallBack<BaseResp<List<LiveList>>>() {
            @Override
            public void onSuccess(BaseResp<List<LiveList>> resp) throws JSONException {
                if ("000".equals(resp.getRetStatus())) {
                    // Clearing this list does not empty the screen, because liveLists holds its
                    // own copies of the items.
                    liveLists_json.clear();
                    liveLists_json = resp.getRetBody();
                    SPUtils.putForAgr("dgliveList", gson.toJson(liveLists_json));
                } else {
                    ToastUtil.show(resp.getRetMsg());
                }
            }

            @Override
            public void onError(Call request, Exception e) {
                frag_live_recyler.setVisibility(View.GONE);
                mServiceParentGroup.setVisibility(View.VISIBLE);
            }
        });
    }
    @Subscribe
    public void onEventMainThread(EventBusType event) {
        // Only events whose message equals 5 switch the screen to the error panel; all others are
        // ignored.
        if (event.getMsg() == 5) {
            frag_live_recyler.setVisibility(View.GONE);
            mServiceParentGroup.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // BaseFragment gets the click first, before the ids handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.video_net_error_btn:
                swshresh();
                break;
            case R.id.search_tv:
                // Logs an analytics event before opening search.
                MobclickAgent.onEvent(getActivity(),"life_search");
                // Empty strings for key and value put no real data into the extras.
                startActivity(SearchActivity.class, "", "", "", "");
                break;
        }
    }

    /**
     * Required by IServiceView; this screen does nothing with the result.
     */
    @Override
    public void getFindSuccess(FindList findList) {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both presenters are created together in initData, so they are either both set or both
        // null.
        if (null != iServicePresenter && null != iWirelessPresenter) {
            iServicePresenter.onDestroy();
            iWirelessPresenter.onDestroy();
        }
        // Pairs with the registration in initData, so a destroyed fragment gets no more events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 避免空指针异常
     *
     * @param activity
     * @param key
     * @param value
     * @param titleKey
     * @param titleValue
     */
    public void startActivity(Class activity, String key, String value, String titleKey, String titleValue) {
        // The Intent needs an attached activity as its context; when the fragment is detached the
        // call does nothing.
        if (isAdded() && getActivity() != null) {
            Intent intent = new Intent(getActivity(), activity);
            intent.putExtra(key, value);
            intent.putExtra(titleKey, titleValue);
            startActivity(intent);
        }
    }
}
