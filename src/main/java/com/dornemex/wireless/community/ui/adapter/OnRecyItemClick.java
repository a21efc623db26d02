/*
 * Callback that receives a tapped row's view and its adapter position.
 */
package com.dornemex.wireless.community.ui.adapter;

import android.view.View;

public abstract class OnRecyItemClick {
    public abstract void onItemClick(View view,int position);
}
