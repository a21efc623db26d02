/*
 * RecyclerView grid adapter for LiveInfo items: each cell shows subName and loads subIcon through
 * Glide as a bitmap. One click listener is attached per created view; it reads a position from the
 * clicked view's tag and hands the view and that list item to the OnRecyItemClick callback, while
 * onBindViewHolder writes the position tag on holder.lin_content.
 */
package com.dornemex.wireless.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.dornemex.wireless.model.LiveInfo;

import java.util.List;

public class GridLiveAdapter extends RecyclerView.Adapter<LiveInfoHolder> {
    private OnRecyItemClick recyItemClick;
    private List<LiveInfo> list;
    private Context context;

    public interface OnRecyItemClick{
        void onItemClick(View view, LiveInfo info);
    }

    public GridLiveAdapter(List<LiveInfo> list, Context context){
        this.list = list;
        this.context = context;
    }

    public void setRecyItemClick(OnRecyItemClick recyItemClick) {
        this.recyItemClick = recyItemClick;
    }

    @Override
    public LiveInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(com.dornemex.wireless.R.layout.item_grid_live, parent, false);
        LiveInfoHolder holder = new LiveInfoHolder(view);
        // Created once per holder rather than per bind, so the item is looked up through the tag
        // at click time instead of being captured.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // recyItemClick must be set before the first click, and the tag must hold an
                // Integer position.
                recyItemClick.onItemClick(view,list.get((Integer) view.getTag()));
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(final LiveInfoHolder holder, int position) {
        LiveInfo liveInfo = list.get(position);
        holder.item_grid_name.setText(liveInfo.getSubName());
        String image_url = liveInfo.getSubIcon();
        //使用Glide加载图片为Bitmap
        Glide.with(context).load(image_url).asBitmap().into(new BitmapImageViewTarget(holder.item_grid_image) {
            // Overriding without calling super sets the bitmap directly, so glideAnimation is not
            // applied.
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                holder.item_grid_image.setImageBitmap(resource);
            }
        });
        // Rewritten on every bind so a recycled cell reports its current position.
        holder.lin_content.setTag(position);
    }

    @Override
    public int getItemCount() {
        // list must be non-null; there is no empty fallback.
        return list.size();
    }
}
