/*
 * Builds the "mine" profile tab: it binds the layout's rows and images, makes itself the click
 * handler for every clickable row, and asks an IMinePresenter for the hotline number and, when a
 * uid and token exist, the user info. Each time the fragment resumes, initData redraws the header
 * and section visibility from the session values held by MainApplication, so a login, logout or
 * profile edit made in another screen shows on return. Rows are shown by role codes found in the
 * roles string. Clicks open other activities or dialogs. The consult row goes through the
 * presenter, whose success callback logs into the IM service and routes by the returned role.
 */
package com.dornemex.wireless.community.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.ocr.sdk.utils.LogUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dornemex.wireless.R;
import com.dornemex.wireless.community.mview.LoginDialog;
import com.dornemex.wireless.community.presenter.IMinePresenter;
import com.dornemex.wireless.community.presenter.impl.IMinePresenterImpl;
import com.dornemex.wireless.community.ui.activity.CenterMessageActivity;
import com.dornemex.wireless.community.ui.activity.DoorHistoryActivity;
import com.dornemex.wireless.community.ui.activity.HouseListActivity;
import com.dornemex.wireless.community.ui.activity.LoginActivity;
import com.dornemex.wireless.community.ui.activity.OwnerInfoActivity;
import com.dornemex.wireless.community.ui.activity.SetActivity;
import com.dornemex.wireless.community.ui.activity.SmartActivity;
import com.dornemex.wireless.community.ui.activity.UserInfoActivity;
import com.dornemex.wireless.community.ui.activity.WifiConfimdActivity;
import com.dornemex.wireless.community.view.IMineView;
import com.dornemex.wireless.config.MainApplication;
import com.dornemex.wireless.imchat.IMLogin;
import com.dornemex.wireless.imchat.activity.CounselorListActivity;
import com.dornemex.wireless.imchat.activity.DoctorActivity;
import com.dornemex.wireless.imchat.activity.DoctorPayPwdActivity;
import com.dornemex.wireless.imchat.activity.PatientLoginActivity;
import com.dornemex.wireless.model.CounselorPatientModel;
import com.dornemex.wireless.model.User;
import com.dornemex.wireless.mview.alertdialog.AlertView;
import com.dornemex.wireless.mview.alertdialog.OnDismissListener;
import com.dornemex.wireless.mview.alertdialog.OnItemClickListener;
import com.dornemex.wireless.mvp.ui.activity.FeedBackActivity;
import com.dornemex.wireless.mvp.ui.base.BaseFragment;
import com.dornemex.wireless.utils.SPUtils;
import com.dornemex.wireless.utils.StringUtils;
import com.dornemex.wireless.utils.ToastUtil;

/**
 * 我的
 */
@NBSInstrumented
public class MineFragment extends BaseFragment implements View.OnClickListener, IMineView {

    private String TAG = "MineFragment";
    private LinearLayout mine_set_lay, mine_hotline_lay, mine_feed_back_lay;
    /**
     * Account name read again on every initData; it is shown after "Tel：" on the phone line.
     */
    private String userName;
    private TextView mMineNameTv;
    private ImageView mMineHeadIv, iv_minefrag_sex, iv_minefrag_edit_nickName;
    private RelativeLayout ll_Minefrag_userinfo;
    /**
     * The host activity, captured in onCreateView and kept for building intents and reaching
     * system services after creation.
     */
    private Context context;
    /**
     * Created in initView with this fragment as its view, so presenter results come back through
     * the IMineView callbacks below.
     */
    private IMinePresenter iMinePresenter;
    private TextView tv_hot_line;
    private TextView mMinePhoneTv;
    /**
     * Held as a field because the dialog's own item listener must dismiss it, and that listener is
     * created inside the constructor call that produces it.
     */
    private AlertView alertView;
    private String nick;
    //房屋信息
    private LinearLayout mine_house_manager_lay;
    /**
     * Starts as "1" and is overwritten on each police-row click with the host intent's extra.
     */
    private String policeType = "1";
    /**
     * Dividers that belong to the house-owner rows and are shown or hidden together with them.
     */
    private View divide_line_horizontal0, divide_line_horizontal1, divide_line_horizontal2;
    private LinearLayout mine_houseOwner_center_lay;

