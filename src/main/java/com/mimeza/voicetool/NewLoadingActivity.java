/*
 * Entry screen that gates the app behind a privacy agreement. If DataManager has no recorded
 * agreement, a dialog lists why each permission is used. Agreeing records it and opens
 * MainActivity. Refusing asks for confirmation, where exiting finishes this activity and
 * reconsidering shows the agreement dialog again. An earlier agreement goes straight to
 * MainActivity.
 */
package com.mimeza.voicetool;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.antpower.fast.Tool;
import com.mimeza.voicetool.manager.DataManager;

public class NewLoadingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_loading);

        if( !DataManager.getInstance().getAgreeUserAgreement(this) ){
            showPermissionTip();
        }else{
            onAgreePermission();
        }

    }

    protected void onAgreePermission(){
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }


    protected void showPermissionTip(){

        // The message starts with the app name from resources and appends one line per permission
        // reason.
        String msg = "欢迎来到"+getResources().getString(R.string.app_name)+"！";


        msg = msg + "我们依据最新的监管要求，特向您说明如下：\n";

        msg = msg + "1、使用相机：如您需要拍照翻译功能，请开启相机使用权限。\n";
        msg = msg + "2、读取外置存储器：如您需要读取缓存信息、扫描文件功能，请开启读取外置存储器权限。\n";
        msg = msg + "3、写入外置存储器：如您需要录音实时转写保存文件、录音机保存文件以前其他保存文件功能，请开启写入外置存储器权限。\n";
        msg = msg + "4、录音：如您需要文字转语音、录音机功能，请开启录音权限。\n";
        msg = msg + "5、网络权限：为了文字转语音，平台需要获取您的网络权限并会获取您的ip地址，针对部分手机机型，申请网络权限时，手机系统还会附带申请短信权限，如不开启网络权限，平台将不能正常展示信息或提供服务。\n";
        msg = msg + "6、MAC地址：为了统计分析、微信支付、支付宝支付，平台需要获取您MAC地址，如不开启此权限，平台将不能正常提供统计和支付信息校验服务。\n";
        msg = msg + "7、读取电话状态（获取设备IMSI、IMEI号、android ID）：为了统计分析、微信支付、支付宝支付，平台需要获取您电话状态，如不开启此权限，平台将不能正常提供统计和支付信息校验服务。\n";

        DataManager.showUserPrivateDlg(this, msg, "不同意", (View view) -> {
            // The refusal path opens a two-button confirmation, then closes the agreement dialog
            // underneath it.
            Tool.createCommonDlgTwoButton(this,"拒绝协议将退出应用，确定吗？",
                    "确定退出", v -> {
                        finish();

                    },
                "再想想看", v -> {
                        AlertDialog dialog = (AlertDialog) v.getTag();
                        dialog.dismiss();
                        // The first dialog was already dismissed, so a new one is built from
                        // scratch.
                        showPermissionTip();

                    }, "温馨提示");
            AlertDialog dlg = (AlertDialog) view.getTag();
            dlg.dismiss();
        }, "同意", (View view) -> {
            // Agreement is saved before leaving, so getAgreeUserAgreement lets the next launch
            // skip the dialog.
            DataManager.getInstance().setAgreeUserAgreement(this);

            AlertDialog dlg = (AlertDialog) view.getTag();
            dlg.dismiss();
            onAgreePermission();

        });

    }
}
