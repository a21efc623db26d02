/*
 * Lists door-opening history records, showing for each entry a date label and a date derived from
 * its open time, the door's name, and the person's phone and real name. Taps report the view and
 * its tagged position to the OnRecyItemClick listener.
 */
package com.dornemex.wireless.community.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.dornemex.wireless.R;
import com.dornemex.wireless.community.ui.adapter.holder.HistoryDoorHolder;
import com.dornemex.wireless.model.HistoryDoorModel;
import com.dornemex.wireless.utils.DateUtils;

import java.util.List;
import java.util.Map;

public class HistoryDoorAdapter extends RecyclerView.Adapter<HistoryDoorHolder> {

    private Context context;
    private List<HistoryDoorModel> list;
    private OnRecyItemClick recyItemClick;

    public void setItemClick(OnRecyItemClick itemClick) {
        this.recyItemClick = itemClick;
    }

    public HistoryDoorAdapter(List<HistoryDoorModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public HistoryDoorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_open_door_history, parent, false);
        HistoryDoorHolder holder = new HistoryDoorHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (recyItemClick != null) {
                    // The position is read from the view's Integer tag; onBindViewHolder stores it
                    // on holder.lin_content.
                    recyItemClick.onItemClick(view, (Integer) view.getTag());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(HistoryDoorHolder holder, int position) {
        HistoryDoorModel doorlockModel = list.get(position);
        holder.lin_content.setTag(position);
        // DateUtils turns the raw open time into a map; the "type" entry becomes the label and the
        // "date" entry the date text, and a missing key passes null to setText.
        Map<String, String> map = DateUtils.getTimeDateType(doorlockModel.getOpenTime());
        holder.open_door_dateType.setText(map.get("type"));
        holder.open_door_date.setText(map.get("date"));
        // Door name, phone and real name come straight from the record with no formatting.
        holder.open_door_name.setText(doorlockModel.getEntranceGuardName());
        holder.open_door_person_phone.setText(doorlockModel.getMobile());
        holder.open_door_person_name.setText(doorlockModel.getRealName());
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; there is no null guard here.
        return list.size();
    }
}
