/*
 * Shows a tab strip over a ViewPager with one FragmentContent page per section in a fixed list of
 * six. onCreateView inflates the layout, looks up the views, builds the sections, pages and
 * adapter, styles the tabs, then attaches the page listener. initView must run before initData,
 * because building the pager uses the view fields it sets. When the pager comes to rest on the
 * first page again, that page is refreshed through the adapter's update(0).
 */
package com.dornemex.wireless.imchat.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dornemex.wireless.R;
import com.dornemex.wireless.imchat.adapters.MyPagerAdapter;
import com.dornemex.wireless.model.Section;
import com.dornemex.wireless.mview.PagerSlidingTabStripNew;
import com.dornemex.wireless.mvp.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class DoctorListFragment extends BaseFragment implements View.OnClickListener{


    private static String TAG = "WalletFragment";

    private Context context;
    private View view;

    private PagerSlidingTabStripNew tabs_ks;
    private ViewPager id_viewpager_list;

    private ArrayList<Section> list = new ArrayList<>();
    private List<Fragment> listFragment = new ArrayList<>();
    private MyPagerAdapter myPagerAdapter;
    /**
     * Position from the last onPageScrolled call; starting at -1 means the very first callback
     * cannot trigger a refresh.
     */
    private int currentPager = -1;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_doctor_list, null);
        context = getActivity();
        initView();
        initData();
        setListener();
        return view;
    }


    public void initView() {
        tabs_ks = view.findViewById(R.id.tabs_ks);
        id_viewpager_list = view.findViewById(R.id.id_viewpager_list);
    }

    public void initData() {
        getSetionList();
    }

    @Override
    public void onClick(View v) {
        // The trace enter and exit calls bracket the superclass click handling.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }


    private void getSetionList() {
        // Clearing both lists keeps section i and page i paired if this runs again.
        list.clear();
        listFragment.clear();
        list.add(new Section("-1", "关注"));
        list.add(new Section("0", "全部"));
        list.add(new Section("1", "儿科"));
        list.add(new Section("2", "眼科"));
        list.add(new Section("3", "妇科"));
        list.add(new Section("4", "心脏科"));
        for (int i = 0; i < list.size(); i++) {
            // Each page gets the section name as "title" and its id as "groupId" in its arguments.
            Bundle bundle = new Bundle();
            bundle.putString("title", list.get(i).getName());
            bundle.putString("groupId", list.get(i).getId());
            // The cast relies on getInstance handing back a FragmentContent.
            FragmentContent fragment = (FragmentContent) FragmentContent.getInstance(bundle);
            listFragment.add(fragment);
        }
        // The adapter uses this fragment's child fragment manager.
        myPagerAdapter = new MyPagerAdapter(getChildFragmentManager(), list, listFragment);
        id_viewpager_list.setAdapter(myPagerAdapter);
        // Bound after setAdapter so the strip attaches to a pager that already has its pages.
        tabs_ks.setViewPager(id_viewpager_list);
        setTabsValue();
    }

    private void setListener() {
        id_viewpager_list.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.e(TAG, "onPageScrolled" + position);
                // 回到第一页并停稳时刷新第一页
                if (currentPager == 0 && positionOffset == 0 && position == 0) {
                    myPagerAdapter.update(0);
                }
                // Stored after the check so the test compares against the previous callback's
                // position.
                currentPager = position;
            }

            @Override
            public void onPageSelected(int position) {
                // Selection is only traced; nothing else reacts to it.
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * An underline height of 0 leaves the underline unseen even though its color is set; the blue
     * indicator, 3 units high, marks the chosen tab.
     */
    private void setTabsValue() {
        // 设置Tab是自动填充满屏幕的
        tabs_ks.setShouldExpand(true);
        // 设置Tab底部线的高度
        tabs_ks.setUnderlineHeight(0);
        // 设置Tab底部线的颜色
        tabs_ks.setUnderlineColor(getResources().getColor(R.color.blue_409EFF));
        // 启用Tab字体渐变
        tabs_ks.setFadeEnabled(true);
        // 设置Tab最大大小
        tabs_ks.setZoomMax(0.2f);
        // 设置Tab Indicator的颜色
        tabs_ks.setIndicatorColor(getResources().getColor(
                R.color.blue_409EFF));
        // 设置Tab Indicator的高度
        tabs_ks.setIndicatorHeight(3);
        /** 设置选中字体颜色 */
        tabs_ks.setSelectedTextColor(getResources().getColor(
                R.color.black));
    }
}
