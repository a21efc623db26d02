/*
 * Lists door locks as tiles in a RecyclerView, with one highlighted position held in which, using
 * the police-style drawables and a grey text colour for unselected tiles. Selection changes come
 * from setWhich, and taps are reported with the clicked view and its tagged position.
 */
package com.dornemex.wireless.community.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.dornemex.wireless.R;
import com.dornemex.wireless.community.ui.adapter.holder.DoorPoliceHolder;
import com.dornemex.wireless.model.DoorLockModel;

import java.util.List;

public class DoorPoliceAdapter extends RecyclerView.Adapter<DoorPoliceHolder> {

    private Context context;
    private List<DoorLockModel> list;
    private OnRecyItemClick recyItemClick;

    /**
     * Starts at 0, so the first tile is highlighted as soon as the list has any rows.
     */
    private int which = 0;

    public DoorPoliceAdapter(List<DoorLockModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setItemClick(OnRecyItemClick itemClick) {
        this.recyItemClick = itemClick;
    }

    @Override
    public DoorPoliceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_police_door, parent, false);
        DoorPoliceHolder holder = new DoorPoliceHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (recyItemClick != null) {
                    // The cast expects the Integer position that onBindViewHolder tags onto
                    // holder.rl_content.
                    recyItemClick.onItemClick(view, (Integer) view.getTag());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(DoorPoliceHolder holder, int position) {
        DoorLockModel doorlockModel = list.get(position);
        holder.item_door_name.setText(doorlockModel.getName());
        holder.rl_content.setTag(position);
        // Both branches set background and text colour, so recycled holders drop a stale
        // highlight.
        if(which == position){
            holder.rl_content.setBackground(context.getResources().getDrawable(R.drawable.item_police_door_selector));
            holder.item_door_name.setTextColor(context.getResources().getColor(R.color.house_you));
        }else{
            holder.rl_content.setBackground(context.getResources().getDrawable(R.drawable.item_border_police_door));
            holder.item_door_name.setTextColor(context.getResources().getColor(R.color.gray_b3b3b3));
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; there is no null guard here.
        return list.size();
    }

    public void setWhich(int which) {
        // Changing the field does not redraw; e.g. setWhich(3) followed by notifyDataSetChanged()
        // moves the highlight to the fourth tile.
        this.which = which;
    }
}
