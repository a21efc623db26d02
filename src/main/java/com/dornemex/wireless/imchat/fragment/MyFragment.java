/*
 * Shows the counselor's profile, consultation price and a QR code made from the counselor id, and
 * lets the user change the price or save the QR image. The constructor takes the profile model
 * from MainApplication, and onCreateView inflates the layout and calls initView, which fills the
 * header views and sets the listeners. Tapping the price row opens SetPhoneActivity with request
 * code 24. onActivityResult reads the new price back, shows it and passes it to savePrice for the
 * server. A long press on the QR code draws the ImageView into a bitmap and writes it as a JPEG on
 * an IO thread, with the result shown as a toast on the main thread.
 */
package com.dornemex.wireless.imchat.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dornemex.wireless.R;
import com.dornemex.wireless.community.ui.activity.SetPhoneActivity;
import com.dornemex.wireless.config.MainApplication;
import com.dornemex.wireless.model.CounselorPatientModel;
import com.dornemex.wireless.mview.alertdialog.AlertView;
import com.dornemex.wireless.mview.alertdialog.OnDismissListener;
import com.dornemex.wireless.mview.alertdialog.OnItemClickListener;
import com.dornemex.wireless.mvp.ui.activity.MainActivity;
import com.dornemex.wireless.mvp.ui.base.BaseFragment;
import com.dornemex.wireless.okhttp.Api;
import com.dornemex.wireless.okhttp.http.HttpCallBack;
import com.dornemex.wireless.utils.QRCodeUtil;
import com.dornemex.wireless.utils.StringUtils;
import com.dornemex.wireless.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import wireless.libs.model.BaseResp;

@NBSInstrumented
public class MyFragment extends BaseFragment implements View.OnClickListener {

    private static String TAG = "MyFragment";
    private RelativeLayout rel_set_money;
    private static int REQUEST_MONEY = 10008;
    private View view;

    private TextView doctor_momey;
    private TextView tv_docotor_name;
    private TextView tv_docotor_kshi;
    private TextView tv_doctor_hospital;
    private TextView tv_doctor_jb;
    /**
     * Set in initView from the current profile, and sent by savePrice as the counselor id, so
     * savePrice depends on initView having reached that step.
     */
    private String accout = ""; //医生id
    private CircleImageView doctor_head_iv;
    private ImageView img_ewm;
    private ImageView title_return_iv;
    private TextView tv_public_doctor_name;
    private TextView tv_public_doctor_ks;
    private TextView tv_public_doctor_zc;
    private TextView tv_public_doctor_hospital;
    private TextView tv_public_doctor_des;
    private TextView tv_public_doctor_good;
    private CircleImageView civ_doctor_head;
    /**
     * Price text in yuan that is passed as the "info" extra: "50.0" style when it comes from
     * initView's cents conversion, or the plain integer text returned in onActivityResult; it
     * stays null when the profile has no price.
     */
    private String price;
    private ImageView msg_home_add;

    private CounselorPatientModel counselorPatientModel;
    /**
     * Kept as a field so the dialog's own item callback can dismiss it.
     */
    private AlertView alertView;

    public MyFragment() {
        // The model is read once, at construction; if it is null, the first dereference in
        // initView throws, and that method's catch absorbs it.
        counselorPatientModel = MainApplication.get().getCounselorPatientModel();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null root means the layout's root layout params are not resolved
        // against the container.
        view = inflater.inflate(R.layout.fragment_doctor_my, null);
        initView();
        return view;
    }

