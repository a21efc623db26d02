/*
 * Builds the message tab and chooses one of three panels from the role in the cached user model: a
 * patient info form, a message list for consultants, or, for doctors, either the message list or a
 * payout-setup form depending on whether getPwd() is "1". onCreateView loads the model and then
 * calls initView, which binds only the widgets of the chosen panel, so handlers for other panels
 * find those fields null. Submitting the patient form or the payout form calls the Api. On a "000"
 * status the callback switches the panels in place and calls initFragmentMessage, which swaps an
 * inquiry child fragment into fl_meesage_content. Clicks on the fragment's own views go through
 * one onClick switch, bracketed by trace enter and exit calls.
 */
package com.dornemex.wireless.imchat.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dornemex.wireless.R;
import com.dornemex.wireless.community.ui.activity.ScanCodeActivity;
import com.dornemex.wireless.config.MainApplication;
import com.dornemex.wireless.imchat.activity.DoctorActivity;
import com.dornemex.wireless.imchat.activity.DoctorCenterActivity;
import com.dornemex.wireless.imchat.activity.DoctorWalletActivity;
import com.dornemex.wireless.model.CounselorPatientModel;
import com.dornemex.wireless.okhttp.Api;
import com.dornemex.wireless.okhttp.http.HttpCallBack;
import com.dornemex.wireless.utils.StringUtils;
import com.dornemex.wireless.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;

import wireless.libs.model.BaseResp;

/**
 * 消息Fragment
 */
@NBSInstrumented
public class MessageListFragment extends TFragment implements View.OnClickListener {
	private static String TAG = MessageListFragment.class.getSimpleName();
	private MsgServiceObserve service;

	private View view;
	private Menu menu;
	private LinearLayout lin_my;
	private LinearLayout lin_wallet;
 	private View notifyBar;
	private TextView notifyBarText;
	private InquiryFragment inquiryDoctorFragment;//医生
	private InquiryFragmentPatient inquiryPatientFragment;//患者
	/**
	 * Cached from MainApplication in onCreateView and dereferenced by initView, so a null model is
	 * caught by initView's try block and leaves every panel as inflated.
	 */
	private CounselorPatientModel counselorPatientModel;
	/**
	 * Role code as a string: "0" patient, "1" consultant, "2" doctor. Any other value leaves the
	 * three content panels as inflated. A successful patient save rewrites it to "1".
	 */
	private String role;
	private FrameLayout fl_meesage_content,fl_pantient_content;//就诊Fragment

	private FrameLayout fl_doctor_content;//未绑卡的医生

	//支付宝绑卡信息
	private EditText doctor_pay_account,doctor_pay_password,doctor_pay_qr;
	private Button doctor_info_save;

	//患者去确认就诊
	private TextView tv_scan_code;
	//顶部标题
	private TextView msg_home_title;
	//+号
	private ImageView msg_home_add;
	//下面是右边患者的信息显示
	private EditText et_name_right,et_phonenumber_right;
	private TextView tv_age_right,tv_sex_hint,tv_patient_commit;
	private ImageView imageViewHead;

