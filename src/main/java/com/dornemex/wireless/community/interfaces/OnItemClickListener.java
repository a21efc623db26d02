/*
 * Callback that reports an item click as a view object and its position.
 */
package com.dornemex.wireless.community.interfaces;

public interface OnItemClickListener {
    void onItemClick(Object view, int position);
}
