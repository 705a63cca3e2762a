/*
 * Final confirmation step of account deletion. It shows the current user's nickname and avatar
 * from UserManager with a liability statement, then asks once more in a dialog before sending the
 * ClearUser request. The network reply goes to LogoutCallback, which holds this activity and
 * handles the sign-out and navigation.
 */
package com.mimeza.voicetool.tabMy;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.antpower.fast.FastActivity;
import com.antpower.fast.Tool;
import com.mimeza.voicetool.R;
import com.mimeza.voicetool.databinding.ActivityLogoutTwoBinding;
import com.mimeza.voicetool.manager.DataManager;
import com.mimeza.voicetool.manager.Net;
import com.mimeza.voicetool.manager.NetManager;
import com.mimeza.voicetool.manager.UserManager;
import com.mimeza.voicetool.util.ToolsUtil;
import com.mimeza.voicetool.weight.prompt.PromptDialog;

public class ActivityLogoutTwo extends FastActivity {

    protected ActivityLogoutTwoBinding _binding;
    private PromptDialog promptDialog;

    @Override
    protected void refresh() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        _binding = DataBindingUtil.setContentView(this, R.layout.activity_logout_two);
        _binding.btBack.setOnClickListener(v -> finish());
        promptDialog = new PromptDialog(this);

        _binding.tipText.setText(Tool.ToDBC("我确定要注销，我已知悉注销会清空账户包括但" +
                "不限于会员信息、录音文件等数据，因此可能造成的任" +
                "何损失由本人自行承担。\n"));

        // The current user is read straight from UserManager, so this screen expects a logged-in
        // user whose user info is set.
        _binding.nickName.setText(UserManager.getInstance().getUserInfo().getNickName());
        DataManager.getInstance().refreshOtherHead(this, _binding.image, UserManager.getInstance().getUserInfo().getHeadSrc());
        _binding.btCancel.setOnClickListener(v -> finish());

        _binding.btSure.setOnClickListener(v -> {
            // promptDialog is always created in initView before this listener exists, so the check
            // passes; nothing is sent unless the dialog reports confirmed as true.
            if (promptDialog != null) {
                DataManager.ShowNormalDialog(this, "我已认真阅读申明语，确定注销此账号。",
                        "取消", "确定", confirmed -> {
                            if (confirmed) {
                                Net.Req.ClearUser req = new Net.Req.ClearUser();
                                // uid is converted to a string and travels in the request map with
                                // the token, while the ticket is passed as a separate argument.
                                req.uid = "" + UserManager.getInstance().getUserInfo().getUid();
                                req.token = UserManager.getInstance().getUserInfo().getToken();
                                NetManager.getInstance().create(Net.Req.class).ClearUser(ToolsUtil.java2Map(req), UserManager.getInstance().getUserInfo().getTicket()).enqueue(new LogoutCallback(this));
                            }

                        });
            }
        });
    }
}