    private LinearLayout mine_set_history_doors;
    private LinearLayout mine_set_police;
    //警务处
    private View divide_line_horizontal_jw;
    //身份认证
    private LinearLayout mine_count_manager_lay;
    private LinearLayout mine_centermessage;

    private LinearLayout mine_set_notices, mine_set_802x;

    private LinearLayout mine_feed_back_zx;

    private LinearLayout mine_consult;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root's layout_* attributes are not applied
        // against the container. The fragment manager attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_mine_sm, null);
        // Stored before initView so any later handler that reads the field finds it set.
        context = getActivity();
        initView(view);
        return view;
    }

    private void initView(View view) {
        mine_set_lay = (LinearLayout) findView(view, R.id.mine_set_lay);
        mine_set_lay.setOnClickListener(this);
        mine_hotline_lay = (LinearLayout) findView(view, R.id.mine_hotline_lay);
        mine_hotline_lay.setOnClickListener(this);
        mine_feed_back_lay = (LinearLayout) findView(view, R.id.mine_feed_back_lay);
        mine_feed_back_lay.setOnClickListener(this);
        ll_Minefrag_userinfo = (RelativeLayout) findView(view, R.id.ll_Minefrag_userinfo);
        ll_Minefrag_userinfo.setOnClickListener(this);
        mine_house_manager_lay = (LinearLayout) findView(view, R.id.mine_house_manager_lay);//房屋信息
        mine_house_manager_lay.setOnClickListener(this);
        mine_count_manager_lay = (LinearLayout) findView(view, R.id.mine_count_manager_lay);//身份认证
        mine_set_802x = (LinearLayout) findView(view, R.id.mine_set_802x);
        mine_feed_back_zx = (LinearLayout) findView(view, R.id.mine_feed_back_zx);
        mine_count_manager_lay.setOnClickListener(this);
        mine_set_802x.setOnClickListener(this);
        mine_feed_back_zx.setOnClickListener(this);
        mine_consult = (LinearLayout) findView(view, R.id.mine_consult);
        mine_consult.setOnClickListener(this);

        mine_set_history_doors = (LinearLayout) findView(view, R.id.mine_set_history_doors);
        mine_set_notices = (LinearLayout) findView(view, R.id.mine_set_notices);
        mine_set_police = (LinearLayout) findView(view, R.id.mine_set_police);
        mine_set_history_doors.setOnClickListener(this);
        mine_set_notices.setOnClickListener(this);
        mine_set_police.setOnClickListener(this);
        mMineHeadIv = (ImageView) findView(view, R.id.mine_head_iv);
        mMineNameTv = (TextView) findView(view, R.id.tv_Minefrag_Nick_Name);
        iv_minefrag_sex = (ImageView) findView(view, R.id.iv_minefrag_sex);
        iv_minefrag_edit_nickName = (ImageView) findView(view, R.id.iv_minefrag_edit_nickName);
        iv_minefrag_edit_nickName.setOnClickListener(this);
        tv_hot_line = (TextView) findView(view, R.id.tv_hot_line);
        mMinePhoneTv = (TextView) findView(view, R.id.mMinePhoneTv);
        // The presenter gets this fragment as its view. Creating it here, before the two requests
        // below, is required because both go through it.
        iMinePresenter = new IMinePresenterImpl(this, getContext());
        iMinePresenter.getHotWirePhone();

        String uid = MainApplication.get().getUid();

        String token = MainApplication.get().getToken();
        // User info is requested only with both a uid and a token, so a logged-out session sends
        // no request.
        if (!StringUtils.isEmpty(uid) && !StringUtils.isEmpty(token)) {
            iMinePresenter.getUserInfo(uid, token);
        }

        tv_hot_line = (TextView) findView(view, R.id.tv_hot_line);
        mine_houseOwner_center_lay = (LinearLayout) findView(view, R.id.mine_houseOwner_center_lay);
        divide_line_horizontal0 = findView(view, R.id.divide_line_horizontal0);
        divide_line_horizontal1 = findView(view, R.id.divide_line_horizontal1);
        divide_line_horizontal2 = findView(view, R.id.divide_line_horizontal2);
        divide_line_horizontal_jw = findView(view, R.id.divide_line_horizontal_jw);
        // The roles string is matched by substring, so "2" anywhere marks a house owner. For
        // example roles "2,3" shows both the house rows and the police row. initData repeats this
        // check on every resume.
        setHouseOwnerVisible(MainApplication.get().getRoles().contains("2"));//房主
        minePloiceOwnerVisible(MainApplication.get().getRoles().contains("3") || MainApplication.get().getRoles().contains("4"));//警务处
    }

    public void initData() {
        // onResume can run while the fragment is detaching. Without this guard the getActivity()
        // and getResources() calls below could fail.
        if (!this.isAdded() || getActivity() == null) {
            return;
        }
        // Shows the cached hotline. getHotWirePhoneSuccess updates the cache and the text once the
        // presenter answers.
        tv_hot_line.setText(MainApplication.get().getHotLine());

        String token = MainApplication.get().getToken();
        if (!StringUtils.isEmpty(token)) {
        }

        userName = MainApplication.get().getUserName();
        // The logged-in branch fills the header from MainApplication. The else branch resets it to
        // the register/login prompt and hides all role rows, whatever roles are cached.
        if (!MainApplication.get().needLogin()) {
            mMinePhoneTv.setVisibility(View.VISIBLE);
            mMinePhoneTv.setText("Tel：" + userName);
            iv_minefrag_edit_nickName.setVisibility(View.VISIBLE);
            String sex = MainApplication.get().getSex();
            // The sex is compared with the localized label strings, so only an exact match to the
            // female or male string shows an icon. Any other value, or none, hides the icon.
            if (!StringUtils.isEmpty(sex) && sex.equals(getActivity().getResources().getString(R.string.sex_female))) {
                iv_minefrag_sex.setImageResource(R.drawable.icon_me_female);
                iv_minefrag_sex.setVisibility(View.VISIBLE);
            } else if (!StringUtils.isEmpty(sex) && sex.equals(getActivity().getResources().getString(R.string.sex_male))) {
                iv_minefrag_sex.setImageResource(R.drawable.icon_me_male);
                iv_minefrag_sex.setVisibility(View.VISIBLE);
            } else {
                iv_minefrag_sex.setVisibility(View.GONE);
            }
            String nickName = MainApplication.get().getNick();
            if (!StringUtils.isEmpty(nickName)) {
                mMineNameTv.setText("昵称：" + nickName);
            } else if (StringUtils.isEmpty(nickName)) {
                mMineNameTv.setText(getResources().getString(R.string.nick_default));
            }
            String headUrl = MainApplication.get().getHeadUrl();
            if (!StringUtils.isEmpty(headUrl)) {
                try {
                    // The application context is captured for the callback, so building the
                    // rounded drawable does not read resources through the activity.
                    final Context context = getActivity().getApplicationContext();
                    // Loads the avatar as a centre-cropped bitmap, with a fallback image on error.
                    // The target below replaces the default set step.
                    Glide.with(getActivity()).load(headUrl).asBitmap().centerCrop().error(R.drawable.icon_me_avatar).into(new BitmapImageViewTarget(mMineHeadIv) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // Wraps the bitmap in a drawable set to circular, so the avatar is
                            // drawn as a circle instead of the plain square bitmap.
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            mMineHeadIv.setImageDrawable(circularBitmapDrawable);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // An empty head URL shows the default avatar and does not start a network load.
                mMineHeadIv.setImageResource(R.drawable.pic_me_avatar_);
            }
            LogUtil.d("角色：", MainApplication.get().getRoles());
            setHouseOwnerVisible(MainApplication.get().getRoles().contains("2"));//房主
            String roles = MainApplication.get().getRoles();
            // The police row is shown when the roles contain "3" or "4". For example roles "4"
            // shows it without the house-owner rows.
            minePloiceOwnerVisible(roles.contains("3") || roles.contains("4"));//警务处

        } else {
            mMineNameTv.setText("注册/登录");
            mMinePhoneTv.setVisibility(View.GONE);
            mMineHeadIv.setImageResource(R.drawable.pic_me_avatar_);
            iv_minefrag_sex.setVisibility(View.GONE);
            iv_minefrag_edit_nickName.setVisibility(View.GONE);
            setHouseOwnerVisible(false);//房主
            minePloiceOwnerVisible(false);//警务处
        }
    }

    @Override
    public void getUserInfoSuccess(User userInfoVo) {
    }

    @Override
    public void getUserInfoFailed() {

    }

    @Override
    public void getHotWirePhoneSuccess(String phone) {
        // Updates the visible text and the shared cache. The cache lets initData and the hotline
        // click read the number later without asking the presenter again.
        tv_hot_line.setText(phone);
        MainApplication.get().setHotLine(phone);
    }

    @Override
    public void getHorWirePhoneFailed() {

    }

    @Override
    public void getConsultInfoSuccess(CounselorPatientModel counselorPatientModel) {
        // The model is stored in MainApplication before navigation, so the screens opened below
        // can read it from there.
        MainApplication.get().setCounselorPatientModel(counselorPatientModel);

        // The saved phone number serves as the IM account. If the "phone" key is missing, the
        // default passed here is null.
        String mobile = (String) SPUtils.get(getActivity(), "phone", null);
        // 云信登录
        String token = counselorPatientModel.getImtoken();
        // The IM login call runs before the role check, so it is made for every role value,
        // including ones that match no branch below.
        IMLogin.login(new LoginInfo(mobile, token));


        String role = counselorPatientModel.getRole();
        // Role "0" opens the patient screen, "1" the counselor list and "2" a doctor screen. Any
        // other value opens nothing.
        if ("0".equals(role)) {//病人
            Intent intent = new Intent(getActivity(), PatientLoginActivity.class);
            getActivity().startActivity(intent);
        } else if ("1".equals(role)) {//角色 1：顾问
            Intent intent = new Intent(getActivity(), CounselorListActivity.class);
            getActivity().startActivity(intent);
        } else if ("2".equals(role)) {    //角色 2：全科医生  1:已设置支付密码，其余:未设置支付密码
            // For role "2", pwd "1" opens the doctor screen directly. Any other pwd value, null
            // included, opens the pay-password screen first.
            if ("1".equals(counselorPatientModel.getPwd())) {
                Intent intent = new Intent(getActivity(), DoctorActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), DoctorPayPwdActivity.class);
                startActivity(intent);
            }


        }

    }

    @Override
    public void getConsultInfoFailed() {

    }

    @Override
    public void onClick(View view) {
        // Each exit path of this method must reach onClickEventExit to pair with this enter call,
        // which is why the early returns below call it before returning.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Clicks that arrive after the fragment is detached are dropped, because every branch
        // needs getActivity().
        if (!this.isAdded() || getActivity() == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        if (mine_set_lay == view) {
            Intent intent = new Intent(context, SetActivity.class);
            // Called on the activity rather than the fragment, so the result with request code 1
            // goes to the host activity's onActivityResult and not to this fragment's.
            getActivity().startActivityForResult(intent, 1);
        } else if (mine_hotline_lay == view) {
            final String hotLinePhone = MainApplication.get().getHotLine();
            // With no cached hotline, a toast replaces the dialog, because the call intent needs a
            // number.
            if (StringUtils.isEmpty(hotLinePhone)) {
                ToastUtil.showMiddle(getContext(), R.string.no_hotline);
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            alertView = new AlertView("拨打客服热线", hotLinePhone, "取消", new String[]{"确定"}, null, getActivity(), AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    // Only a position other than -1 places the call. ACTION_CALL dials at once
                    // rather than opening the dialer, which needs the CALL_PHONE permission.
                    if (position != -1) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + hotLinePhone));
                        startActivity(intent);
                        alertView.dismiss();
                    }
                }
            }).setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(Object o) {

                }
            });
            alertView.show();
        } else if (mine_feed_back_lay == view) {
            Intent intent = new Intent(getActivity(), FeedBackActivity.class);
            getActivity().startActivity(intent);
        } else if (ll_Minefrag_userinfo == view) {// 账号
            // The account header opens login only when the token is empty or a login is needed.
            // For a logged-in user this click does nothing; profile editing is on the nick-name
            // icon.
            if (StringUtils.isEmpty(MainApplication.get().getToken()) || MainApplication.get().needLogin()) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                if (isAdded()) {
                    getActivity().startActivityForResult(intent, 1);
                    // Must follow the start call so the slide-up animation applies to the login
                    // screen being opened.
                    getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_null);
                }
            }
        } else if (iv_minefrag_edit_nickName == view) {
            Intent intent = new Intent(getActivity(), UserInfoActivity.class);
            getActivity().startActivityForResult(intent, 1);
        } else if (mine_house_manager_lay == view) {//房屋信息
            Intent intent = new Intent(getActivity(), HouseListActivity.class);
            getActivity().startActivityForResult(intent, 1);
        } else if (mine_count_manager_lay == view) {//身份认证
            Intent intent = new Intent(getActivity(), OwnerInfoActivity.class);
            getActivity().startActivityForResult(intent, 1);
        } else if (mine_set_802x == view) {//802网关设置
            Intent intent = new Intent(getActivity(), WifiConfimdActivity.class);
            getActivity().startActivity(intent);
        } else if (mine_set_history_doors == view) {//开门记录
            // The door-history and notice rows share this login check, and both fall back to the
            // login screen instead of their own.
            if (StringUtils.isEmpty(MainApplication.get().getToken()) || MainApplication.get().needLogin()) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                if (isAdded()) {
                    getActivity().startActivityForResult(intent, 1);
                    getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_null);
                }
            } else {
                Intent intent = new Intent(getActivity(), DoorHistoryActivity.class);
                getActivity().startActivityForResult(intent, 1);
            }
        } else if (mine_set_notices == view) {//消息通知
            if (StringUtils.isEmpty(MainApplication.get().getToken()) || MainApplication.get().needLogin()) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                if (isAdded()) {
                    getActivity().startActivityForResult(intent, 1);
                    getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_null);
                }
            } else {
                Intent intent = new Intent(getActivity(), CenterMessageActivity.class);
                getActivity().startActivity(intent);
            }
        } else if (mine_set_police == view) { // 警务处
            // The police type comes from the host activity's intent extra "policeType" and falls
            // back to "1" when it is absent or empty; the police log in with it.
            policeType = getActivity().getIntent().getStringExtra("policeType");
            if (StringUtils.isEmpty(policeType)) {
                policeType = "1";
            }
            // Opens the police login dialog with the resolved type. This row is visible only for
            // role "3" or "4".
            new LoginDialog(getActivity(), policeType).show();
        } else if (mine_consult == view) {
            // Navigation for the consult row waits for the presenter, which answers through
            // getConsultInfoSuccess or getConsultInfoFailed.
            iMinePresenter.getConsultInfo(MainApplication.get().getUid(), MainApplication.get().getUserName());
        } else if (mine_feed_back_zx == view) {
            Intent intent = new Intent(getActivity(), SmartActivity.class);
            getActivity().startActivity(intent);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void showInputMethod(EditText mKeywordEt) {
        // Uses the activity context stored in onCreateView to reach the input-method service, then
        // forces the soft keyboard to show for the given field.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mKeywordEt, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Shows or hides the three house-owner rows and their three dividers as one group, so no
     * divider is left next to a hidden row.
     */
    private void setHouseOwnerVisible(boolean isVisibile) {
        if (isVisibile) {
            mine_house_manager_lay.setVisibility(View.VISIBLE);
            mine_houseOwner_center_lay.setVisibility(View.VISIBLE);
            mine_count_manager_lay.setVisibility(View.VISIBLE);
            divide_line_horizontal0.setVisibility(View.VISIBLE);
            divide_line_horizontal1.setVisibility(View.VISIBLE);
            divide_line_horizontal2.setVisibility(View.VISIBLE);
        } else {
            mine_house_manager_lay.setVisibility(View.GONE);
            mine_houseOwner_center_lay.setVisibility(View.GONE);
            mine_count_manager_lay.setVisibility(View.GONE);
            divide_line_horizontal0.setVisibility(View.GONE);
            divide_line_horizontal1.setVisibility(View.GONE);
            divide_line_horizontal2.setVisibility(View.GONE);
        }
    }

    /**
     * 警务处入口显隐
     */
    private void minePloiceOwnerVisible(boolean isVisibile) {
        if (isVisibile) {
            // The police divider and row are switched together, for the same reason as the
            // house-owner group.
            divide_line_horizontal_jw.setVisibility(View.VISIBLE);
            mine_set_police.setVisibility(View.VISIBLE);
        } else {
            divide_line_horizontal_jw.setVisibility(View.GONE);
            mine_set_police.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, so changes made in screens opened from this tab appear when
        // the user comes back.
        initData();
    }

}
