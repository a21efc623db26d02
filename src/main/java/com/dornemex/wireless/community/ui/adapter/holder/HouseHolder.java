/*
 * Caches the views of one house row for HouseAdapter: a container, three images for the house
 * picture, door state and tenant state, and four texts for name, tenant count, community and
 * address. Each view is looked up by id once, when the holder is created.
 */
package com.dornemex.wireless.community.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dornemex.wireless.R;

/*
* 房屋管理 列表项
* */
public class HouseHolder  extends RecyclerView.ViewHolder{

    /**
     * Although it is named lin_content, this field is cast to RelativeLayout; HouseAdapter stores
     * the row position in its tag.
     */
    public RelativeLayout lin_content;
    public ImageView item_house_image;
    public ImageView item_door_state;
    public ImageView item_teant_state;
    public TextView item_house_name;
    public TextView item_house_num;
    public TextView item_house_commettee;
    public TextView item_house_address;

    /**
     * HouseAdapter builds one holder per inflated item_layout_house row and reads every field in
     * onBindViewHolder, so each id must exist in that layout with a matching view type.
     */
    public HouseHolder(View itemView) {
        super(itemView);
        lin_content= (RelativeLayout) itemView.findViewById(R.id.lin_content);
        item_house_image= (ImageView) itemView.findViewById(R.id.item_house_image);
        item_door_state= (ImageView) itemView.findViewById(R.id.item_door_state);
        item_teant_state= (ImageView) itemView.findViewById(R.id.item_teant_state);
        item_house_name= (TextView) itemView.findViewById(R.id.item_house_name);
        item_house_num= (TextView) itemView.findViewById(R.id.item_house_num);
        item_house_commettee= (TextView) itemView.findViewById(R.id.item_house_commettee);
        item_house_address= (TextView) itemView.findViewById(R.id.item_house_address);


    }
}
