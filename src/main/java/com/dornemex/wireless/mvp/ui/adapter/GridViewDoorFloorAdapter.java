/*
 * Shows door locks as a grid of checkboxes and remembers each checkbox's checked state in a map
 * keyed by list position. getView fills that map the first time a position is drawn. Clicks flip
 * the stored flag and pass the new value to an optional listener. getMap exposes the same map, so
 * callers read the current selection from it.
 */
package com.dornemex.wireless.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.dornemex.wireless.R;
import com.dornemex.wireless.model.DoorLockModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GridViewDoorFloorAdapter extends BaseAdapter {
    private Context context;
    private List<DoorLockModel> listDoors;
    /**
     * Position-to-checked map shared with callers through getMap. Because it is keyed by index, a
     * reordered list keeps each flag with its index, not with its door.
     */
    public Map<Integer, Boolean> map = null;
    public OnLockCheckedListener onLockCheckedListener;

    public GridViewDoorFloorAdapter(Context context, List<DoorLockModel> listDoors) {
        this.context = context;
        this.listDoors = listDoors;
        map = new HashMap<>();
    }

    @Override
    public int getCount() {
        return listDoors.size();
    }

    @Override
    public Object getItem(int position) {
        // An empty or null list yields null here, while getCount calls size() on the list
        // directly.
        return listDoors != null && listDoors.size() > 0 ? listDoors.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Reuses a recycled row's holder from its tag, so the checkbox is looked up only once per
        // inflated view.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_item_door, null);
            viewHolder.item = (CheckBox) convertView.findViewById(R.id.cb_door_lock);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.item.setText(listDoors.get(position).getName());

        // Recycled views keep their old checked state, so every bind sets it explicitly. A
        // position seen for the first time is stored as false, which lets the click handler unbox
        // map.get safely.
        if (map.containsKey(position)) {
            viewHolder.item.setChecked(map.get(position));
        } else {
            viewHolder.item.setChecked(false);
            map.put(position, false);
        }

        // Example: position 3 is first drawn unchecked. One click stores true and reports (3,
        // true). A second click stores false and reports (3, false).
        viewHolder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit tracing calls bracket the handler body and must stay paired.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                map.put(position, !map.get(position));
                if (onLockCheckedListener != null) {
                    onLockCheckedListener.lockChecked(position, map.get(position));
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        return convertView;
    }

    public class ViewHolder {
        CheckBox item;
    }

    public void setOnLockCheckedListener(OnLockCheckedListener onLockCheckedListener) {
        this.onLockCheckedListener = onLockCheckedListener;
    }

    public Map<Integer, Boolean> getMap() {
        return map;
    }

    public interface OnLockCheckedListener {
        void lockChecked(int position, boolean isChecked);
    }
}
