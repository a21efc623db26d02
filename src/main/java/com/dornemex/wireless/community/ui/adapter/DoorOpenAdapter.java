/*
 * Renders door locks as rows that move through four open-result states stored on each
 * DoorLockModel: "openbefore" (closed, tap to open), "openning" (spinner running), "openSuccess"
 * and "openFailed". Binding draws the current state and wires the row tap to the item listener
 * with the model and position. After a success or failure, the holder posts a five-second timer
 * that writes "openbefore" back into the same model and redraws, so the row returns to the ready
 * state by itself. Each holder owns its Handler and a single reusable Runnable, and the spinner
 * view reports a timeout through timeFinishError.
 */
package com.dornemex.wireless.community.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.dornemex.wireless.R;
import com.dornemex.wireless.community.interfaces.OnItemClickListener;
import com.dornemex.wireless.community.mview.OpenDoorResultView;
import com.dornemex.wireless.community.mview.OpenningDoorView;
import com.dornemex.wireless.model.DoorLockModel;
import com.dornemex.wireless.utils.StringUtils;

import java.util.List;

/*
 * 查看其他门禁
 *  */
public class DoorOpenAdapter extends RecyclerView.Adapter<DoorOpenAdapter.MyViewHolder> {

    private Context context;
    public List<DoorLockModel> mDatas;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Holds only the most recently created holder, not the holder of any particular row.
     */
    public MyViewHolder holder;

    public DoorOpenAdapter(Context context, List<DoorLockModel> datas) {
        this.context = context;
        mDatas = datas;
    }

    /**
     * 点击Item的监听事件
     *
     * @param onItemClickListener 监听事件的实例
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // LayoutInflater.from指定写法
        holder = new MyViewHolder(LayoutInflater.from(context).inflate(
                R.layout.adapter_item_door_lock, parent, false));
        return holder;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.setData(mDatas.get(position));
        holder.setEvent(mDatas.get(position),position);

        // 开门成功或失败后，5s后恢复为待开门状态。
        if(!StringUtils.isEmpty(mDatas.get(position).getOpenResult()) && (mDatas.get(position).getOpenResult().equals("openSuccess") || mDatas.get(position).getOpenResult().equals("openFailed") )){
            holder.postDelay();
        }else if(holder.runnable != null){
            holder.handler.removeCallbacks(holder.runnable);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder implements OpenningDoorView.OnTimeFinishInterface {

        DoorLockModel doorLockEntity;
        TextView tv_item,tv_door_state,tv_open_activon;
        RelativeLayout rl_open_door_item;
        ImageView iv_door_view;
        OpenningDoorView openningDoorView;
        OpenDoorResultView openDoorResultView;
        /**
         * Holds the same model reference as doorLockEntity; openFailed reads the authorised number
         * from it.
         */
        DoorLockModel data;

        Handler handler;
        Runnable runnable;
        /**
         * Row height read from the layout params at creation; it is restored when a row returns to
         * "openbefore" after the taller 90dp result layout.
         */
        int defaultHeight;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_item = (TextView) itemView.findViewById(R.id.tv_door_name);
            rl_open_door_item = (RelativeLayout) itemView.findViewById(R.id.rl_open_door_item);
            iv_door_view = (ImageView) itemView.findViewById(R.id.iv_door_view);
            tv_door_state = (TextView) itemView.findViewById(R.id.tv_door_state);
            tv_open_activon = (TextView) itemView.findViewById(R.id.tv_open_activon);
            openDoorResultView = (OpenDoorResultView) itemView.findViewById(R.id.odr_open_result);
            openningDoorView = (OpenningDoorView) itemView.findViewById(R.id.od_openning);
            openningDoorView.setOnTimeFinishInterface(this);
            // Created on the thread that builds the holder, so the reset runs on that thread's
            // looper, which is the UI thread for adapter code.
            handler = new Handler();
            defaultHeight = rl_open_door_item.getLayoutParams().height;
        }

        // 延长开门后的状态显示时间（定时器）
        public void postDelay(){
            if (runnable == null) {
                // Built once per holder. It reads doorLockEntity when it runs, so it resets
                // whichever model the holder shows at that moment, and it changes that model
                // object itself, which is the list element passed in by onBindViewHolder.
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        doorLockEntity.setOpenResult("openbefore");
                        setData(doorLockEntity);
                    }
                };
            }
            // 首先把之前的线程和命令取消
            if (handler != null) {
                // Removing first means repeated binds restart the five-second wait rather than
                // queueing several resets.
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 5*1000);
            }
        }

        public void setData(DoorLockModel data){
            doorLockEntity = data;
            this.data = data;
            tv_item.setText(data.getName());
            // The closed icon is set first; only the success branch replaces it.
            iv_door_view.setImageResource(R.mipmap.icon_doorlist_close);
            // openResult must be non-null, since equals is called on it directly; an unrecognised
            // value leaves the other views as they were.
            String s = data.getOpenResult();
            if(s.equals("openSuccess")){
                iv_door_view.setImageResource(R.mipmap.icon_doorlist_open);
                openDoorResultView.setVisibility(View.VISIBLE);
                tv_open_activon.setVisibility(View.GONE);
                openningDoorView.setVisibility(View.GONE);
                tv_door_state.setText("状态:门已开启");
                // The result view gets data here only when there is no authorised number;
                // otherwise it keeps what it already had.
                if(data.getAutuorizedNumber() == null){
                    openDoorResultView.setData(null,"openSuccess");
                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_open_door_item.getLayoutParams();
                // Converts 90dp to pixels for the current screen, for example 180 px at a density
                // of 2.0.
                layoutParams.height = (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90f, context.getResources().getDisplayMetrics()));
                rl_open_door_item.setLayoutParams(layoutParams);
                openningDoorView.stopeRotae();
            }else if(s.equals("openFailed")){
                // The failure layout keeps the current row height.
                openFailed();
            }else if(s.equals("openning")){
                openDoorResultView.setVisibility(View.GONE);
                tv_open_activon.setVisibility(View.GONE);
                openningDoorView.setVisibility(View.VISIBLE);
                // Height is not changed here; the row keeps whatever size the previous state left.
                openningDoorView.startRotate();
            }else if(s.equals("openbefore")){
                openDoorResultView.setVisibility(View.GONE);
                openningDoorView.setVisibility(View.GONE);
                openningDoorView.stopeRotae();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_open_door_item.getLayoutParams();
                params.height = defaultHeight;
                rl_open_door_item.setLayoutParams(params);
                tv_door_state.setText("状态:门已关闭");
                tv_open_activon.setVisibility(View.VISIBLE);
                tv_open_activon.setText("点击开门");
            }
            if(!StringUtils.isEmpty(s)){
            }
        }

        private void openFailed() {
            openDoorResultView.setVisibility(View.VISIBLE);
            tv_open_activon.setVisibility(View.GONE);
            openningDoorView.setVisibility(View.GONE);
            tv_door_state.setText("状态:门已关闭");
            // Passes the model's authorised number, which may be null, together with the "failed"
            // tag.
            openDoorResultView.setData(data.getAutuorizedNumber(),"failed");
            openningDoorView.stopeRotae();
        }


        @Override
        public void timeFinishError() {
            openFailed();
        }

        public void setEvent(final DoorLockModel data, final int position){
            rl_open_door_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if(null != mOnItemClickListener)
                    {
                        // The listener gets the model and position captured at bind time; this
                        // adapter does not change openResult on tap.
                        mOnItemClickListener.onItemClick(data,position);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }
}
