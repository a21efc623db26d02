/*
 * Lists the patients of the logged-in counsellor. A tap opens the IM conversation with that
 * patient and a bottom pop-up of the patient's details. initgetData may run before onCreateView,
 * so loaded patients go into a list owned by the fragment, and the adapter built later over that
 * same list shows them. The view is refreshed only once it exists.
 */
package com.dornemex.wireless.imchat.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dornemex.wireless.R;
import com.dornemex.wireless.community.interfaces.OnClickListenerById;
import com.dornemex.wireless.config.MainApplication;
import com.dornemex.wireless.imchat.adapters.CouselorsPatientAdapter;
import com.dornemex.wireless.model.Patient;
import com.dornemex.wireless.mview.PatientPopWindows;
import com.dornemex.wireless.okhttp.Api;
import com.dornemex.wireless.okhttp.http.HttpCallBack;
import com.dornemex.wireless.utils.ToastUtil;
import com.netease.nim.uikit.api.NimUIKit;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import wireless.libs.model.BaseResp;

/**
 * A doctor's patients; a tap opens the conversation with the patient's details shown over it. The
 * list may be asked for before the view exists.
 */
public class InquiryFragment extends Fragment implements OnClickListenerById {
    private final List<Patient> patients = new ArrayList<>();
    private CouselorsPatientAdapter adapter;
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_list, container, false);
        adapter = new CouselorsPatientAdapter(getActivity(), patients);
        adapter.setClickListenerById(this);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        return view;
    }

    public void initgetData() {
        // MainApplication must already hold the consultation model, since its counselor id selects
        // whose patients are fetched.
        String counselorId = MainApplication.get().getCounselorPatientModel().getCounselorId();
        Api.getInstance().getConsultClienteles(counselorId, new HttpCallBack<BaseResp<List<Patient>>>() {
            @Override
            public void onSuccess(BaseResp<List<Patient>> resp) {
                // The list is cleared first so a reload replaces entries rather than appending
                // them; a null body leaves it empty.
                patients.clear();
                if (resp.getRetBody() != null) {
                    patients.addAll(resp.getRetBody());
                }
                if (view != null) {
                    adapter.notifyDataSetChanged();
                    // The empty-state text is shown only when no patients came back.
                    view.findViewById(R.id.tv_empty).setVisibility(patients.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // A failed load keeps the previous list and shows a fixed toast.
                ToastUtil.show("获取患者列表失败");
            }
        });
    }

    @Override
    public void onClikListenerId(int position, boolean isFinish) {
        Patient patient = patients.get(position);
        // The patient's mobile number serves as the IM account for the conversation.
        NimUIKit.startP2PSession(getActivity(), patient.getMobile());
        new PatientPopWindows(getActivity(), patient).showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
}