	//弹窗 选择性别
	private OptionsPickerView pvOptions;
	/**
	 * Picker options. Index 0 is 男 and index 1 is 女; onOptionsSelect reads the label back by index
	 * from this same list.
	 */
	private List<String> sexList = new ArrayList<String>();
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflated without a parent; the fragment manager attaches the returned view to the
		// container afterwards.
		view = inflater.inflate(R.layout.fragment_message_list, null);
		service = NIMClient.getService(MsgServiceObserve.class);
		// Must be read before initView, which branches on its role and pwd values.
		counselorPatientModel = MainApplication.get().getCounselorPatientModel();
		initView();
		return view;
	}

	/**
	 * Looks up the shared views, then shows exactly one content panel for roles "0", "1" and "2"
	 * and binds only that panel's widgets. Any exception is printed, and the remaining setup,
	 * including the two listeners at the end, is skipped.
	 */
	public void initView() {
		try {
			fl_meesage_content=(FrameLayout)view.findViewById(R.id.fl_meesage_content);
			fl_pantient_content=(FrameLayout) view.findViewById(R.id.fl_pantient_content);
			fl_doctor_content=(FrameLayout) view.findViewById(R.id.fl_doctor_content);
			tv_scan_code = (TextView) view.findViewById(R.id.tv_scan_code_message);
			msg_home_title = (TextView) view.findViewById(R.id.msg_home_title);
			msg_home_add = (ImageView) view.findViewById(R.id.msg_home_add);
			//先判断用户身份
			role = counselorPatientModel.getRole();
			if("0".equals(role)){//0是患者
				fl_meesage_content.setVisibility(View.GONE);
				fl_doctor_content.setVisibility(View.GONE);
				fl_pantient_content.setVisibility(View.VISIBLE);
				//去填写个人信息选项
				et_name_right=(EditText)view.findViewById(R.id.et_name_right);
				tv_age_right=(TextView)view.findViewById(R.id.tv_age_right);
				tv_age_right.setOnClickListener(this);
				et_phonenumber_right=(EditText)view.findViewById(R.id.et_phonenumber_right);

				tv_sex_hint=(TextView)view.findViewById(R.id.tv_sex_hint);
				tv_sex_hint.setOnClickListener(this);
				tv_patient_commit=(TextView)view.findViewById(R.id.tv_patient_commit);
				tv_patient_commit.setOnClickListener(this);
				imageViewHead = (ImageView) view.findViewById(R.id.iv_patient);
				// The picker must exist before the sex label can be tapped, since onClick calls
				// pvOptions.show() directly.
				initOptionPicker();//初始化性别选择器
				setImage();//加载头像图片
			}else if("1".equals(role)){//1是咨询者
				fl_meesage_content.setVisibility(View.VISIBLE);
				fl_doctor_content.setVisibility(View.GONE);
				fl_pantient_content.setVisibility(View.GONE);
				tv_scan_code.setVisibility(View.VISIBLE);
				initFragmentMessage();//咨询者初始化信息
			}else if("2".equals(role)){//2是医生
				//首先判断用户是否已经绑卡
				if("1".equals(counselorPatientModel.getPwd())) {//绑过卡
					fl_meesage_content.setVisibility(View.VISIBLE);//显示信息列表
					fl_doctor_content.setVisibility(View.GONE);
					fl_pantient_content.setVisibility(View.GONE);
					msg_home_add.setVisibility(View.VISIBLE);
					initFragmentMessage();
				}else{//没有绑过卡
					fl_meesage_content.setVisibility(View.GONE);
					fl_doctor_content.setVisibility(View.VISIBLE);
					fl_pantient_content.setVisibility(View.GONE);
					doctor_pay_account = (EditText) view.findViewById(R.id.doctor_pay_account);
					doctor_pay_password = (EditText) view.findViewById(R.id.doctor_pay_password);
					doctor_pay_qr = (EditText) view.findViewById(R.id.doctor_pay_qr);
					doctor_info_save = (Button) view.findViewById(R.id.doctor_info_save);
					doctor_info_save.setOnClickListener(this);
				}
			}
			// Bound for every role, including the patient branch, where these two views keep their
			// inflated visibility.
			tv_scan_code.setOnClickListener(this);
			msg_home_add.setOnClickListener(this);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.add_menu, menu);
		this.menu = menu;
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// True is returned for the two handled items; any other item falls through to the default
		// handling.
		boolean retValue = true;
		int id = item.getItemId();

		if (id == R.id.doctor_my) {//我的
			gotoActivity(DoctorActivity.class);

		} else if (id == R.id.doctor_wallet) {//钱包
			gotoActivity(DoctorWalletActivity.class);

		} else {
			retValue = super.onOptionsItemSelected(item);
		}
		return retValue;
	}

	/**
	 * Starts the given activity from the host activity, so the fragment must be attached when this
	 * is called.
	 */
	public void gotoActivity(Class actvity) {
		Intent intent = new Intent(getActivity(),
				actvity);
		startActivity(intent);
	}

	/**
	 * For consultants, and for doctors with pwd "1", reuses the cached child fragment or creates
	 * one. It replaces fl_meesage_content with that child through the activity's fragment manager,
	 * then asks the child to load its data. A doctor without pwd "1" gets no child.
	 */
	public void initFragmentMessage() {
		if("1".equals(role)){//咨询者
			//获取消息的列表
			if (inquiryPatientFragment == null) {
				inquiryPatientFragment = new InquiryFragmentPatient();
			}
			// commitAllowingStateLoss schedules the transaction without throwing if the activity
			// has already saved its state, so the replace can run after the load call on the next
			// line.
			getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fl_meesage_content, inquiryPatientFragment).commitAllowingStateLoss();
			inquiryPatientFragment.getConsultCounselors(MainApplication.get().getUid());//获取当前用户绑定的医生的集合

		}else if("2".equals(role)){//医生
			//已绑卡
			if("1".equals(counselorPatientModel.getPwd())) {
				if (inquiryDoctorFragment == null) {
						inquiryDoctorFragment = new InquiryFragment();
					}
					getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fl_meesage_content, inquiryDoctorFragment).commitAllowingStateLoss();
					inquiryDoctorFragment.initgetData();
			}
		}
	}
	/**
	 * 设置头像
	 */
	private void setImage() {
		//获取头像的连接
		String headUrl= MainApplication.get().getHeadUrl();
		// With an empty url nothing is requested and the image view keeps its layout image. A
		// failed load shows icon_me_avatar instead.
		if(!StringUtils.isEmpty(headUrl)){
			Glide.with(getActivity()).load(headUrl).asBitmap().centerCrop().error(R.drawable.icon_me_avatar).into(new BitmapImageViewTarget(imageViewHead) {
				@Override
				protected void setResource(Bitmap resource) {
					// The center-cropped bitmap is wrapped in a circular drawable so the avatar is
					// drawn as a circle.
					RoundedBitmapDrawable circularBitmapDrawable =
							RoundedBitmapDrawableFactory.create(getResources(), resource);
					circularBitmapDrawable.setCircular(true);
					imageViewHead.setImageDrawable(circularBitmapDrawable);
				}
			});
		}
	}
	//获取姓名
	private String getName(){
		return et_name_right.getText().toString().trim();
	}
	//获取性别
	private String getSex(){
		// Maps the picker label to a code: 男 gives "1", 女 gives "0", and anything else, such as
		// untouched hint text, gives "". The submit check rejects "".
		String sex=tv_sex_hint.getText().toString().trim();
		if("男".equals(sex)){
			return "1";
		}else if("女".equals(sex)){
			return "0";
		}
		return "";
	}
	//获取年龄
	private String getAage(){
		// Returns the yyyy-MM-dd text written by startTimeSelect; onClick sends it as the birth
		// date.
		return tv_age_right.getText().toString().trim();
	}
	//获取手机号
	private String getPhoneNumber(){
		return et_phonenumber_right.getText().toString().trim();
	}

	/**
	 * 初始化性别选择器
	 */
	private void initOptionPicker() {
		// Only the first level index is used; it indexes sexList, so options1 = 1 sets the label
		// to 女.
		pvOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int options2, int options3, View v) {
				//返回的分别是三个级别的选中位置
				tv_sex_hint.setText(sexList.get(options1));
			}
		})
				.setTitleText("性别")//标题
				.setTitleSize(20)//标题文字大小
				.setTitleColor(getResources().getColor(R.color.black))//标题文字颜色
				.setCancelText("取消")//取消按钮文字
				.setCancelColor(getResources().getColor(R.color.pickerview_divider_color))//取消按钮颜色
				.setSubmitText("确定")//确认按钮文字
				.setSubmitColor(getResources().getColor(R.color.pickerview_submit_text_color))//确定按钮文字颜色
				.setDividerColor(getResources().getColor(R.color.pickerview_divider_color))
				.setTextColorCenter(getResources().getColor(R.color.pickerview_center_text_color))//选中项文字色
				.setLineSpacingMultiplier(1.6f)//设置两横线上下间隔
				.setContentTextSize(20)
				.setSelectOptions(1)//设置选择的值
				.setDecorView(null)
				.build();
		// The list is filled after build() and then passed to setPicker. The select listener reads
		// the same list, so its order fixes which label each index yields.
		sexList.clear();
		sexList.add("男");
		sexList.add("女");
		pvOptions.setPicker(sexList);
	}
	//***********************************时间选择***********************************
	public void startTimeSelect(){
		/**
		 * 注意事项：
		 * 因为系统Calendar的月份是从0-11的,所以如果调用Calendar.set(year, month, date)来设置选择器月份时,
		 * 月份值需要减1！！
		 */
		Date curDate = new Date(System.currentTimeMillis());
		SimpleDateFormat formatter_year = new SimpleDateFormat("yyyy ");
		String year_str = formatter_year.format(curDate);
		// Each pattern ends in a space. Double.parseDouble ignores surrounding whitespace, so a
		// formatted "07 " becomes 7.0 and is cast to 7.
		int year_int=(int) Double.parseDouble(year_str);
		//获取系统当前月
		SimpleDateFormat formatter_mouth = new SimpleDateFormat("MM ");
		String mouth_str = formatter_mouth.format(curDate);
		int mouth_int=(int) Double.parseDouble(mouth_str);
		//获取系统当前日
		SimpleDateFormat formatter_day = new SimpleDateFormat("dd ");
		String day_str = formatter_day.format(curDate);
		int day_int=(int) Double.parseDouble(day_str);
		TimePickerView pvTime = null;
		Calendar selectedDate = Calendar.getInstance();//系统当前时间
		Calendar startDate = Calendar.getInstance();
		// Month argument 0 is January under Calendar's zero-based months, so the range opens on
		// the first day of year 2000.
		startDate.set(2000, 0,1);
		Calendar endDate = Calendar.getInstance();
		// The end of the range is today's date.
		endDate.set(year_int, mouth_int-1, day_int);
		// 时间选择器
		pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {//选中事件回调

				// The chosen day replaces the label text as yyyy-MM-dd, which getAage later reads
				// back.
				tv_age_right.setText(getTime(date));
			}
		})
				//年月日时分秒 的显示与否
				.setType(new boolean[]{true, true, true, false, false, false})
				.setLabel("年", "月", "日", "", "", "")
				.isCenterLabel(false)// 是否只显示中间选中项的label文字，false则每项item全部都带有label。
				.setDividerColor(getResources().getColor(R.color.pickerview_divider_color))
				.setTextColorCenter(getResources().getColor(R.color.pickerview_center_text_color))//设置选中项的颜色

				.setContentSize(21)
				.setDate(selectedDate)
				.setRangDate(startDate, endDate)
				.setLineSpacingMultiplier(1.2f)
				.setTextXOffset(-10, 0, 10, 0, 0, 0)
				.setDecorView(null)
				.build();

		pvTime.setDate(Calendar.getInstance());//弹出选择器前重新设置为当前时间
		// A new picker is built and shown anchored to tv_age_right on every tap; no picker
		// instance is kept.
		pvTime.show(tv_age_right);
	}

	private String getTime(Date date) {//可根据需要自行截取数据显示
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		// The time of day is dropped, so any selection yields only the year, month and day.
		return format.format(date);
	}
	/**
	 * 保存用户信息
	 *   'uid', 'userName','sex','birthDate','phoneNum'
	 */
	private void saveConsultClientele(String uid,String name,String sex,String birthDate,String phoneNum){
		// A "000" status means success; any other status shows the server's message, and a
		// transport error shows a fixed toast.
		Api.getInstance().saveConsultClientele(uid, name, sex, birthDate, phoneNum, new HttpCallBack<BaseResp>() {
			@Override
			public void onSuccess(BaseResp baseResp) throws JSONException {
				if("000".equals(baseResp.getRetStatus())){//调用接口成功
					// Drops the result if the fragment was detached while the request ran, before
					// any view or fragment manager is touched.
					if (getActivity() == null) {
						return;
					}
					// role must change before initFragmentMessage, which branches on it to install
					// the consultant child.
					role="1";//变成咨询者
					fl_meesage_content.setVisibility(View.VISIBLE);
					fl_doctor_content.setVisibility(View.GONE);
					fl_pantient_content.setVisibility(View.GONE);
					tv_scan_code.setVisibility(View.VISIBLE);
					initFragmentMessage();//咨询者初始化信息
				}else{
					ToastUtil.show(baseResp.getRetMsg());
				}
			}
			@Override
			public void onError(Call request, Exception e) {
				ToastUtil.show("保存用户信息失败");
			}
		});
	}

	public void save(){
		// Appending "" turns each Editable into a String; the fields hold the last values read.
		payAccount = doctor_pay_account.getText() + "";
		payPassword = doctor_pay_password.getText() + "";
		payPasswordQr = doctor_pay_qr.getText() + "";
		if (StringUtils.isEmpty(payAccount)) {
			ToastUtil.show("支付宝账号不能为空！");
		} else {
			if (StringUtils.isEmpty(payPassword)) {
				ToastUtil.show("提现密码不能为空！");
			}
			if (StringUtils.isEmpty(payPasswordQr)) {
				ToastUtil.show("提现确认密码不能为空！");
			}
			// Lengths and equality are checked in order, and only the first failure is shown. For
			// example, "123456" with a confirmation of "12345" stops at the confirmation length
			// check. A mismatch also clears the confirmation field.
			if (payPassword.length() < 6) {
				ToastUtil.show("密码输入不能少于6位，请重新输入！");
			} else if (payPasswordQr.length() < 6) {
				ToastUtil.show("确认密码输入不能少于6位，请重新输入！");
			} else if (!payPassword.equals(payPasswordQr)) {
				ToastUtil.show("两次密码输入不一致，请重新输入！");
				doctor_pay_qr.setText("");
			}else {
				// With an empty counselor id, no request is sent and no message is shown.
				String counselorId=MainApplication.get().getCounselorPatientModel().getCounselorId();
				if(!StringUtils.isEmpty(counselorId)) {
					// Only the account and the first password are sent; the confirmation exists
					// only for the local equality check.
					Api.getInstance().updateWithdrawPassword(counselorId, payAccount, payPassword, new HttpCallBack<BaseResp>() {
						@Override
						public void onSuccess(BaseResp baseResp) throws JSONException {
							if("000".equals(baseResp.getRetStatus())){//成功
								ToastUtil.show("提现设置成功！");
								fl_meesage_content.setVisibility(View.VISIBLE);
								fl_doctor_content.setVisibility(View.GONE);
								fl_pantient_content.setVisibility(View.GONE);
								// Must precede initFragmentMessage, whose doctor branch installs
								// the inquiry list only when pwd is "1".
								counselorPatientModel.setPwd("1");
								msg_home_add.setVisibility(View.VISIBLE);
								initFragmentMessage();
							}else{
								ToastUtil.show("提现设置失败！");
							}
						}
						@Override
						public void onError(Call request, Exception e) {
							ToastUtil.show("提现设置失败！");
						}
					});
				}
			}
		}
	}
	private String payAccount, payPassword, payPasswordQr;
	@Override
	public void onClick(View view) {
		// Every exit from onClick must call onClickEventExit to match this enter; the early
		// returns below make that call themselves.
		NBSEventTraceEngine.onClickEventEnter(view, this);
		switch (view.getId()) {
			case R.id.doctor_info_save:
				//未绑卡保存按钮点击事件
				save();
				break;
			case R.id.msg_home_add:
				popupOverflowMenu(msg_home_add);
				break;
			case R.id.tv_scan_code_message:
				//点击事件
				Intent intent = new Intent(getActivity(), ScanCodeActivity.class);
				intent.putExtra("type", "couselor");
				// Started through the host activity, so the result for request code 32 is
				// delivered to the activity's onActivityResult, not this fragment's.
				getActivity().startActivityForResult(intent, 32);
				break;
			case R.id.tv_sex_hint:
				//性别选择
				pvOptions.show();
				break;
			case R.id.tv_age_right:
				//年龄时间选择
				startTimeSelect();
				break;
			case R.id.tv_patient_commit:
				//提交就诊者信息
				if(StringUtils.isEmpty(getName())){
					ToastUtil.show("请输入姓名");
					NBSEventTraceEngine.onClickEventExit();
					return;
				}
				if(StringUtils.isEmpty(getSex())){
					ToastUtil.show("请选择性别");
					NBSEventTraceEngine.onClickEventExit();
					return;
				}
				if(StringUtils.isEmpty(getAage())){
					ToastUtil.show("请选择出生日期");
					NBSEventTraceEngine.onClickEventExit();
					return;
				}
				if(!StringUtils.validatePhoneNumber(getPhoneNumber())){
					ToastUtil.show("请输入正确的手机号");
					NBSEventTraceEngine.onClickEventExit();
					return;
				}
				//上传保存用户的就诊信息  参数是 用户id，就诊人姓名，就诊者性别，就诊者出生年月，就诊者手机号
				String uid=MainApplication.get().getUid();
				// Each getter re-reads its view here, so the values sent are those present at the
				// moment of the tap.
				saveConsultClientele(uid,getName(),getSex(),getAage(),getPhoneNumber());
				break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}
	//点击+会出现的弹出框
	public void popupOverflowMenu(View v) {
		setWindowAlpha(0.5f);
		Rect frame = new Rect();
		getActivity().getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(frame);
		// showAtLocation takes x then y, so xOffset here is the distance from the top and yOffset
		// the distance from the right edge. With a frame top of 72 px and density 3, Dp2Dx(-12)
		// gives (int)(-35.5) = -35, so the offset is 72 + 200 - 35 = 237. yOffset is (int)(45.5) =
		// 45.
		int xOffset = frame.top+200+ Dp2Dx(getActivity(),-12);
		int yOffset = Dp2Dx(getActivity(), 15);
		LayoutInflater mLayoutInflater = (LayoutInflater) getActivity()
				.getLayoutInflater();
		View popView = mLayoutInflater.inflate(
				R.layout.menu_popup, null);
		final PopupWindow popupWindow = new PopupWindow(popView,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				true);
		// A non-null background drawable lets outside touches and the back key dismiss the popup
		// together with the outside-touchable flag.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
		popupWindow.showAtLocation(v, Gravity.TOP | Gravity.RIGHT,
				yOffset, xOffset);
		// Both rows are looked up in the inflated popup view, not the fragment layout. Each row
		// dismisses the popup before starting its activity.
		lin_my = (LinearLayout) popView.findViewById(R.id.lin_my);
		lin_wallet = (LinearLayout) popView
				.findViewById(R.id.lin_wallet);
		lin_my.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				NBSEventTraceEngine.onClickEventEnter(view, this);
				popupWindow.dismiss();
				gotoActivity(DoctorCenterActivity.class);
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		lin_wallet
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						NBSEventTraceEngine.onClickEventEnter(view, this);
						popupWindow.dismiss();
						gotoActivity(DoctorWalletActivity.class);
						NBSEventTraceEngine.onClickEventExit();
					}
				});
	}

	private void setWindowAlpha(float alpha) {
		WindowManager.LayoutParams lp = getActivity().getWindow()
				.getAttributes();
	}

	/**
	 * Multiplies by the display density and adds 0.5 before the int cast, which rounds positive
	 * results to the nearest pixel. For example, 15 dp at density 2.75 gives 41.25 + 0.5 = 41.75,
	 * cast to 41. Negative results are truncated toward zero.
	 */
	public int Dp2Dx(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	public void getMessageNum() {
      NIMClient.getService(MsgService.class).getTotalUnreadCount();
	}
}
