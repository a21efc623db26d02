/*
 * Lists community records in a RecyclerView for a picker, with two display modes switched by the
 * searchContent field. When searchContent is non-empty, each name is drawn with the matching text
 * highlighted in "#409EFF" next to a search icon; when it is empty, the plain name is shown with a
 * location icon. Tapping a row's container forwards that row's model to the registered item
 * listener.
 */
package com.dornemex.wireless.community.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.dornemex.wireless.R;
import com.dornemex.wireless.model.CommunityModel;
import com.dornemex.wireless.mview.alertdialog.OnItemClickListener;
import com.dornemex.wireless.utils.StringUtils;

import java.util.List;

/*
* 选择小区适配器
* */
public class CommunityAdapter extends RecyclerView.Adapter<CommunityAdapter.MyViewHolder> {

    private Context context;
    public List<CommunityModel> mDatas;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Starts empty, so rows render in plain location mode until a search string is set.
     */
    public String searchContent = "";

    public CommunityAdapter(Context context, List<CommunityModel> datas) {
        this.context = context;
        mDatas = datas;
    }

    /**
     * 点击Item的监听事件
     *
     * @param onItemClickListener 监听事件的实例
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // May be null; clicks are ignored until a listener is set.
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // LayoutInflater.from指定写法
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(
                R.layout.adapter_item_community, parent, false));
        Log.e("adapter","创建一个item");
        return holder;
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Both calls fetch the same model: setData picks the display mode, and setEvent rebinds
        // the click target so a recycled holder reports its current item.
        holder.setData(mDatas.get(position));
        holder.setEvent( mDatas.get(position));
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setSearchContent(String searchContent) {
        // Only rows bound after this call use the new text; nothing here asks the list to redraw,
        // so the caller has to refresh the adapter.
        this.searchContent = searchContent;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_item_community;
        LinearLayout ll_location_item;
        ImageView iv_search,iv_location;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_item_community = (TextView) itemView.findViewById(R.id.tv_item_community);
            ll_location_item = (LinearLayout) itemView.findViewById(R.id.ll_location_item);
            iv_search = (ImageView) itemView.findViewById(R.id.iv_search);
        }

        public void setData(CommunityModel data) {
            if(!StringUtils.isEmpty(searchContent)){
                // Highlighting is handed to StringUtils with the name, the search text, an empty
                // extra argument and the highlight colour.
                StringUtils.StringInterceptionChangeRed(tv_item_community,data.getName(),searchContent,"","#409EFF");
                iv_search.setImageResource(R.mipmap.icon_positioning_search);
            }else{
                iv_search.setImageResource(R.mipmap.icon_positioning_location);
                tv_item_community.setText(data.getName());
            }
        }

        public void setEvent(final CommunityModel data) {
            ll_location_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (null != mOnItemClickListener) {
                        // The index argument is always 0, so listeners must identify the row by
                        // the model object, not by position.
                        mOnItemClickListener.onItemClick(data,0);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }
}
