/*
 * Negative-button click handler for a PublicDialog. It forwards the click to the dialog's listener
 * when one is set, between the trace enter and exit calls. It never dismisses the dialog itself,
 * leaving that to the listener.
 */
package com.dornemex.wireless.mview;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PublicDialogNegative implements View.OnClickListener {
    final PublicDialog dialog;

    PublicDialogNegative(PublicDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (dialog.mListener != null) {
            dialog.mListener.onDialogNegativeClick(dialog);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
