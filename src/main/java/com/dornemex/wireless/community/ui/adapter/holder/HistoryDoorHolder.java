/*
 * Caches the six views of one history row, a LinearLayout container and five TextViews for date,
 * date type, name, person name and phone, so an adapter can fill them without repeated lookups.
 */
package com.dornemex.wireless.community.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornemex.wireless.R;

public class HistoryDoorHolder extends RecyclerView.ViewHolder{

    public LinearLayout lin_content;
    public TextView open_door_date;
    public TextView open_door_dateType;
    public TextView open_door_name;
    public TextView open_door_person_name;
    public TextView open_door_person_phone;

    public HistoryDoorHolder(View itemView) {
        super(itemView);
        // findViewById returns null when the layout lacks an id, so a missing view fails only
        // later, when an adapter uses that field.
        lin_content= (LinearLayout) itemView.findViewById(R.id.lin_content);
        open_door_date= (TextView) itemView.findViewById(R.id.open_door_date);
        open_door_dateType= (TextView) itemView.findViewById(R.id.open_door_dateType);
        open_door_name= (TextView) itemView.findViewById(R.id.open_door_name);
        open_door_person_name= (TextView) itemView.findViewById(R.id.open_door_person_name);
        open_door_person_phone= (TextView) itemView.findViewById(R.id.open_door_person_phone);
    }
}
