/*
 * Reads the feedback text and the contact from the form and posts them, with the user's uid,
 * through the Net.Req service. On success it clears the text and reloads the history. The history
 * is fetched for the same uid and drawn as plain TextViews in historyList, rebuilt from scratch on
 * each good load. Both requests are asynchronous Retrofit calls, and their callbacks, which
 * Retrofit delivers on the Android main thread, update the views directly.
 */
package com.mimeza.voicetool.tabMy;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.widget.TextView;

import com.antpower.fast.FastActivity;
import com.antpower.fast.Tool;
import com.mimeza.voicetool.R;
import com.mimeza.voicetool.bean.CommonRetBean;
import com.mimeza.voicetool.bean.MyFeedbackBean;
import com.mimeza.voicetool.databinding.MyFeedBackActivityBinding;
import com.mimeza.voicetool.manager.Net;
import com.mimeza.voicetool.manager.NetManager;
import com.mimeza.voicetool.manager.UserManager;
import com.mimeza.voicetool.util.ToolsUtil;
import com.mimeza.voicetool.weight.prompt.PromptDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Sends feedback (content and a contact) and lists the user's earlier feedback with the replies. */
public class MyFeedBackActivity extends FastActivity {

    protected MyFeedBackActivityBinding _binding;
    private PromptDialog promptDialog;

    @Override
    protected void initView(Bundle savedInstanceState) {
        _binding = DataBindingUtil.setContentView(this, R.layout.my_feed_back_activity);
        promptDialog = new PromptDialog(this);
    }

    @Override
    protected void refresh() {
        _binding.title.setText("意见反馈");
        _binding.btBack.setOnClickListener(v -> finish());
        _binding.btRight.setOnClickListener(v -> submit());
        loadHistory();
    }

    private void submit() {
        // Trimmed, so input that is only whitespace counts as empty and sends nothing.
        String content = _binding.content.getText().toString().trim();
        if (content.isEmpty()) {
            promptDialog.showWarn("请输入反馈内容");
            return;
        }
        Net.Req.ReqFeedBack req = new Net.Req.ReqFeedBack();
        req.content = content;
        // The contact is read from the qq field and is optional: an empty string is sent as it is.
        req.tel = _binding.qq.getText().toString().trim();
        // The numeric uid is turned into text for the request map.
        req.uid = UserManager.getInstance().getUserInfo().getUid() + "";
        promptDialog.showLoading("正在提交", false);
        NetManager.getInstance().create(Net.Req.class).submitFeedback(ToolsUtil.java2Map(req)).enqueue(new Callback<CommonRetBean>() {
            @Override
            public void onResponse(Call<CommonRetBean> call, Response<CommonRetBean> response) {
                CommonRetBean ret = response.body();
                // An error code of 0 means success. A body with any other code shows its msg, and
                // a missing body shows a generic failure.
                if (ret != null && ret.getError() == 0) {
                    promptDialog.showSuccess("提交成功");
                    _binding.content.setText("");
                    // Reloading makes the entry just sent appear alongside the older ones.
                    loadHistory();
                } else {
                    promptDialog.showWarn(ret == null ? "提交失败" : ret.getMsg());
                }
            }

            @Override
            public void onFailure(Call<CommonRetBean> call, Throwable t) {
                promptDialog.showWarn("提交失败，请检查网络");
            }
        });
    }

    /** One entry per earlier feedback, newest last, each with the reply when there is one. */
    private void loadHistory() {
        NetManager.getInstance().create(Net.Req.class).getMyFeedback(UserManager.getInstance().getUserInfo().getUid())
                .enqueue(new Callback<MyFeedbackBean>() {
                    @Override
                    public void onResponse(Call<MyFeedbackBean> call, Response<MyFeedbackBean> response) {
                        MyFeedbackBean bean = response.body();
                        // Any bad reply returns early, leaving whatever the list showed before.
                        if (bean == null || bean.getError() != 0 || bean.getList() == null) {
                            return;
                        }
                        // Cleared only once a good reply is in, so each load rebuilds the list
                        // instead of appending to it.
                        _binding.historyList.removeAllViews();
                        for (MyFeedbackBean.ListBean item : bean.getList()) {
                            TextView view = new TextView(MyFeedBackActivity.this);
                            // Each entry reads as the time, then the content, then either "reply:
                            // …" or "no reply yet" on its own line.
                            String reply = Tool.isOkStr(item.getReply()) ? "\n回复：" + item.getReply() : "\n暂无回复";
                            view.setText(Tool.getOkStr(item.getTime()) + "\n" + item.getContent() + reply);
                            // setPadding takes raw pixels, not dp.
                            view.setPadding(0, 16, 0, 16);
                            _binding.historyList.addView(view);
                        }
                    }

                    @Override
                    public void onFailure(Call<MyFeedbackBean> call, Throwable t) {
                    }
                });
    }
}
