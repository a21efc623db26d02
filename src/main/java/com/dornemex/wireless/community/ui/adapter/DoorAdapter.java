/*
 * Shows door records in a RecyclerView, each with its name and a check icon marking doors whose
 * relative status is 1. Clicks are reported as the clicked view plus the adapter position read
 * back from an Integer view tag.
 */
package com.dornemex.wireless.community.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.dornemex.wireless.R;
import com.dornemex.wireless.community.ui.adapter.holder.DoorHolder;
import com.dornemex.wireless.model.DoorModel;

import java.util.List;

public class DoorAdapter extends RecyclerView.Adapter<DoorHolder> {

    private Context context;
    /**
     * Only list drives the rows and the count; yList is just stored here.
     */
    private List<DoorModel> list, yList;
    private OnRecyItemClick recyItemClick;

    public void setItemClick(OnRecyItemClick itemClick) {
        this.recyItemClick = itemClick;
    }

    public DoorAdapter(List<DoorModel> list, List<DoorModel> yList, Context context) {
        this.list = list;
        this.yList = yList;
        this.context = context;
    }

    @Override
    public DoorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_door, parent, false);
        DoorHolder holder = new DoorHolder(view);
        // One listener per inflated view, set once at creation; it reads the position from the
        // view's tag at click time, so recycling keeps it current.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (recyItemClick != null) {
                    // The cast expects an Integer tag; onBindViewHolder stores the position as the
                    // tag of holder.rl_content.
                    recyItemClick.onItemClick(view, (Integer) view.getTag());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(DoorHolder holder, int position) {
        DoorModel doorModel = list.get(position);
        holder.item_door_name.setText(doorModel.getName());
        holder.rl_content.setTag(position);
        // The null check comes first because getRelativeStatus is unboxed in the comparison; null
        // or any value other than 1 hides the icon.
        if (doorModel.getRelativeStatus() != null && 1 == doorModel.getRelativeStatus()) {
            holder.iv_select.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the icon's space, so names stay aligned whether or not a row is
            // checked.
            holder.iv_select.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; there is no null guard here.
        return list.size();
    }
}
