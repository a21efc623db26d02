/*
 * BaseAdapter for a grid of door-lock checkboxes labelled with door names. Checked state lives in
 * map, keyed by position, rather than in the recycled views; getView seeds false for a position on
 * first display, and a click flips the entry and reports position and new state to an optional
 * OnLockCheckedListener. getMap returns that same live map.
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

public class GridViewAdapter extends BaseAdapter {
    private Context context;
    private List<DoorLockModel> listDoors;
    /**
     * Holds entries only for positions shown at least once; absent positions count as unchecked.
     */
    public Map<Integer,Boolean> map;

    public OnLockCheckedListener onLockCheckedListener;

    public GridViewAdapter(Context context, List<DoorLockModel> listDoors) {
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
        // Null or empty list yields null instead of throwing.
        if (listDoors != null && listDoors.size() > 0) {
            return listDoors.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_item_door, null);
            viewHolder.item = (CheckBox) convertView.findViewById(R.id.cb_door_lock);
            // The holder is stored as the tag so reused views skip findViewById.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.item.setText(listDoors.get(position).getName());
        if (map.containsKey(position)) {
            viewHolder.item.setChecked(map.get(position));
        } else {
            viewHolder.item.setChecked(false);
            // Seeding false guarantees map.get(position) is non-null when the click handler
            // unboxes it.
            map.put(position,false);
        }
        viewHolder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Flips the stored state, e.g. false becomes true, then reads the new value back
                // for the listener.
                map.put(position,!map.get(position));
                if (onLockCheckedListener != null) {
                    onLockCheckedListener.lockChecked(position,map.get(position));
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        return convertView;
    }

    public void setOnLockCheckedListener(OnLockCheckedListener onLockCheckedListener) {
        this.onLockCheckedListener = onLockCheckedListener;
    }

    public class ViewHolder {
        CheckBox item;
    }

    public interface OnLockCheckedListener {
        void lockChecked(int position,boolean isChecked);
    }

    public Map<Integer, Boolean> getMap() {
        return map;
    }
}
