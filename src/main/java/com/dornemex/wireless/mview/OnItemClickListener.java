/*
 * Callbacks for tapping an item, given its view, and for deleting it by position.
 */
package com.dornemex.wireless.mview;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);

    void onDeleteClick(int position);
}
