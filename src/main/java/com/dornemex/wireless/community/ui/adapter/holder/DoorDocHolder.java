/*
 * Holds one row's RelativeLayout rl_content and TextView item_door_name, each found by id once, so
 * binding code reuses them instead of searching again.
 */
package com.dornemex.wireless.community.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dornemex.wireless.R;

public class DoorDocHolder extends RecyclerView.ViewHolder{

    public RelativeLayout rl_content;
    public TextView item_door_name;

    public DoorDocHolder(View itemView) {
        super(itemView);
        rl_content= (RelativeLayout) itemView.findViewById(R.id.rl_content);
        item_door_name= (TextView) itemView.findViewById(R.id.item_door_name);
    }
}
