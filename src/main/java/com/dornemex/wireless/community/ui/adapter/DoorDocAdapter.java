/*
 * Lists door locks as bordered tiles, where at most one position, held in which, is drawn with the
 * selected background and text colour. The caller moves the selection through setWhich, and clicks
 * report the view and its tagged position to the OnRecyItemClick listener.
 */
package com.dornemex.wireless.community.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.dornemex.wireless.R;
import com.dornemex.wireless.community.ui.adapter.holder.DoorDocHolder;
import com.dornemex.wireless.model.DoorLockModel;

import java.util.List;

public class DoorDocAdapter extends RecyclerView.Adapter<DoorDocHolder> {

    private Context context;
    private List<DoorLockModel> list;
    private OnRecyItemClick recyItemClick;

    /**
     * The start value 10000 matches no row in a list shorter than that, so nothing is highlighted
     * until setWhich is called.
     */
    private int which = 10000;

    public DoorDocAdapter(List<DoorLockModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setItemClick(OnRecyItemClick itemClick) {
        this.recyItemClick = itemClick;
    }

    @Override
    public DoorDocHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_door_doc, parent, false);
        DoorDocHolder holder = new DoorDocHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (recyItemClick != null) {
                    // The position comes from the view's Integer tag, which onBindViewHolder
                    // writes on holder.rl_content.
                    recyItemClick.onItemClick(view, (Integer) view.getTag());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(DoorDocHolder holder, int position) {
        DoorLockModel doorlockModel = list.get(position);
        holder.item_door_name.setText(doorlockModel.getName());
        holder.rl_content.setTag(position);
        // Every branch sets both background and text colour, so a recycled holder never keeps a
        // previous row's highlight.
        if(which == position){
            holder.rl_content.setBackground(context.getResources().getDrawable(R.drawable.item_border_door_selector));
            holder.item_door_name.setTextColor(context.getResources().getColor(R.color.house_you));
        }else{
            holder.rl_content.setBackground(context.getResources().getDrawable(R.drawable.item_border_door));
            holder.item_door_name.setTextColor(context.getResources().getColor(R.color.house_cccccc));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setWhich(int which) {
        // Only updates the field; rows redraw with the new highlight once the caller notifies the
        // adapter, e.g. setWhich(2) then notifyDataSetChanged() highlights the third tile.
        this.which = which;
    }
}
