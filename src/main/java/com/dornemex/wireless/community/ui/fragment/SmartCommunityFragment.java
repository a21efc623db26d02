/*
 * Shows the community services screen. It reads the current community name from MainApplication,
 * asks Api for a menu configuration, and reveals up to three service buttons based on flags in the
 * reply. onCreateView binds the views and then calls initData, and onResume calls initData again,
 * so the name and the menu request run each time the fragment resumes. A failed request or a
 * non-"000" status hides the button row and shows a retry panel whose button calls getMenus again.
 * Each service button first passes through isThereCommunity, which can redirect to login or show a
 * toast instead of opening the service screen.
 */
package com.dornemex.wireless.community.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dornemex.wireless.R;
import com.dornemex.wireless.community.ui.activity.LoginActivity;
import com.dornemex.wireless.community.ui.activity.ScanCodeActivity;
import com.dornemex.wireless.community.ui.activity.SelectCommunityActivity;
import com.dornemex.wireless.community.ui.activity.SmartOpenDoorActivity;
import com.dornemex.wireless.community.ui.activity.VistorsAuthorizedActivity;
import com.dornemex.wireless.config.MainApplication;
import com.dornemex.wireless.model.HomeMenuModel;
import com.dornemex.wireless.mvp.ui.base.BaseFragment;
import com.dornemex.wireless.okhttp.Api;
import com.dornemex.wireless.okhttp.http.HttpCallBack;
import com.dornemex.wireless.utils.StringUtils;
import com.dornemex.wireless.utils.ToastUtil;

import okhttp3.Call;

import org.json.JSONException;

import wireless.libs.model.BaseResp;

@NBSInstrumented
public class SmartCommunityFragment extends BaseFragment implements View.OnClickListener {
    private ImageView iv_location;
    private TextView tv_location_name; //  地址名称
    /**
     * Starts with the visibility set in the layout; only initMenu makes it visible, when the menu
     * flag is 1.
     */
    private RelativeLayout rl_open_door;//"小区开门"按钮
    private RelativeLayout rl_vistor_authorized;//"访客授权"按钮
    private RelativeLayout rl_open_talk;//"对讲开门"按钮
    private ImageView title_return_iv;

    /**
     * Retry panel; getMenus keeps it shown exactly when ll_smart_btns is hidden, and the reverse.
     */
    private LinearLayout ll_load_failed;
    private TextView tv_load_again;//重新加载,刷新页面
    private LinearLayout ll_smart_btns;//三个按钮

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout's root layout parameters are not applied
        // against the container.
        View view = inflater.inflate(R.layout.fragment_smart_community, null);
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        rl_open_door = findView(view, R.id.rl_open_door);//小区开门
        rl_open_door.setOnClickListener(this);
        rl_vistor_authorized = findView(view, R.id.rl_vistor_authorized);//访客授权
        rl_vistor_authorized.setOnClickListener(this);
        rl_open_talk = findView(view, R.id.rl_open_talk);//对讲开门
        rl_open_talk.setOnClickListener(this);
        tv_location_name = findView(view, R.id.tv_location_name);//小区名称
        tv_location_name.setOnClickListener(this);
        iv_location = findView(view, R.id.iv_location);//小区名称后面的定位按钮
        iv_location.setOnClickListener(this);

        ll_load_failed = findView(view, R.id.ll_load_failed);
        tv_load_again = findView(view, R.id.tv_load_again);
        tv_load_again.setOnClickListener(this);

        ll_smart_btns = findView(view, R.id.ll_smart_btns);

