/*
 * Fetches the owner's record once in onCreate, shows its e-mail in an editable field, and loads
 * its five picture URLs into image views with Glide. The fetched object is kept in owner. The save
 * button writes the edited e-mail into that same object and sends it whole with updateLandlorInfo,
 * so saving depends on the fetch having succeeded first.
 */
package com.dornemex.wireless.community.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dornemex.wireless.R;
import com.dornemex.wireless.config.MainApplication;
import com.dornemex.wireless.model.OwnerModel;
import com.dornemex.wireless.okhttp.Api;
import com.dornemex.wireless.okhttp.http.HttpCallBack;
import com.dornemex.wireless.utils.StringUtils;
import com.dornemex.wireless.utils.ToastUtil;

import okhttp3.Call;
import wireless.libs.model.BaseResp;

/**
 * The owner's identity information: the photo, the ID card's and residence permit's pictures, and
 * the e-mail address, which can be changed and saved.
 */
public class OwnerInfoActivity extends Activity implements View.OnClickListener {
    /**
     * Null until a fetch returns a body. onClick does nothing while it is null.
     */
    private OwnerModel owner;
    private EditText email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_owner_info);
        email = (EditText) findViewById(R.id.et_email);
        findViewById(R.id.btn_save).setOnClickListener(this);
        MainApplication app = MainApplication.get();
        Api.getInstance().getLandlorInfo(app.getUid(), app.getToken(), new HttpCallBack<BaseResp<OwnerModel>>() {
            @Override
            public void onSuccess(BaseResp<OwnerModel> resp) {
                // A screen left before the answer came shows nothing; Glide refuses a destroyed one.
                if (isFinishing()) {
                    return;
                }
                owner = resp.getRetBody();
                if (owner == null) {
                    ToastUtil.show(resp.getRetMsg());
                    return;
                }
                email.setText(owner.getEmail());
                // pictures and views are parallel arrays: the URL at index i goes into view i. For
                // example, index 1, the ID card's front, goes into iv_id_card_front.
                String[] pictures = {owner.getIconUrl(), owner.getIdCardFrontImageUrl(), owner.getIdCardBackImageUrl(),
                        owner.getResidencePermitFrontImageUrl(), owner.getResidencePermitBackImageUrl()};
                int[] views = {R.id.iv_owner_icon, R.id.iv_id_card_front, R.id.iv_id_card_back, R.id.iv_permit_front,
                        R.id.iv_permit_back};
                for (int i = 0; i < views.length; i++) {
                    // Empty URLs are skipped, leaving that view as the layout drew it.
                    if (!StringUtils.isEmpty(pictures[i])) {
                        Glide.with(OwnerInfoActivity.this).load(pictures[i]).into((ImageView) findViewById(views[i]));
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                ToastUtil.show(getString(R.string.net_error));
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (owner == null) {
            return;
        }
        // Only the e-mail changes. Every other field is sent back as the fetch returned it.
        owner.setEmail(email.getText().toString().trim());
        Api.getInstance().updateLandlorInfo(owner, new HttpCallBack<BaseResp>() {
            @Override
            public void onSuccess(BaseResp resp) {
                // Status "000" shows the saved text. Any other status shows the server's message.
                ToastUtil.show("000".equals(resp.getRetStatus()) ? getString(R.string.saved) : resp.getRetMsg());
            }

            @Override
            public void onError(Call call, Exception e) {
                ToastUtil.show(getString(R.string.net_error));
            }
        });
    }
}
