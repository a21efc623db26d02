/*
 * Binds TenantModel records to rows inflated from item_layout_tenant, showing the avatar, name,
 * native place, contract dates, a failure hint and an expired badge. onBindViewHolder fills each
 * TenantHolder and asks isDaoqi, backed by getTime, whether the contract has expired. removeItem
 * edits the caller's list in place and then refreshes every row.
 */
package com.dornemex.wireless.community.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dornemex.wireless.R;
import com.dornemex.wireless.community.ui.adapter.holder.TenantHolder;
import com.dornemex.wireless.model.TenantModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/*
* 租户 信息列表
* */
public class TenantAdaper extends RecyclerView.Adapter<TenantHolder> {

    private List<TenantModel> list;
    private Context context;

    public TenantAdaper(List<TenantModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public TenantHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_tenant, parent, false);
        TenantHolder holder = new TenantHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(TenantHolder holder, int position) {
        TenantModel model = list.get(position);
        // The position is stored as a tag on rl_content; this adapter attaches no click listener
        // itself.
        holder.rl_content.setTag(position);

        Glide.with(context)
                .load(model.getIconUrl())
                .placeholder(R.mipmap.pic_buildingmanagement_default)
                .error(R.mipmap.pic_buildingmanagement_default)
                .into(holder.item_tenant_image);

        holder.item_tenant_name.setText(model.getRealName());
        holder.item_tv_city.setText(model.getNativePlace());
        holder.item_tenant_starttime.setText(model.getContractStartTime());
        holder.item_tenant_endtime.setText(model.getContractEndTime());

        //"1" 时隐藏失败提示
        if (model.getIsFacedown()!=null && "1".equals(model.getIsFacedown())) {
            // Only the exact string "1" hides both failure views; null or any other value shows
            // them.
            holder.item_img_fail.setVisibility(View.GONE);
            holder.item_tv_fail.setVisibility(View.GONE);
        }else {
            holder.item_img_fail.setVisibility(View.VISIBLE);
            holder.item_tv_fail.setVisibility(View.VISIBLE);
        }

        // The result is positive only when today's date sorts after the end time; on the end date
        // itself it is 0, so the badge appears from the next day.
        int result = isDaoqi(model.getContractEndTime());
        if (result>0) {
            //已到期
            holder.item_tenant_is.setVisibility(View.VISIBLE);
        } else {
            holder.item_tenant_is.setVisibility(View.GONE);
        }
    }

    public void removeItem(int position) {
        list.remove(position);//删除数据源,移除集合中当前下标的数据
        // Rebinding every row also refreshes the position tags of the rows after the removed
        // index; an out-of-range index throws IndexOutOfBoundsException.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    //判断合同是否到期，结果大于0表示已到期
    public int isDaoqi(String time) {
        String nowDate = getTime(new Date());
        // The comparison is on plain strings, so it orders dates correctly only when the end time
        // is also zero-padded yyyy-MM-dd; the end time must be non-null.
        return nowDate.compareTo(time);
    }
    private String getTime(Date date) {
        // Uses the device's default time zone, so "today" follows the local clock.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

}
