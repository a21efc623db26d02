package com.dornemex.wireless.imchat.activity;

/**
 * A doctor without a withdrawal password: MessageListFragment asks for it first, as DoctorActivity
 * shows it.
 */
public class DoctorPayPwdActivity extends DoctorActivity {
}
