/*
 * Caches the views of one tenant row for TenantAdaper: containers, an avatar, an expired badge, a
 * failure icon and text, and texts for name, native place and contract dates. Each view is looked
 * up by id once, when the holder is created.
 */
package com.dornemex.wireless.community.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dornemex.wireless.R;

/**
 * 租户信息
 */
public class TenantHolder extends RecyclerView.ViewHolder{

    /**
     * 内容
     */
    public RelativeLayout rl_content;
    public LinearLayout item_layout;
    /**
     * 头像
     */
    public ImageView item_tenant_image;
    /**
     * 租权已到期
     */
    public ImageView item_tenant_is;
    /**
     * 失败提示图标
     */
    public ImageView item_img_fail;
    /**
     * 租户姓名
     */
    public TextView item_tenant_name;
    /**
     * 籍贯
     */
    public TextView item_tv_city;
    /**
     *租权开始时间
     */
    public TextView item_tenant_starttime;
    /**
     * 租权结束时间
     */
    public TextView item_tenant_endtime;
    /**
     * Text of the failure hint; TenantAdaper shows or hides it together with item_img_fail
     * according to the model's facedown flag.
     */
    public TextView item_tv_fail;

    /**
     * TenantAdaper runs these lookups once per inflated item_layout_tenant row, and each cast must
     * match the view type used in that layout.
     */
    public TenantHolder(View itemView) {
        super(itemView);
        rl_content = (RelativeLayout) itemView.findViewById(R.id.rl_content);
        item_layout = (LinearLayout) itemView.findViewById(R.id.item_layout);
        item_tenant_image = (ImageView) itemView.findViewById(R.id.item_tenant_image);
        // TenantAdaper makes this badge visible only when isDaoqi returns a positive value.
        item_tenant_is = (ImageView) itemView.findViewById(R.id.item_tenant_is);
        item_img_fail = (ImageView) itemView.findViewById(R.id.item_img_fail);
        item_tenant_name = (TextView) itemView.findViewById(R.id.item_tenant_name);
        item_tv_city = (TextView) itemView.findViewById(R.id.item_tv_city);
        item_tenant_starttime = (TextView) itemView.findViewById(R.id.item_tenant_starttime);
        item_tenant_endtime = (TextView) itemView.findViewById(R.id.item_tenant_endtime);
        item_tv_fail = (TextView) itemView.findViewById(R.id.item_tv_fail);

    }
}
