package com.dornemex.wireless.mview;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Behaves exactly like PublicDialogNegative, so views wired to either class reach the same
 * onDialogNegativeClick callback.
 */
@NBSInstrumented
class PublicDialogNegative2 implements View.OnClickListener {
    final PublicDialog dialog;

    PublicDialogNegative2(PublicDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick( View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (dialog.mListener != null) {
            dialog.mListener.onDialogNegativeClick(dialog);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
