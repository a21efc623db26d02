/*
 * Base for fragments: a typed view lookup, an empty click handler for subclasses to override, a
 * long toast for an error string resource, and one loading dialog made lazily and then reused by
 * showDloag and closeDloag.
 */
package com.dornemex.wireless.mvp.ui.base;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dornemex.wireless.R;
import com.dornemex.wireless.utils.ToastUtil;

/**
 * The fragments' base: view lookup, a loading dialog, and errors shown as a toast of their string.
 */
public class BaseFragment extends Fragment implements View.OnClickListener {
    private ProgressDialog dialog;

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(View parent, int id) {
        // The cast is unchecked, so a wrong T fails with ClassCastException at the caller's
        // assignment, not here.
        return (T) parent.findViewById(id);
    }

    @Override
    public void onClick(View v) {
    }

    public void showError(int error) {
        ToastUtil.showError(getActivity(), error);
    }

    public void showDloag() {
        // A fragment with no activity attached makes no dialog and shows nothing.
        if (dialog == null && getActivity() != null) {
            dialog = new ProgressDialog(getActivity());
            dialog.setMessage(getString(R.string.loading));
        }
        if (dialog != null) {
            dialog.show();
        }
    }

    public void closeDloag() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
