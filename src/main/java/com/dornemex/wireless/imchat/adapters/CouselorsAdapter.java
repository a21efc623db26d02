package com.dornemex.wireless.imchat.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.dornemex.wireless.R;
import com.dornemex.wireless.community.interfaces.OnClickListenerById;
import com.dornemex.wireless.model.CouselorModel;
import com.dornemex.wireless.utils.StringUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Adapter for counselor rows. Each row shows a state badge, unread count, last message, time and a
 * round avatar.
 */
public class CouselorsAdapter extends RecyclerView.Adapter<CouselorsAdapter.CouselorViewHolder> {
    private Context context;
    private List<CouselorModel> list;
    private OnClickListenerById clickListenerById;

    public CouselorsAdapter(Context context, List<CouselorModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public CouselorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouselorViewHolder(LayoutInflater.from(context).inflate(R.layout.item_couselor, parent, false));
    }

    @Override
    public void onBindViewHolder(CouselorViewHolder holder, final int position) {
        holder.setData(list.get(position));
        // The click reports the position captured when this row was bound, with false as the
        // second argument. With no listener set, clicks do nothing.
        holder.rl_item_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                if (clickListenerById != null) {
                    clickListenerById.onClikListenerId(position, false);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    public void setClickListenerById(OnClickListenerById clickListenerById) {
        this.clickListenerById = clickListenerById;
    }

    public class CouselorViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl_item_parent;
        private ImageView iv_couselor;
        private TextView tv_message_number;
        private TextView tv_counselor_name;
        private TextView tv_counselor_state;
        private TextView tv_message_content;
        private TextView tv_time;

        public CouselorViewHolder(View view) {
            super(view);
            rl_item_parent = (RelativeLayout) view.findViewById(R.id.rl_item_parent);
            iv_couselor = (ImageView) view.findViewById(R.id.iv_couselor);
            tv_message_number = (TextView) view.findViewById(R.id.tv_message_number);
            tv_counselor_name = (TextView) view.findViewById(R.id.tv_counselor_name);
            tv_counselor_state = (TextView) view.findViewById(R.id.tv_counselor_state);
            tv_message_content = (TextView) view.findViewById(R.id.tv_message_content);
            tv_time = (TextView) view.findViewById(R.id.tv_time);

        }

        /**
         * Status "1" and "2" get fixed badges. Any other non-empty status shows the price instead,
         * and an empty status skips the badge entirely.
         */
        public void setData(CouselorModel model) {
            if(!StringUtils.isEmpty(model.getStatus())){
                if (model.getStatus().equals("1")) {
                    tv_counselor_state.setText("咨询中");
                    tv_counselor_state.setTextColor(context.getResources().getColor(R.color.white));
                    tv_counselor_state.setBackgroundResource(R.drawable.shape_green_tangle);
                } else if(model.getStatus().equals("2")){
                    tv_counselor_state.setText("已结束");
                    tv_counselor_state.setTextColor(context.getResources().getColor(R.color.white));
                    tv_counselor_state.setBackgroundResource(R.drawable.shape_gray_tangle);
                } else {
                    // getConsultCost must hold an integer string, or parseInt throws. Example:
                    // "1500" becomes 15.0 and shows "¥15.00/次".
                    if (!StringUtils.isEmpty(model.getConsultCost())) {
                        // 咨询费用以分为单位，换算成元显示
                        float res = (float)(Math.round(Integer.parseInt(model.getConsultCost()))/(float)100);
                        // "0.00" always keeps two decimals, so "5" shows "¥0.05/次".
                        DecimalFormat df = new DecimalFormat("0.00");
                        String bottom = df.format(res);
                        tv_counselor_state.setText("¥" + bottom + "/次");
                        tv_counselor_state.setBackgroundResource(R.drawable.shape_blue_tangle);
                    }
                }
            }
                    // A non-empty unread value must parse as an integer. A positive count shows
                    // the last message and time. Otherwise only active or finished sessions show
                    // them, and other rows invite a first consult.
                    if (!StringUtils.isEmpty(model.getUnread()) && Integer.parseInt(model.getUnread()) > 0) {
                        tv_message_number.setText(model.getUnread());
                        tv_message_number.setVisibility(View.VISIBLE);
                        tv_message_content.setText(model.getContent());
                        tv_time.setText(model.getTime());
                        tv_time.setVisibility(View.VISIBLE);
                    } else {
                        if ("2".equals(model.getStatus()) || "1".equals(model.getStatus())) {
                            tv_message_content.setText(model.getContent());
                            tv_time.setText(model.getTime());
                            tv_time.setVisibility(View.VISIBLE);
                        } else {
                            tv_message_content.setText("点击咨询");
                            tv_time.setVisibility(View.GONE);
                        }
                    }
                    // This check decides the badge's final visibility and overrides the block
                    // above. Empty or "0" hides it.
                    if (!StringUtils.isEmpty(model.getUnread()) && !"0".equals(model.getUnread())) {
                        tv_message_number.setVisibility(View.VISIBLE);
                        tv_message_number.setText(model.getUnread());
                    } else {
                        tv_message_number.setVisibility(View.GONE);
                    }
                    if (!StringUtils.isEmpty(model.getName())) {
                        tv_counselor_name.setText(model.getName());
                    }
                    // With no URL the avatar is not requested. Failed loads fall back to
                    // icon_me_avatar, and successful ones are drawn as a circle.
                    if (!StringUtils.isEmpty(model.getHeadUrl())) {
                        Glide.with(context)
                                .load(model.getHeadUrl())
                                .asBitmap()
                                .centerCrop()
                                .error(R.drawable.icon_me_avatar)
                                .into(new BitmapImageViewTarget(iv_couselor) {
                                    @Override
                                    protected void setResource(Bitmap resource) {
                                        RoundedBitmapDrawable circularBitmapDrawable =
                                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                                        circularBitmapDrawable.setCircular(true);
                                        iv_couselor.setImageDrawable(circularBitmapDrawable);
                                    }
                                });
                    }
        }
    }
}
