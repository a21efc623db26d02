/*
 * Works as the view for UserInfoPresenterImpl: the fields start from MainApplication's stored
 * nick, sex and avatar URL, the presenter reads the current edits back through the IUserInfoView
 * getters, and answers through uploadPhotoSuccess and updateAppUserSuccess. A head tap starts a
 * gallery pick, the picked image goes to CropActivity, and the cropped file is uploaded; the
 * returned URL is only shown until save sends it.
 */
package com.dornemex.wireless.community.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.bumptech.glide.Glide;
import com.dornemex.wireless.R;
import com.dornemex.wireless.community.presenter.impl.UserInfoPresenterImpl;
import com.dornemex.wireless.community.view.IUserInfoView;
import com.dornemex.wireless.config.MainApplication;
import com.dornemex.wireless.model.ImageUploadVo;
import com.dornemex.wireless.mvp.ui.activity.CropActivity;
import com.dornemex.wireless.utils.StringUtils;

/**
 * Edits the profile: nickname, sex and avatar (picked from the gallery, cropped in CropActivity and
 * uploaded). Saving updates the server and MainApplication and returns RESULT_OK.
 */
public class UserInfoActivity extends Activity implements IUserInfoView, View.OnClickListener {
    /**
     * Request codes that onActivityResult uses to tell the gallery reply from the crop reply.
     */
    private static final int PICK = 2;
    private static final int CROP = 3;
    private UserInfoPresenterImpl presenter;
    private EditText nickname;
    private RadioGroup sex;
    private ImageView head;
    private String headUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        MainApplication app = MainApplication.get();
        nickname = (EditText) findViewById(R.id.et_nickname);
        nickname.setText(app.getNick());
        sex = (RadioGroup) findViewById(R.id.rg_sex);
        // Sex is stored as the localised word; a value matching neither leaves both buttons
        // unchecked.
        if (getString(R.string.sex_male).equals(app.getSex())) {
            sex.check(R.id.rb_male);
        } else if (getString(R.string.sex_female).equals(app.getSex())) {
            sex.check(R.id.rb_female);
        }
        head = (ImageView) findViewById(R.id.iv_head);
        head.setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
        headUrl = app.getHeadUrl();
        showHead();
        presenter = new UserInfoPresenterImpl(this, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    private void showHead() {
        if (StringUtils.isEmpty(headUrl)) {
            head.setImageResource(R.drawable.icon_me_avatar);
        } else {
            Glide.with(this).load(headUrl).placeholder(R.drawable.icon_me_avatar).into(head);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == head) {
            startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), PICK);
        } else {
            // Only the head and the save button have this listener, so any other click is save.
            presenter.updateAppUser(MainApplication.get().getUid(), getHeadurl(), getNickName(), getSex(), getToken());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or crop, or a reply without data, stops the chain at that step.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == PICK) {
            startActivityForResult(new Intent(this, CropActivity.class).setData(data.getData()), CROP);
        } else if (requestCode == CROP) {
            // CropActivity returns the cropped file's path in the extra "path".
            presenter.uploadPhoto(getToken(), data.getStringExtra("path"));
        }
    }

    @Override
    public void uploadPhotoSuccess(ImageUploadVo imageUploadVo) {
        // The new URL is not stored in MainApplication until save succeeds.
        headUrl = imageUploadVo.photoUrl;
        showHead();
    }

    @Override
    public String getToken() {
        return MainApplication.get().getToken();
    }

    @Override
    public String getNickName() {
        return nickname.getText().toString().trim();
    }

    @Override
    public String getSex() {
        int checked = sex.getCheckedRadioButtonId();
        // No checked button gives an empty string.
        return checked == R.id.rb_male ? getString(R.string.sex_male)
                : checked == R.id.rb_female ? getString(R.string.sex_female) : "";
    }

    @Override
    public String getHeadurl() {
        return headUrl;
    }

    @Override
    public void updateAppUserSuccess() {
        // Local copies change only after the server accepts; the fields are read again now, so
        // edits made while the request ran are what get stored.
        MainApplication app = MainApplication.get();
        app.setNick(getNickName());
        app.setSex(getSex());
        app.setHeadUrl(headUrl);
        setResult(RESULT_OK);
        finish();
    }
}
