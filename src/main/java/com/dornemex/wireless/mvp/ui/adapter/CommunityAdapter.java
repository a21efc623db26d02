/*
 * RecyclerView adapter that lists CommunityModel names, one row each. With a non-empty
 * searchContent, setData passes the name, searchContent and colour #409EFF to
 * StringUtils.StringInterceptionChangeRed and shows the search icon; otherwise it shows the plain
 * name with the location icon. Row clicks reach an optional OnItemClickListener with the row's
 * model. setSearchContent only stores the string, so rows already on screen keep their old look
 * until they are rebound.
 */
package com.dornemex.wireless.mvp.ui.adapter;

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
import com.dornemex.wireless.community.interfaces.OnItemClickListener;
import com.dornemex.wireless.model.CommunityModel;
import com.dornemex.wireless.utils.StringUtils;

import java.util.List;

public class CommunityAdapter extends RecyclerView.Adapter<CommunityAdapter.MyViewHolder>{
    /**
     * Read by MyViewHolder.setData on every bind; the empty default selects the plain-name layout.
     */
    public String searchContent = "";
    private Context context;
    /**
     * Held by reference, not copied, so the caller's list and this adapter see the same items.
     */
    public  List<CommunityModel> mDatas;
    private OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
    public CommunityAdapter(Context context, List<CommunityModel> mDatas){
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the log line fires
        // once per created holder, not per bind.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_item_community,parent,false));
        Log.e("adapter", "创建一个item");
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.setData(mDatas.get(position));
        holder.setEvent(mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked to index into it.
        return mDatas == null ? 0 : mDatas.size();
    }

    //更新
    public void setSearchContent(String searchContent){
        this.searchContent = searchContent;
    }
    class MyViewHolder extends RecyclerView.ViewHolder{
        LinearLayout ll_location_item;
        TextView tv_item_community;
        ImageView iv_location;
        ImageView iv_search;
        public MyViewHolder(View itemView) {
            super(itemView);
            tv_item_community = itemView.findViewById(R.id.tv_item_community);
            ll_location_item = itemView.findViewById(R.id.ll_location_item);
            iv_search = itemView.findViewById(R.id.iv_search);
        }
        //set数据
        public void setData(CommunityModel data){
            //先获取内容
            if(!StringUtils.isEmpty(searchContent)){
                StringUtils.StringInterceptionChangeRed(tv_item_community,
                        data.getName(),searchContent, "","#409EFF");
                //搜索图标
                iv_search.setImageResource(R.mipmap.icon_positioning_search);
            }else{
                iv_search.setImageResource(R.mipmap.icon_positioning_location);
                tv_item_community.setText(data.getName());
            }
        }
        //绑定事件
        public void setEvent(final CommunityModel data){
            // A new listener replaces the old one on every bind, so a recycled row reports the
            // model it shows now.
            ll_location_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    if (mOnItemClickListener != null){
                        // Position is always passed as 0; listeners must identify the row by the
                        // model.
                        mOnItemClickListener.onItemClick(data,0);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }
}
