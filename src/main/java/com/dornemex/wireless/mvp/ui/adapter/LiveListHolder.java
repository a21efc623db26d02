/*
 * Holds a section row's title view and its nested RecyclerView. The nested list gets a four-column
 * grid as soon as the holder is built.
 */
package com.dornemex.wireless.mvp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dornemex.wireless.R;

public class LiveListHolder extends RecyclerView.ViewHolder {

    public TextView textView;
    public RecyclerView itemRecyclerView;
    public LiveListHolder(View itemView, Context context) {
        super(itemView);
        textView = (TextView) itemView.findViewById(R.id.item_live_title);
        itemRecyclerView = (RecyclerView) itemView.findViewById(R.id.recyle_grid);
        // Four spans per row. Nine entries, for example, fill two full rows and a third row with
        // one cell.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        itemRecyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    }

}
