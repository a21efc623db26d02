/*
 * Caches one row's LinearLayout rl_content, its name TextView and its selection CheckBox, all
 * found by id once when the holder is created. The casts throw ClassCastException if the inflated
 * layout uses other view types for these ids.
 */
package com.dornemex.wireless.community.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornemex.wireless.R;

/*
* 门选择
* */
public class DoorHolder extends RecyclerView.ViewHolder{

    public LinearLayout rl_content;
    public TextView item_door_name;
    public CheckBox iv_select;

    public DoorHolder(View itemView) {
        super(itemView);
        rl_content= (LinearLayout) itemView.findViewById(R.id.rl_content);
        item_door_name= (TextView) itemView.findViewById(R.id.item_door_name);


        iv_select= (CheckBox) itemView.findViewById(R.id.iv_select);
    }
}