    public void initView() {
        doctor_head_iv = view.findViewById(R.id.doctor_head_iv);
        tv_docotor_name = view.findViewById(R.id.tv_docotor_name);
        tv_docotor_kshi = view.findViewById(R.id.tv_docotor_kshi);
        tv_doctor_hospital = view.findViewById(R.id.tv_doctor_hospital);
        tv_doctor_jb = view.findViewById(R.id.tv_doctor_jb);
        doctor_momey = view.findViewById(R.id.doctor_momey);
        rel_set_money = view.findViewById(R.id.rel_set_money);
        img_ewm = view.findViewById(R.id.img_ewm);
        rel_set_money.setOnClickListener(this);

//        公共信息
        civ_doctor_head = view.findViewById(R.id.civ_doctor_head);
        tv_public_doctor_name = view.findViewById(R.id.tv_public_doctor_name);
        tv_public_doctor_ks = view.findViewById(R.id.tv_public_doctor_ks);
        tv_public_doctor_zc = view.findViewById(R.id.tv_public_doctor_zc);
        tv_public_doctor_hospital = view.findViewById(R.id.tv_public_doctor_hospital);
        tv_public_doctor_des = view.findViewById(R.id.tv_public_doctor_des);
        tv_public_doctor_good = view.findViewById(R.id.tv_public_doctor_good);

        try {

            if (!StringUtils.isEmpty(counselorPatientModel.getPrice())) {
                // The stored price is in cents: "5000" becomes 5000 / 100f = 50.0 and then "50.0",
                // and "1999" becomes "19.99". Text that is not an integer throws here and jumps to
                // the catch, skipping every later step.
                price = "" + Integer.parseInt(counselorPatientModel.getPrice()) / 100f;
            }
            if (!StringUtils.isEmpty(counselorPatientModel.getHeadUrl())) {
                Glide.with(getActivity()).load(counselorPatientModel.getHeadUrl()).into(doctor_head_iv);
            } else {
                Glide.with(getActivity()).load(R.drawable.icon_me_avatar).into(doctor_head_iv);
            }
            tv_docotor_name.setText(counselorPatientModel.getName());
            tv_docotor_kshi.setText(counselorPatientModel.getMajor());
            tv_doctor_hospital.setText(counselorPatientModel.getHospital());
            tv_doctor_jb.setText(counselorPatientModel.getJobTitle());

            // Reads the model from MainApplication again rather than using the field captured in
            // the constructor.
            accout = MainApplication.get().getCounselorPatientModel().getCounselorId();
            Bitmap bitmap = QRCodeUtil.Create2DCode(accout);
            img_ewm.setImageBitmap(bitmap);//生成二维码

            // The same cents-to-yuan conversion as above, shown with a ￥ prefix, e.g. "5000" shows
            // "￥50.0"; with no price the view keeps its layout text and colour.
            if (!StringUtils.isEmpty(counselorPatientModel.getPrice())) {
                Integer price = Integer.parseInt(counselorPatientModel.getPrice());
                doctor_momey.setText("￥" + (price / 100f));
                doctor_momey.setTextColor(getResources().getColor(R.color.red_FF5454));
            }

            // These listeners are set inside the try, so an exception in any earlier step leaves
            // the back and end buttons without listeners.
            title_return_iv = view.findViewById(R.id.title_return_iv);
            title_return_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    getActivity().finish();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            msg_home_add = view.findViewById(R.id.msg_home_add);
            msg_home_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    alertView = new AlertView("温馨提示", "确定结束咨询？", "取消", new String[]{"确定"}, null, getActivity(), AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // Only a position other than -1 closes the dialog, opens MainActivity
                            // and finishes the host activity; -1 does nothing here.
                            if (position != -1) {
                                alertView.dismiss();
                                Intent intent = new Intent(getActivity(), MainActivity.class);
                                startActivity(intent);
                                getActivity().finish();
                            }
                        }
                    }).setOnDismissListener(new OnDismissListener() {
                        @Override
                        public void onDismiss(Object o) {

                        }
                    });
                    alertView.show();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            // The bitmap is taken from what the ImageView draws at press time, not from the bitmap
            // generated above.
            img_ewm.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    saveImageView(getViewBitmap(img_ewm));//保存二维码
                    // Returning false leaves the long press unconsumed, so other handling of the
                    // event may still run.
                    return false;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        // The NBSEventTraceEngine enter and exit calls bracket the whole switch, so a new case
        // must not return early between them.
        switch (v.getId()) {
            case R.id.rel_set_money:
                try {
                    Intent intent = new Intent(getActivity(), SetPhoneActivity.class);
                    intent.putExtra("type", "8");
                    intent.putExtra("info", price);
                    // Request code 24 must match the check in onActivityResult, which also expects
                    // result code 24.
                    startActivityForResult(intent, 24);
                } catch (Exception e) {
                    // Fallback that starts the same screen without the price extra if building the
                    // first intent throws.
                    Intent intent = new Intent(getActivity(), SetPhoneActivity.class);
                    intent.putExtra("type", "8");
                    startActivityForResult(intent, 24);
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 保存图片
     */
    private void saveImageView(Bitmap bitmap) {
        // The file write runs on an IO thread, and SaveSubscriber's toasts are delivered on the
        // main thread.
        Observable.create(new SaveObservable(bitmap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SaveSubscriber());
    }


    /**
     * 获取Bitmap
     */
    private Bitmap getViewBitmap(View view) {
        if (view == null) {
            return null;
        }
        // The view must already be laid out, because Bitmap.createBitmap rejects a width or height
        // of zero.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 保存观察者
     */
    private class SaveObservable implements Observable.OnSubscribe<String> {
        private Bitmap drawingCache = null;

        public SaveObservable(Bitmap drawingCache) {
            this.drawingCache = drawingCache;
        }

        @Override
        public void call(Subscriber<? super String> subscriber) {

            // A null bitmap ends the stream with an error, so the subscriber shows the failure
            // toast.
            if (drawingCache == null) {
                subscriber.onError(new NullPointerException("imageview的bitmap获取为null,请确认imageview显示图片了"));
            } else {

                //通过IO流的方式来压缩保存图片
                try {
                    // The file name is fixed, so each save overwrites the previous image in the
                    // external storage root.
                    File imageFile = new File(Environment.getExternalStorageDirectory(), "doctor_erw.jpg");
                    FileOutputStream outStream = new FileOutputStream(imageFile);
                    drawingCache.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                    outStream.flush();
                    outStream.close();
                    // Emits the directory path rather than the file path; SaveSubscriber ignores
                    // the value.
                    subscriber.onNext(Environment.getExternalStorageDirectory().getPath());
                    subscriber.onCompleted();

                } catch (IOException e) {
                    subscriber.onError(e);
                }
            }
        }
    }

    /**
     * 回调结果订阅
     */
    private class SaveSubscriber extends Subscriber<String> {

        /**
         * The success toast appears only on completion. onError shows a failure toast, and onNext
         * does nothing.
         */
        @Override
        public void onCompleted() {
            ToastUtil.show("保存成功");
        }

        @Override
        public void onError(Throwable e) {
            ToastUtil.show("保存失败");
        }

        @Override
        public void onNext(String s) {

        }
    }

    /**
     * 获取消息
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty return carries no data and changes nothing.
        if (null == data) return;
        if (requestCode == 24 && resultCode == 24) {
            try {
                String mess = data.getStringExtra("info");   //咨询价格
                // The returned price is integer yuan, so "50" shows "￥50.0"; a decimal such as
                // "50.5" throws in parseInt, and the catch leaves the display, the field and the
                // server unchanged.
                doctor_momey.setText("￥" + ((Integer.parseInt(mess)) / 1f));
                price = mess;
                doctor_momey.setTextColor(getActivity().getResources().getColor(R.color.red));
                // Runs only after the display and the field are updated, so a failed server call
                // still leaves the new price on screen.
                savePrice(mess);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 医生咨询价格
     */
    public void savePrice(String price) {
        // Turns integer yuan back into cents for the server, e.g. "50" sends "5000".
        Integer price_money = Integer.parseInt(price) * 100;
        Api.getInstance().updateConsultCounselorPrice(accout, price_money + ""
                , new HttpCallBack<BaseResp>() {
                    @Override
                    public void onSuccess(BaseResp result) throws JSONException {
                        // The code treats only a retStatus of "000" as success; any other status
                        // shows the failure toast.
                        if ("000".equals(result.getRetStatus())) {
                            ToastUtil.show("设置成功");
                        } else {
                            ToastUtil.show("设置失败");
                        }
                    }

                    // Network errors show the failure toast, and the new price stays on screen.
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.show("设置失败");
                    }
                });
    }


}
