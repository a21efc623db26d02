/*
 * Shows one patient's avatar, name, age, sex and mobile number in a full-width popup. The
 * constructor configures the window, inflates the layout and binds its five views, then calls
 * setData. setData copies the Patient's fields into those views and loads the avatar with Glide.
 */
package com.dornemex.wireless.mview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dornemex.wireless.R;
import com.dornemex.wireless.model.Patient;
import com.dornemex.wireless.utils.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class PatientPopWindows extends PopupWindow {
    private Patient patient;
    private CircleImageView head_iv;
    private TextView tv_patient_name;//姓名
    private TextView tv_patient_age;  //年龄
    private TextView tv_patient_sex;//性别
    private TextView tv_patient_phone; //手机号码

    private Context context;

    public PatientPopWindows(Context context, Patient patient) {
        super(context);
        this.patient = patient;
        this.context = context;
        // The window is full width and as tall as its content. Being focusable and
        // outside-touchable with a background set lets a touch outside the popup dismiss it.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setWindowLayoutMode(20, 20);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_layout_info, null, false);
        setContentView(view);
        head_iv=view. findViewById(R.id.head_iv);
        tv_patient_name=view.findViewById(R.id.tv_patient_name);
        tv_patient_age=view.findViewById(R.id.tv_patient_age);
        tv_patient_sex=view.findViewById(R.id.tv_patient_sex);
        tv_patient_phone=view.findViewById(R.id.tv_patient_phone);

        // This call must follow the findViewById calls above, because setData writes into those
        // views and would throw if they were still null.
        setData();
    }

    public void setData() {
        tv_patient_name.setText(patient.getName());
        // Appending "" turns the age into text. If getAge returns an int, passing it directly
        // would make setText treat it as a resource id.
        tv_patient_age.setText(patient.getAge()+"");

        // Any sex value other than 1, including 0, is shown as 女.
        int sex=patient.getSex();
        if (sex==1) {
            tv_patient_sex.setText("男");
        } else {
            tv_patient_sex.setText("女");
        }
        tv_patient_phone.setText(patient.getMobile());

        // Without a URL the avatar keeps the layout's own image; if a load fails, Glide shows
        // icon_me_avatar instead.
        if (!StringUtils.isEmpty(patient.getHeadUrl())) {
            Glide.with(context).load(patient.getHeadUrl()).error(R.drawable.icon_me_avatar).into(head_iv);
        }
    }

}
