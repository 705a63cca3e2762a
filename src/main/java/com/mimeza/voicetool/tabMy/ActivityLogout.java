/*
 * First step of account deletion: shows a warning about what will be cleared, and on confirm opens
 * ActivityLogoutTwo; the back and cancel buttons just close this screen.
 */
package com.mimeza.voicetool.tabMy;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.antpower.fast.FastActivity;
import com.antpower.fast.Tool;
import com.mimeza.voicetool.R;
import com.mimeza.voicetool.databinding.ActivityLogoutOneBinding;

public class ActivityLogout extends FastActivity {

    protected ActivityLogoutOneBinding _binding;

    @Override
    protected void refresh() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        _binding = DataBindingUtil.setContentView(this, R.layout.activity_logout_one);
        _binding.tipText.setText(Tool.ToDBC("1、账号信息、 第三方授权、认证身份将被清空和\n" +
                "取消;\n2、账号中包括但不限于会员信息、录音文件将被清空;\n"));
        _binding.btBack.setOnClickListener(v -> finish());

        _binding.btSure.setOnClickListener(v -> {
            // Finishing right after starting step two keeps this screen off the back stack, so
            // leaving step two does not come back here.
            startActivity(new Intent(this, ActivityLogoutTwo.class));
            finish();
        });

        _binding.btCancel.setOnClickListener(v -> finish());
    }
}
