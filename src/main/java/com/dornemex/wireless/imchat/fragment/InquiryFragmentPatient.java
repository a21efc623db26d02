/*
 * Lists the counsellors of the user whose uid is passed in, and opens the IM conversation with a
 * tapped counsellor's accid. getConsultCounselors may be called before onCreateView, so results go
 * into a list owned by the fragment, which the adapter later wraps. The view is updated only once
 * it exists.
 */
package com.dornemex.wireless.imchat.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dornemex.wireless.R;
import com.dornemex.wireless.community.interfaces.OnClickListenerById;
import com.dornemex.wireless.imchat.adapters.CouselorsAdapter;
import com.dornemex.wireless.model.CouselorModel;
import com.dornemex.wireless.okhttp.Api;
import com.dornemex.wireless.okhttp.http.HttpCallBack;
import com.dornemex.wireless.utils.ToastUtil;
import com.netease.nim.uikit.api.NimUIKit;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import wireless.libs.model.BaseResp;

/**
 * A patient's counsellors, with their unread messages; a tap opens the conversation. The list may
 * be asked for before the view exists.
 */
public class InquiryFragmentPatient extends Fragment implements OnClickListenerById {
    private final List<CouselorModel> counselors = new ArrayList<>();
    private CouselorsAdapter adapter;
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_list, container, false);
        adapter = new CouselorsAdapter(getActivity(), counselors);
        adapter.setClickListenerById(this);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        return view;
    }

    public void getConsultCounselors(String uid) {
        Api.getInstance().getConsultCounselors(uid, new HttpCallBack<BaseResp<List<CouselorModel>>>() {
            @Override
            public void onSuccess(BaseResp<List<CouselorModel>> resp) {
                // Each reload replaces the entries rather than appending them; a null body gives
                // an empty list, which shows the empty-state text once the view exists.
                counselors.clear();
                if (resp.getRetBody() != null) {
                    counselors.addAll(resp.getRetBody());
                }
                if (view != null) {
                    adapter.notifyDataSetChanged();
                    view.findViewById(R.id.tv_empty).setVisibility(counselors.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // On failure the previous list stays and a fixed toast appears.
                ToastUtil.show("获取医生列表失败");
            }
        });
    }

    @Override
    public void onClikListenerId(int position, boolean isFinish) {
        // The position indexes the same list the adapter shows, so the tapped row's accid is the
        // one used.
        NimUIKit.startP2PSession(getActivity(), counselors.get(position).getAccid());
    }
}
