/*
 * Holds the content container, image and name views of one grid cell. It finds them once when the
 * holder is created, so binding code can set them without repeated view lookups.
 */
package com.dornemex.wireless.mvp.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornemex.wireless.R;

public class LiveInfoHolder extends RecyclerView.ViewHolder {

    public LinearLayout lin_content;
    public ImageView item_grid_image;
    public TextView item_grid_name;

    public LiveInfoHolder(View itemView) {
        super(itemView);
        lin_content = (LinearLayout) itemView.findViewById(R.id.lin_content);
        item_grid_image = (ImageView) itemView.findViewById(R.id.item_grid_image);
        item_grid_name = (TextView) itemView.findViewById(R.id.item_grid_name);
    }

}
