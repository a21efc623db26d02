package com.dornemex.wireless.imchat.activity;

/**
 * A patient who has not registered yet (role "0"): MessageListFragment shows the registration form,
 * then, once it is saved, the counsellors, as CounselorListActivity does.
 */
public class PatientLoginActivity extends CounselorListActivity {
}
