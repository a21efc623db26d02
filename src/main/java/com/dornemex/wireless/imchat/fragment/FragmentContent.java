/*
 * Lists a patient's doctors for one department page and opens an IM conversation with the tapped
 * doctor. The page fetches the user's full counsellor list by uid and keeps only entries whose
 * major equals the page title, unless groupId is "-1" or "0", where every entry passes. The
 * doctors list and the adapter of display strings are filled in step, so a row's position indexes
 * its doctor.
 */
package com.dornemex.wireless.imchat.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dornemex.wireless.R;
import com.dornemex.wireless.config.MainApplication;
import com.dornemex.wireless.model.CouselorModel;
import com.dornemex.wireless.okhttp.Api;
import com.dornemex.wireless.okhttp.http.HttpCallBack;
import com.netease.nim.uikit.api.NimUIKit;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import wireless.libs.model.BaseResp;

/**
 * A department's page (arguments "title" and "groupId"): the patient's doctors in it; "-1" (followed)
 * and "0" (all) show every one. A tap opens the conversation.
 */
public class FragmentContent extends Fragment {
    /**
     * This list runs parallel to names: entry i here is the doctor shown in row i.
     */
    private final List<CouselorModel> doctors = new ArrayList<>();
    private ArrayAdapter<String> names;

    public static Fragment getInstance(Bundle bundle) {
        FragmentContent fragment = new FragmentContent();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_content, container, false);
        ((TextView) view.findViewById(R.id.tv_section)).setText(getArguments().getString("title"));
        names = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView list = (ListView) view.findViewById(R.id.lv_doctors);
        list.setAdapter(names);
        list.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View v, int position, long id) {
                // Looking up by row position works because doctors and names are always cleared
                // and refilled together.
                NimUIKit.startP2PSession(getActivity(), doctors.get(position).getAccid());
            }
        });
        // The first load starts only after the adapter exists, since onSuccess writes to it.
        update();
        return view;
    }

    /** Loads the page's doctors again. */
    public void update() {
        final String groupId = getArguments().getString("groupId");
        final String title = getArguments().getString("title");
        Api.getInstance().getConsultCounselors(MainApplication.get().getUid(), new HttpCallBack<BaseResp<List<CouselorModel>>>() {
            @Override
            public void onSuccess(BaseResp<List<CouselorModel>> resp) {
                doctors.clear();
                names.clear();
                if (resp.getRetBody() != null) {
                    for (CouselorModel doctor : resp.getRetBody()) {
                        // For example, on a page whose title is a department name, a doctor whose
                        // major is exactly that text is kept; a page with groupId "0" keeps every
                        // doctor whatever the major.
                        if ("-1".equals(groupId) || "0".equals(groupId) || title.equals(doctor.getMajor())) {
                            doctors.add(doctor);
                            names.add(doctor.getName() + "  " + doctor.getMajor());
                        }
                    }
                }
            }

            // A failed load leaves the current list as it was.
            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }
}
