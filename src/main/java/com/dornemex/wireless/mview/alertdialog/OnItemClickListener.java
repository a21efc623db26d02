package com.dornemex.wireless.mview.alertdialog;

/**
 * A tap on an item of an AlertView or a list: the item and its position (-1 for an AlertView's
 * cancel). The same listener as community.interfaces.OnItemClickListener, under the dialog's name.
 */
public interface OnItemClickListener extends com.dornemex.wireless.community.interfaces.OnItemClickListener {
}
