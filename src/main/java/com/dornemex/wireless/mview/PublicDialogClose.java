/*
 * Close-button click handler for a PublicDialog. It dismisses the dialog first, then passes the
 * dialog to its listener if one is set, all between the NBSEventTraceEngine enter and exit calls.
 */
package com.dornemex.wireless.mview;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PublicDialogClose implements View.OnClickListener {
    final PublicDialog dialog;

    PublicDialogClose(PublicDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick( View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        dialog.dismiss();
        if (dialog.mListener != null) {
            dialog.mListener.onDialogCloseClick(dialog);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