        title_return_iv = findView(view, R.id.title_return_iv);
        title_return_iv.setOnClickListener(this);
    }

    /**
     * Runs from onCreateView and from every onResume, so a community picked on another screen
     * shows up here when the user returns.
     */
    public void initData() {
        String community = MainApplication.get().getCurrentCommunityName();
        if (StringUtils.isEmpty(community)) {
            tv_location_name.setText("请选择小区");
        } else {
            tv_location_name.setText(community);
        }

        // Each call sends a new menu request; on first display both onCreateView and onResume
        // reach this line.
        getMenus();
    }

    /**
     * Both callbacks toggle the same pair of views, so after any reply exactly one of the retry
     * panel and the button row is visible.
     */
    public void getMenus(){
        Api.getInstance().getMenuManage(new HttpCallBack<BaseResp<HomeMenuModel>>() {
            @Override
            public void onSuccess(BaseResp<HomeMenuModel> resp) throws JSONException {
                // Only the "000" status counts as success. Any other status shows the retry panel
                // and hides the button row.
                if ("000".equals(resp.getRetStatus())) {
                    ll_load_failed.setVisibility(View.GONE);
                    ll_smart_btns.setVisibility(View.VISIBLE);
                    HomeMenuModel menu=resp.getRetBody();
                    initMenu(menu);
                } else {
                    ll_load_failed.setVisibility(View.VISIBLE);
                    ll_smart_btns.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Call request, Exception e) {
                ll_load_failed.setVisibility(View.VISIBLE);
                ll_smart_btns.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Buttons are only ever made visible here. A later reply with a flag other than 1 leaves an
     * already visible button as it is, and a button with a hidden layout default stays hidden.
     */
    public void initMenu(HomeMenuModel homeMenu) {
        //智能开门
        if(homeMenu.getIntelligentOpenDoor()==1){
            rl_open_door.setVisibility(View.VISIBLE);
        }
        if(homeMenu.getVisitorAuthorization()==1){
            rl_vistor_authorized.setVisibility(View.VISIBLE);
        }
        if(homeMenu.getTalkbackOpenDoor()==1){
            rl_open_talk.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // The enter call here and the exit call at the end of onClick bracket every click,
        // including ids that match no case.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.rl_open_door://小区开门
                // The service screens open only when isThereCommunity returns true; otherwise that
                // method has already started login or shown a toast.
                if (isThereCommunity()) {
                    Intent intent1 = new Intent(getActivity(), SmartOpenDoorActivity.class);
                    getActivity().startActivity(intent1);
                }
                break;
            case R.id.rl_vistor_authorized://访客授权
                if(isThereCommunity()) {
                    Intent intent = new Intent(getActivity(), VistorsAuthorizedActivity.class);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.rl_open_talk://对讲开门
                if(isThereCommunity()) {
                    Intent intent = new Intent(getActivity(), ScanCodeActivity.class);
                    // The "type" extra set to "door" is what separates this use of
                    // ScanCodeActivity from its other callers.
                    intent.putExtra("type", "door");
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.title_return_iv:
                getActivity().finish();
                break;
            case R.id.iv_location://定位按钮
            case R.id.tv_location_name://小区名称
                Intent intent4 = new Intent(getActivity(), SelectCommunityActivity.class);
                // Started on the host activity, so the result with request code 22 goes to the
                // activity's onActivityResult, not this fragment's. The refreshed name appears
                // through onResume.
                getActivity().startActivityForResult(intent4, 22);
                break;
            case R.id.tv_load_again://重新加载
                getMenus();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Returns true only when no login is needed and a community id is stored. For example, a
     * logged-in user with an empty community id gets the toast and false.
     */
    private boolean isThereCommunity() {
        boolean hasCommunity = false;
        if (MainApplication.get().needLogin()) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            // Started from the fragment, so the login result is routed back to this fragment under
            // the same request code 22 used for community selection.
            startActivityForResult(intent, 22);
        } else {
            if (StringUtils.isEmpty(MainApplication.get().getCurrentCommunityId())) {
                ToastUtil.showMiddle(getActivity(), "请先选择小区");
            } else {
                hasCommunity = true;
            }
        }
        return hasCommunity;
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();//小区名称可能有变化
    }
}
