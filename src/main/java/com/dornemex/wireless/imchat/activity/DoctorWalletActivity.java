/*
 * Fills the whole screen with a new WalletFragment in android.R.id.content, with no layout file
 * inflated; replace leaves exactly one fragment there.
 */
package com.dornemex.wireless.imchat.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.dornemex.wireless.imchat.fragment.WalletFragment;

/**
 * The doctor's wallet and withdrawals (WalletFragment).
 */
public class DoctorWalletActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new WalletFragment()).commit();
    }
}
