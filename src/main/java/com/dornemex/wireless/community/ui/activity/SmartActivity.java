/*
 * Places one SmartCommunityFragment as the whole content view and keeps a reference to it, so
 * results that come back to this activity can be passed on to it.
 */
package com.dornemex.wireless.community.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.dornemex.wireless.community.ui.fragment.SmartCommunityFragment;

/**
 * The smart community home: hosts SmartCommunityFragment, which a chosen community (request 22)
 * refreshes.
 */
public class SmartActivity extends FragmentActivity {
    private SmartCommunityFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = new SmartCommunityFragment();
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 22 reloads, and only while the fragment is attached; a
        // cancel leaves the page as it was.
        if (requestCode == 22 && resultCode == RESULT_OK && fragment.isAdded()) {
            fragment.initData();
        }
    }
}
