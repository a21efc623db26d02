/*
 * A themed dialog that shows a message given at construction and routes its four buttons to one
 * listener. The view is built in onCreate, so the message and handlers are attached when the
 * dialog is first shown. Each button gets a small handler object that holds this dialog, so the
 * listener learns which dialog was tapped.
 */
package com.dornemex.wireless.mview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.dornemex.wireless.R;

/**
 * A dialog with a message, a confirm button, two cancel buttons and a close button; each reaches
 * the listener (close after dismissing the dialog).
 */
public class PublicDialog extends Dialog {
    public interface PublicDialogListener {
        void onDialogPositiveClick(PublicDialog dialog);

        void onDialogNegativeClick(PublicDialog dialog);

        void onDialogCloseClick(PublicDialog dialog);
    }

    /**
     * Package-private rather than private, so other classes in this package can reach the
     * listener.
     */
    PublicDialogListener mListener;
    /**
     * Held until onCreate, because the text view that shows it exists only after the layout is
     * set.
     */
    private final String message;

    public PublicDialog(Context context, String message, PublicDialogListener listener) {
        super(context, R.style.myUpdateDialogTheme);
        this.message = message;
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the lookups below, since findViewById finds nothing until the layout is
        // in place and the calls on its result would then throw.
        setContentView(R.layout.dialog_public);
        ((TextView) findViewById(R.id.public_message)).setText(message);
        findViewById(R.id.public_positive).setOnClickListener(new PublicDialogPositive(this));
        findViewById(R.id.public_negative).setOnClickListener(new PublicDialogNegative(this));
        // The second cancel button gets a handler of the same kind as the first, so both taps lead
        // to the same negative callback.
        findViewById(R.id.public_negative2).setOnClickListener(new PublicDialogNegative(this));
        findViewById(R.id.public_close).setOnClickListener(new PublicDialogClose(this));
    }
}
