package com.dornemex.wireless.imchat.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.dornemex.wireless.imchat.fragment.MessageListFragment;

/**
 * A doctor's consultations (role "2"): MessageListFragment shows the patients, or first the form of
 * the withdrawal account and password when none is set.
 */
public class DoctorActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new MessageListFragment()).commit();
    }
}
