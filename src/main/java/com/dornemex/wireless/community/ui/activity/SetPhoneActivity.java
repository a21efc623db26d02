package com.dornemex.wireless.community.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dornemex.wireless.R;
import com.dornemex.wireless.utils.StringUtils;
import com.dornemex.wireless.utils.ToastUtil;

/**
 * Sets one value, by the extra "type" ("8": the consultation price in whole yuan), starting from the
 * extra "info"; the value is returned as "info" with result code 24. An empty value is refused.
 */
public class SetPhoneActivity extends Activity implements View.OnClickListener {
    private EditText value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_phone);
        setTitle(R.string.set_price);
        value = (EditText) findViewById(R.id.et_value);
        String info = getIntent().getStringExtra("info");
        if (info != null) {
            value.setText(info.endsWith(".0") ? info.substring(0, info.length() - 2) : info);
        }
        findViewById(R.id.btn_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String info = value.getText().toString().trim();
        if (StringUtils.isEmpty(info)) {
            ToastUtil.show(getString(R.string.enter_price));
            return;
        }
        setResult(24, new Intent().putExtra("info", info));
        finish();
    }
}
