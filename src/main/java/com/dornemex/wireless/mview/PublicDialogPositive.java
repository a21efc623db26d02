/*
 * Positive-button click handler for a PublicDialog. It hands the dialog to its listener when one
 * is set, between the trace enter and exit calls. It does not dismiss the dialog, so the listener
 * decides whether to close it.
 */
package com.dornemex.wireless.mview;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PublicDialogPositive implements View.OnClickListener {
    final PublicDialog dialog;

    PublicDialogPositive(PublicDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (dialog.mListener != null) {
            dialog.mListener.onDialogPositiveClick(dialog);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
