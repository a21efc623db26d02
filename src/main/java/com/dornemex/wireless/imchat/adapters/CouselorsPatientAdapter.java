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
import com.dornemex.wireless.model.Patient;
import com.dornemex.wireless.utils.StringUtils;

import java.util.List;

/**
 * Adapter for a counselor's patient rows. It uses the same view fields as CouselorsAdapter with a
 * different layout.
 */
public class CouselorsPatientAdapter extends RecyclerView.Adapter<CouselorsPatientAdapter.CouselorViewHolder> {
    private Context context;
    private List<Patient> list;
    private OnClickListenerById clickListenerById;

    public CouselorsPatientAdapter(Context context, List<Patient> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public CouselorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouselorViewHolder(LayoutInflater.from(context).inflate(R.layout.item_couselor_paitent, parent, false));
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
         * getStatus must be non-null, since equals is called on it. Status "2" shows a gray "已结束"
         * badge. Every other status shows the time in gray text in the same view.
         */
        public void setData(Patient model) {
            if(model.getStatus().equals("2")){
                tv_counselor_state.setText("已结束");
                tv_counselor_state.setTextColor(context.getResources().getColor(R.color.white));
                tv_counselor_state.setVisibility(View.VISIBLE);
                tv_counselor_state.setBackgroundResource(R.drawable.shape_gray_tangle);
            }else{
                tv_counselor_state.setVisibility(View.VISIBLE);
                tv_counselor_state.setTextColor(context.getResources().getColor(R.color.color_b3b3b3));
                tv_counselor_state.setText(model.getTime());
            }
            // The badge is hidden when unread is empty or exactly "0". Any other string is shown
            // as is, without parsing.
            if (!StringUtils.isEmpty(model.getUnread()) && !"0".equals(model.getUnread())) {
                tv_message_number.setVisibility(View.VISIBLE);
                tv_message_number.setText(model.getUnread());
            } else {
                tv_message_number.setVisibility(View.GONE);
            }
            // Content and name are set on every bind, so recycled rows never keep old text here.
            tv_message_content.setText(model.getContent());
            tv_counselor_name.setText(model.getName());
            // The avatar is requested even for an empty URL. Errors fall back to icon_me_avatar,
            // and successful loads are drawn as a circle.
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
