package com.dornemex.wireless.mview.alertdialog;

/**
 * An AlertView closed, whichever way: the AlertView.
 */
public interface OnDismissListener {
    void onDismiss(Object o);
}
