/*
 * Builds a platform AlertDialog from a title, message, cancel label and two item arrays, and
 * reports every tap to one item listener as a position in the combined item list, or -1 for
 * cancel. Alert style with at most two items uses dialog buttons; anything else shows the items as
 * a list. The dialog is created once in the constructor, and show and dismiss just forward to it.
 * A dismiss listener set later still hears every close, because the dialog's own dismiss callback
 * reads the field when it fires.
 */
package com.dornemex.wireless.mview.alertdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A dialog with a title, a message, a cancel button and items (the destructive ones first, then the
 * others). A tap reports the item's position to the OnItemClickListener, and cancel -1.
 */
public class AlertView {
    /**
     * Only Alert is tested; ActionSheet, like any non-Alert value, takes the list branch.
     */
    public enum Style {
        ActionSheet, Alert
    }

    private final AlertDialog dialog;
    private OnDismissListener onDismissListener;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others, Context context,
                     Style style, final OnItemClickListener onItemClickListener) {
        // Destructive items come first, then the others, so reported positions index this joined
        // list; either array may be null and is then skipped.
        List<String> items = new ArrayList<>();
        if (destructive != null) {
            items.addAll(Arrays.asList(destructive));
        }
        if (others != null) {
            items.addAll(Arrays.asList(others));
        }
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                // The platform's button codes are negative, so list indexes, which start at 0,
                // never collide with them. With items Delete and Share in Alert style, Delete is
                // the positive button and maps to 0, Share is the neutral button and maps to 1,
                // and cancel maps to -1; in a list a tap on Share arrives as 1 and is kept.
                int position = which == DialogInterface.BUTTON_NEGATIVE ? -1
                        : which == DialogInterface.BUTTON_POSITIVE ? 0
                        : which == DialogInterface.BUTTON_NEUTRAL ? 1 : which;
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(AlertView.this, position);
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title);
        // In button form the message is shown; the list form leaves it out, since an AlertDialog
        // with a message would not show its items.
        if (style == Style.Alert && items.size() <= 2) {
            builder.setMessage(msg);
            if (items.size() > 0) {
                builder.setPositiveButton(items.get(0), click);
            }
            if (items.size() > 1) {
                builder.setNeutralButton(items.get(1), click);
            }
        } else {
            builder.setItems(items.toArray(new String[0]), click);
        }
        // A null cancel label adds no cancel button, so -1 can only be reported when one was
        // given.
        if (cancel != null) {
            builder.setNegativeButton(cancel, click);
        }
        dialog = builder.create();
        // Registered once here, and it reads the field when it fires, so a listener set after
        // construction, or none, is handled.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(AlertView.this);
                }
            }
        });
    }

    public AlertView setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
