/*
 * Shows the outcome of a door-open attempt as a colored success or failure line with an icon. Two
 * optional lines show the authorization code's expiry and usage. setData picks the state from the
 * result string and then fills or hides those detail lines.
 */
package com.dornemex.wireless.community.mview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornemex.wireless.R;
import com.dornemex.wireless.model.AuthorizedNumberModel;
import com.dornemex.wireless.utils.StringUtils;

/**根据开门结果数据的展示控件
 */

public class OpenDoorResultView extends LinearLayout {
    Context context;

    TextView tv_open_result;//开门结果
    TextView tv_number_end_time;//授权码有效期
    TextView tv_used_time;//已使用次数

    /**
     * This constructor inflates nothing and leaves the text fields null, so setData needs an
     * instance made by the AttributeSet constructor.
     */
    public OpenDoorResultView(Context context) {
        super(context);
        this.context = context;
    }

    public OpenDoorResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflates the layout without a parent and adds it as the only child, keeping references
        // to its three text views.
        View view = View.inflate(context, R.layout.view_authorized_state,null);
        tv_open_result = (TextView) view.findViewById(R.id.tv_open_result);
        tv_number_end_time = (TextView) view.findViewById(R.id.tv_number_end_time);
        tv_used_time = (TextView) view.findViewById(R.id.tv_used_time);
        addView(view);
    }

    /**
     * 设置控件显示的数据
     * @param bean
     * @param result
     */
    public void setData(AuthorizedNumberModel  bean,String result) {
        // Only the exact string "openSuccess" counts as success; any other value shows the failure
        // state, and a null result throws because equals is called on it.
        if (result.equals("openSuccess")) {//开门成功
            tv_open_result.setText("开门成功");
            tv_open_result.setTextColor(getResources().getColor(R.color.green_3fde86));
            tv_open_result.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_doorlist_right), null, null, null);
            // Without code data both detail lines are hidden, so only the success line remains.
            if (bean != null) {//如果授权码数据不为空
                tv_number_end_time.setVisibility(View.VISIBLE);
                String endTime = "授权将于  "+bean.getEndTime()+"  到期";
                StringUtils.StringInterceptionChangeRed(tv_number_end_time,endTime,bean.getEndTime(),null,getResources().getString(R.string.orange_color));

                // The remaining count comes from StringUtils.subStractStr applied to the total and
                // used times. The used and remaining values are then passed to
                // StringInterceptionChangeRed with the full sentence and the orange color.
                String remainNumber = StringUtils.subStractStr(bean.getTotalTimes(),bean.getUsedTimes());
                String stringSpan = "授权码已使用  "+ bean.getUsedTimes() +"  次  剩余  " + remainNumber + "  次" ;
                tv_used_time.setVisibility(View.VISIBLE);
                StringUtils.StringInterceptionChangeRed(tv_used_time,stringSpan,bean.getUsedTimes(),remainNumber,getResources().getString(R.string.orange_color));
            }else{
                tv_number_end_time.setVisibility(View.GONE);
                tv_used_time.setVisibility(View.GONE);
            }
        }else{
            tv_open_result.setText("开门失败");
            tv_open_result.setTextColor(getResources().getColor(R.color.red_ff5454));
            tv_open_result.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_doorlist_error),null,null,null);
            // Failure reuses the expiry line to show a network hint and hides the usage line.
            tv_number_end_time.setVisibility(View.VISIBLE);
            tv_number_end_time.setText("请检查网络是否正常");
            tv_used_time.setVisibility(View.GONE);

        }
    }
}
