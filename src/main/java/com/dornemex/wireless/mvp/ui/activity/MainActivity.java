/*
 * The home screen hosts a two-tab bar whose selection swaps the fragment in the content area. A
 * fresh start selects the service tab, starts the update check and makes the intercom manager
 * check its session. The presenter answers the update check through checkUpdateSuccess, which
 * offers a download only when the server's version code is higher than the installed one. Results
 * from screens opened by the Mine page or community log-in reload that page when it is still
 * attached.
 */
package com.dornemex.wireless.mvp.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.RadioGroup;

import com.dornemex.wireless.R;
import com.dornemex.wireless.community.presenter.impl.MainPresenterImpl;
import com.dornemex.wireless.community.ui.fragment.MineFragment;
import com.dornemex.wireless.community.view.IMainView;
import com.dornemex.wireless.model.UpdateModel;
import com.dornemex.wireless.mvp.ui.fragment.ServiceFragment;
import com.dornemex.wireless.utils.P2pTalkManager;
import com.dornemex.wireless.utils.ToastUtil;
import com.fenvifen.avconsdk.update.UpdateManager;

/**
 * The home screen: a bottom tab bar over the tabs' fragments. At start it checks for a newer
 * version of the app.
 */
public class MainActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener, IMainView {
    private MainPresenterImpl presenter;
    /**
     * Starts at 0, which no resource id equals, so the first real tab selection always passes the
     * duplicate check.
     */
    private int currentTab;
    /**
     * The latest Mine fragment made; it stays set after switching away, so users check that it is
     * still attached.
     */
    private MineFragment mine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RadioGroup tabs = (RadioGroup) findViewById(R.id.main_tabs);
        tabs.setOnCheckedChangeListener(this);
        // Only a fresh start selects a tab here; after recreation this method checks none.
        if (savedInstanceState == null) {
            tabs.check(R.id.tab_service);
        }
        presenter = new MainPresenterImpl(this);
        // The answer arrives later through checkUpdateSuccess, or through showError on failure.
        presenter.checkUpdate();
        // A stored session's user takes the intercom's calls from the start.
        P2pTalkManager.getInstance().isOnLine();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the presenter's reference to this view, so late replies from the update check are
        // not delivered to a dead screen.
        presenter.onDestroy();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // RadioGroup.check reports the same tab twice.
        if (checkedId == currentTab) {
            return;
        }
        // Recorded before the swap, so a repeated report of the same tab is ignored.
        currentTab = checkedId;
        Fragment tab = newTab(checkedId);
        if (tab != null) {
            // replace removes the previous tab's fragment, so each switch builds a fresh page and
            // the Mine page reloads on return.
            getSupportFragmentManager().beginTransaction().replace(R.id.main_content, tab).commit();
        }
    }

    /** The fragment of a tab. */
    private Fragment newTab(int tabId) {
        if (tabId == R.id.tab_service) {
            return new ServiceFragment();
        }
        if (tabId == R.id.tab_mine) {
            // Kept so onActivityResult can ask this instance to reload its data.
            return mine = new MineFragment();
        }
        return null;
    }

    /** The screens that the Mine page opens (request 1) and log-in for a community (22) report here. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so the page reloads whether the opened screen succeeded
        // or was cancelled; isAdded skips a Mine fragment that has since been replaced.
        if ((requestCode == 1 || requestCode == 22) && mine != null && mine.isAdded()) {
            mine.initData();
        }
    }

    /** Offers the server's version when it is newer than this app's. */
    @Override
    public void checkUpdateSuccess(final UpdateModel updateModel) {
        int versionCode;
        try {
            // The installed version code; if the package somehow cannot be found, no update is
            // offered.
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        // An equal version is not newer, so server 12 against installed 11 shows the dialog but 11
        // against 11 does not; a finishing activity shows nothing, since a dialog on it would
        // outlive its window.
        if (updateModel.getVersionCode() <= versionCode || isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.new_version, updateModel.getVersionName()))
                .setMessage(updateModel.getContent())
                .setPositiveButton(R.string.update_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The download starts only on confirmation; the later button just closes
                        // the dialog.
                        UpdateManager.getInstance().downloadApk(MainActivity.this, updateModel.getUrl(),
                                updateModel.getVersionName(), getString(R.string.app_name));
                    }
                })
                .setNegativeButton(R.string.update_later, null)
                .show();
    }

    @Override
    public void showError(int errorCode) {
        ToastUtil.showError(this, errorCode);
    }
}
