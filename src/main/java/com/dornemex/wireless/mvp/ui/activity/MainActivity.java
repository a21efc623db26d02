package com.dornemex.wireless.mvp.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.RadioGroup;

import com.dornemex.wireless.R;

/**
 * The home screen: a bottom tab bar over the tabs' fragments.
 */
public class MainActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RadioGroup tabs = (RadioGroup) findViewById(R.id.main_tabs);
        tabs.setOnCheckedChangeListener(this);
        if (savedInstanceState == null) {
            tabs.check(R.id.tab_service);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Fragment tab = newTab(checkedId);
        if (tab != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.main_content, tab).commit();
        }
    }

    /** The fragment of a tab. */
    private Fragment newTab(int tabId) {
        return null;
    }
}
