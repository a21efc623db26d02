/*
 * Caches one row's LinearLayout rl_content and its name TextView, found by id once per created
 * holder; unlike in DoorDocHolder, rl_content here must be a LinearLayout.
 */
package com.dornemex.wireless.community.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornemex.wireless.R;

public class DoorPoliceHolder extends RecyclerView.ViewHolder{

    public LinearLayout rl_content;
    public TextView item_door_name;

    public DoorPoliceHolder(View itemView) {
        super(itemView);
        rl_content= (LinearLayout) itemView.findViewById(R.id.rl_content);
        item_door_name= (TextView) itemView.findViewById(R.id.item_door_name);
    }
}
