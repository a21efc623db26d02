/*
 * Binds a list of HouseModel records to RecyclerView rows inflated from item_layout_house, and
 * reports row taps through an optional OnRecyItemClick callback. The adapter keeps the caller's
 * list and Context by reference. onCreateViewHolder attaches one click listener per inflated row.
 * onBindViewHolder fills the HouseHolder views for each position: it loads the image with Glide
 * and picks text, colors and icons from the tenant count and the house status.
 */
package com.dornemex.wireless.community.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.dornemex.wireless.R;
import com.dornemex.wireless.community.ui.adapter.holder.HouseHolder;
import com.dornemex.wireless.model.HouseModel;

import java.util.List;

public class HouseAdapter extends RecyclerView.Adapter<HouseHolder> {

    private List<HouseModel> list;
    private Context context;

    /**
     * May stay null, in which case clicks do nothing; the listener reads this field on every
     * click, so it can be set or replaced at any time.
     */
    private OnRecyItemClick recyItemClick;

    public void setItemClick(OnRecyItemClick itemClick){
        this.recyItemClick = itemClick;
    }

    public HouseAdapter(List<HouseModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public HouseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_house, parent, false);
        HouseHolder holder = new HouseHolder(view);
        // The listener is attached once per created holder rather than per bind, so it finds the
        // position at click time by unboxing the Integer tag of the inflated root view;
        // onBindViewHolder writes the current position as a tag on lin_content.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (recyItemClick!=null){
                    recyItemClick.onItemClick(view, (Integer) view.getTag());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(HouseHolder holder, int position) {
        HouseModel model = list.get(position);
        holder.lin_content.setTag(position);

        // The same default picture is used while loading and on failure, so a recycled row never
        // keeps showing another house's image.
        Glide.with(context)
                .load(model.getHouseImageUrl())
                .placeholder(R.mipmap.pic_buildingmanagement_default)
                .error(R.mipmap.pic_buildingmanagement_default)
                .into(holder.item_house_image);

        holder.item_house_name.setText(model.getHouseName());

        //租住人数 和 状态
        if (model.getLesseeNumber()==null|| "0".equals(model.getLesseeNumber()) || model.getLesseeNumber()==0) {
            //暂无  无人租住
            holder.item_house_num.setText("暂无");
            // A null or zero tenant count is treated as vacant and shown as 暂无 in house_wu with
            // the no-people icon.
            holder.item_house_num.setTextColor(context.getResources().getColor(R.color.house_wu));
            holder.item_teant_state.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_housemanagement_nopeople));
        }else {
            //有人租住
            holder.item_house_num.setText(model.getLesseeNumber()+"人");
            // Any other count, for example 3, renders as "3人" in house_you with the people icon.
            holder.item_house_num.setTextColor(context.getResources().getColor(R.color.house_you));
            holder.item_teant_state.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_housemanagement_people));
        }

        holder.item_house_commettee.setText(model.getCommunityName());
        holder.item_house_address.setText(model.getHouseAddress());

        //出租状态 1 租赁中、2 空闲中
        if ("1".equals(model.getHouseStatus())){
            holder.item_door_state.setImageDrawable(context.getResources().getDrawable(R.mipmap.bg_lhousemanagement_rent));
        }else if ("2".equals(model.getHouseStatus())){
            holder.item_door_state.setImageDrawable(context.getResources().getDrawable(R.mipmap.bg_lhousemanagement_available1));
        }else {
            // Any status other than "1" or "2", null included, uses the same picture as status
            // "2", so only "1" gets the rented background.
            holder.item_door_state.setImageDrawable(context.getResources().getDrawable(R.mipmap.bg_lhousemanagement_available1));

        }
    }

    @Override
    public int getItemCount() {
        // Follows the list's current size, so whoever changes the list must notify the adapter.
        return list.size();
    }

}
