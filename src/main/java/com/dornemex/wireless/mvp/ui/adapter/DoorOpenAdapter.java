/*
 * RecyclerView adapter for door locks where each row's look follows the model's openResult string:
 * openbefore shows the closed door at the default height, openning shows the rotating view,
 * openSuccess shows the open-door image and result view and grows the row to 90 dp, and openFailed
 * shows the result view with a failure status. Binding a success or failure row schedules a
 * five-second Runnable that writes openbefore back into the model and redraws the row. Row taps go
 * to an optional OnItemClickListener with model and position, and the rotating view's
 * timeFinishError callback switches the row to the failed look.
 */
package com.dornemex.wireless.mvp.ui.adapter;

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
import com.dornemex.wireless.community.mview.OpenDoorResultView;
import com.dornemex.wireless.community.mview.OpenningDoorView;
import com.dornemex.wireless.community.ui.activity.SmartOpenDoorActivity;
import com.dornemex.wireless.model.DoorLockModel;
import com.dornemex.wireless.mview.alertdialog.OnItemClickListener;
import com.dornemex.wireless.utils.StringUtils;

import java.util.List;

public class DoorOpenAdapter extends RecyclerView.Adapter<DoorOpenAdapter.MyViewHolder>{
    private Context context;
    public  List<DoorLockModel> mDatas;

    /**
     * Overwritten by every onCreateViewHolder, so it only ever references the most recently
     * created holder.
     */
    public MyViewHolder holder;

    private OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
    public DoorOpenAdapter(Context context, List<DoorLockModel> mDatas){
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_item_door_lock,parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.setData(mDatas.get(position));
        holder.setEvent(mDatas.get(position),position);

        // setData above has just cancelled any pending reset, so postDelay restarts the
        // five-second timer: a success row rebound at 3 s resets at 8 s, not 5 s.
        if (!StringUtils.isEmpty(mDatas.get(position).getOpenResult())) {
            //开启
            if (mDatas.get(position).getOpenResult().equals("openSuccess")
            ||mDatas.get(position).getOpenResult().equals("openFailed")) {
                holder.postDelay();
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements OpenningDoorView.OnTimeFinishInterface {
        /**
         * data and doorLockEntity are always set together to the same model; openFailed reads data
         * and the reset Runnable reads doorLockEntity.
         */
        DoorLockModel data;
        DoorLockModel doorLockEntity;
        TextView tv_item;
        RelativeLayout rl_open_door_item;
        ImageView iv_door_view;
        TextView tv_door_state;
        TextView tv_open_activon;
        OpenDoorResultView openDoorResultView;
        OpenningDoorView openningDoorView;
        /**
         * new Handler() binds to the Looper of the thread that builds the holder, so the reset
         * Runnable runs on that thread.
         */
        private Handler handler;
        private Runnable runnable;
        /**
         * Height from the inflated layout, captured once; the openbefore branch restores it after
         * openSuccess has set 90 dp.
         */
        private int defaultHeight;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_item = itemView.findViewById(R.id.tv_door_name);
            rl_open_door_item = itemView.findViewById(R.id.rl_open_door_item);
            iv_door_view = itemView.findViewById(R.id.iv_door_view);
            tv_door_state = itemView.findViewById(R.id.tv_door_state);
            tv_open_activon = itemView.findViewById(R.id.tv_open_activon);
            openDoorResultView = itemView.findViewById(R.id.odr_open_result);
            openningDoorView = itemView.findViewById(R.id.od_openning);
            openningDoorView.setOnTimeFinishInterface(this);
            handler = new Handler();
            defaultHeight = rl_open_door_item.getLayoutParams().height;
        }

        /**
         * Builds the Runnable once per holder and reuses it; since it reads doorLockEntity when it
         * fires, it acts on whichever model the holder holds at that moment.
         */
        public void postDelay() {
            //五秒后恢复为开门前状态
            if (runnable == null)
            runnable = new Runnable() {
                @Override
                public void run() {
                    // Writes into the model itself, so the list data also returns to openbefore
                    // and a later rebind shows the closed door.
                    doorLockEntity.setOpenResult("openbefore");
                    setData(doorLockEntity);
                }
            };
            if (handler != null) {
                // Removing before posting keeps at most one reset pending, so repeated calls
                // restart the delay instead of stacking.
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable,5000);
            }
        }

        //绑定数据
        public void setData(DoorLockModel data){
            // Cancels a reset left from a previous bind; otherwise a recycled holder's timer would
            // force openbefore onto the newly bound door's model.
            if (runnable != null) {
                handler.removeCallbacks(runnable);
            }
            this.doorLockEntity = data;
            this.data = data;
            tv_item.setText(data.getName());
            //初始化门
            iv_door_view.setImageResource(R.mipmap.icon_doorlist_close);
            // openResult must be non-null, as equals is called on it directly; a value outside the
            // four handled updates only the name and image.
            String openResult = data.getOpenResult();
            //开门成功
            if(openResult.equals("openSuccess")){
                iv_door_view.setImageResource(R.mipmap.icon_doorlist_open);
                openDoorResultView.setVisibility(View.VISIBLE);
                tv_open_activon.setVisibility(View.GONE);
                openningDoorView.setVisibility(View.GONE);
                tv_door_state.setText("状态:门已开启");
                // With any authorized number present, the activity-wide
                // SmartOpenDoorActivity.authorizedNumberMain is shown rather than the model's own
                // value.
                if (data.getAutuorizedNumber() != null) {
                    openDoorResultView.setData(SmartOpenDoorActivity.authorizedNumberMain,"openSuccess");
                } else {
                    openDoorResultView.setData(null,"openSuccess");
                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)rl_open_door_item.getLayoutParams();
                // 90 dp converted to pixels and truncated by the cast, e.g. 270 px at density 3.0.
                params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90,
                        context.getResources().getDisplayMetrics());
                rl_open_door_item.setLayoutParams(params);
                openningDoorView.stopeRotae();
            } else if (openResult.equals("openFailed")) {
                //开门失败
                openFailed();
            } else if (openResult.equals("openning")) {
                //开门中
                openDoorResultView.setVisibility(View.GONE);
                tv_open_activon.setVisibility(View.GONE);
                openningDoorView.setVisibility(View.VISIBLE);
                openningDoorView.startRotate();
            } else if (openResult.equals("openbefore")) {
                //初始化，与自动关门
                openDoorResultView.setVisibility(View.GONE);
                openningDoorView.setVisibility(View.GONE);
                openningDoorView.stopeRotae();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)rl_open_door_item.getLayoutParams();
                params.height = defaultHeight;
                rl_open_door_item.setLayoutParams(params);
                tv_door_state.setText("状态:门已关闭");
                tv_open_activon.setVisibility(View.VISIBLE);
                tv_open_activon.setText("点击开门");
            }
            if (!StringUtils.isEmpty(openResult)) {
            }
        }

        //开门失败处理
        private void openFailed() {
            openDoorResultView.setVisibility(View.VISIBLE);
            tv_open_activon.setVisibility(View.GONE);
            openningDoorView.setVisibility(View.GONE);
            tv_door_state.setText("状态:门已关闭");
            openDoorResultView.setData(data.getAutuorizedNumber(),"failed");
            openningDoorView.stopeRotae();
        }


        //开门请求失败，打开失败
        @Override
        public void timeFinishError() {
            // Changes only the views; openResult is left as is, so no five-second reset is
            // scheduled and a rebind restores the model's state.
            openFailed();
        }

        //绑定事件
        public void setEvent(final DoorLockModel data, final int position) {
            rl_open_door_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(data, position);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }
}
