/*
 * Lists titled sections, each holding its own nested grid of live entries. Every bind builds a
 * fresh GridLiveAdapter for the row's entries. Tapping a grid entry opens WebViewActivity with
 * that entry's sub URL and sub name as the "url" and "title" extras.
 */
package com.dornemex.wireless.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dornemex.wireless.R;
import com.dornemex.wireless.model.LiveInfo;
import com.dornemex.wireless.model.LiveList;
import com.dornemex.wireless.mvp.ui.activity.WebViewActivity;
import com.dornemex.wireless.utils.LogUtils;

import java.util.List;

public class ListLiveAdapter extends RecyclerView.Adapter<LiveListHolder> {
    public List<LiveList> list;
    public Context context;

    public ListLiveAdapter(List<LiveList> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public LiveListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflate call passes the parent with attachToRoot false, so the row keeps its layout
        // params and the RecyclerView still adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live, parent, false);
        LiveListHolder holder = new LiveListHolder(view, context);
        return holder;
    }

    @Override
    public void onBindViewHolder(LiveListHolder holder, int position) {
        LiveList infos = list.get(position);
        holder.textView.setText(infos.getTitle());
        List<LiveInfo> liveInfos = infos.getList();
        // A new adapter replaces whatever grid a recycled holder showed before, so no old entries
        // carry over between sections.
        GridLiveAdapter adapter = new GridLiveAdapter(liveInfos, context);
        holder.itemRecyclerView.setAdapter(adapter);
        adapter.setRecyItemClick(new GridLiveAdapter.OnRecyItemClick() {
            @Override
            public void onItemClick(View v, LiveInfo info) {
                LogUtils.d("URL", info.getSubUrl());
                // The stored adapter context is used to start the page, not the view's context.
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", info.getSubUrl());
                intent.putExtra("title", info.getSubName());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // Defers to RecyclerView's default, so rows report no stable ids.
        return super.getItemId(position);
    }
}
