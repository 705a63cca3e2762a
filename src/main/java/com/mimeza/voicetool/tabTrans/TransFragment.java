/*
 * Provides the main translation tab: text typed in etText is translated from an auto-detected
 * source into one user-chosen target via BaiduApi.transText, and buttons open PicTransActivity for
 * photos and TransActivity for voice. languageDataBean holds the target and is edited in place by
 * the language sheet, while newStr keeps the last translation for the copy sheet. Non-VIP users
 * spend the text-to-translate counter in UserConfig before each request.
 */
package com.mimeza.voicetool.tabTrans;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.antpower.fast.FastFragment;
import com.antpower.fast.Tool;
import com.mimeza.voicetool.R;
import com.mimeza.voicetool.baidu.BaiduApi;
import com.mimeza.voicetool.bean.LanguageBean;
import com.mimeza.voicetool.bean.TransBean;
import com.mimeza.voicetool.databinding.TransFragmentBinding;
import com.mimeza.voicetool.manager.DataManager;
import com.mimeza.voicetool.manager.UserConfig;
import com.mimeza.voicetool.manager.UserManager;
import com.mimeza.voicetool.tabMy.BuyVipActivity;
import com.mimeza.voicetool.tabTool.translation.TransActivity;
import com.mimeza.voicetool.util.ToolsUtil;
import com.mimeza.voicetool.weight.CopyTypeDialog;
import com.mimeza.voicetool.weight.TransLanguageDialog;
import com.mimeza.voicetool.weight.prompt.PromptDialog;
import com.google.gson.Gson;

public class TransFragment extends FastFragment {
    protected TransFragmentBinding _binding;
    private View view;
    private LanguageBean.LanguageDataBean languageDataBean;
    private TransLanguageDialog transLanguageDialog;
    private CopyTypeDialog copyTypeDialog;
    private PromptDialog promptDialog;
    private BaiduApi baiduApi;
    /**
     * newStr is the last translated text and oldStr the source echoed by the reply; only newStr is
     * read elsewhere, by the copy sheet.
     */
    private String newStr = "", oldStr = "";

    /**
     * The arguments bundle is empty, and this fragment reads no arguments.
     */
    public static TransFragment newInstance() {
        TransFragment fragment = new TransFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching and returns the root for the container to attach.
        // initLanguage runs before initView so that promptDialog, baiduApi and the default
        // language exist before any listener can fire.
        _binding = DataBindingUtil.inflate(inflater, R.layout.trans_fragment, container, false);
        view = _binding.getRoot();
        initLanguage();
        initView();
        return view;
    }

    private void initLanguage() {
        // Both pull gestures are turned off on the refresh layout.
        _binding.refreshLayout.setEnableLoadMore(false);
        _binding.refreshLayout.setEnableRefresh(false);
        promptDialog = new PromptDialog(getMyActivity());
        baiduApi = new BaiduApi();
        // The default target is English with its flag drawable. Later picks change only the code
        // and the name, so src keeps this drawable while flag1 shows the picked one.
        languageDataBean = new LanguageBean.LanguageDataBean();
        languageDataBean.setSelect(false);
        languageDataBean.setChineseName("英语");
        languageDataBean.setSrc(R.drawable.englishyu);
        languageDataBean.setCode("en");
    }

    private void initView() {
        _binding.toPicTrans.setOnClickListener(v -> startActivity(new Intent(getMyActivity(), PicTransActivity.class)));
        _binding.voiceTrans.setOnClickListener(v -> startActivity(new Intent(getMyActivity(), TransActivity.class)));
        // A null unSelect is passed, so only the target language is chosen here.
        _binding.toLanguage.setOnClickListener(v -> showLanguageSelectDialog(0, languageDataBean, null));
        // Empty input shows a warning and spends no trial; otherwise a non-VIP user spends one
        // text trial before the request.
        _binding.btnSure.setOnClickListener(v -> {
            if (Tool.isOkStr(_binding.etText.getText().toString())) {
                if (UserManager.getInstance().isVip()) {
                    translation();
                } else {
                    if (UserConfig.getInstance().isCanTextToTrans()) {
                        UserConfig.getInstance().getUserConfig().setTextToTransTime(UserConfig.getInstance().getUserConfig().getTextToTransTime() + 1);
                        UserConfig.getInstance().saveUserConfig(getMyActivity());
                        translation();
                    } else {
                        DataManager.ShowNormalDialog(getMyActivity(), "普通用户有10次试用机会，VIP会员无任何限制,是否升级为VIP会员？", "取消", "开通VIP", b -> {
                            if (b)
                                startActivity(new Intent(getMyActivity(), BuyVipActivity.class));
                        });
                    }
                }
            } else {
                promptDialog.showWarn("请输入需要翻译的文本");
            }
        });
        _binding.copyText.setOnClickListener(v -> {
            showCopyDialog();
        });
    }


    /**
     * The source language is always "auto"; the target's Chinese name is mapped through
     * getVoiceEnginCode with mode 3.
     */
    private void translation() {
        if (Tool.isOkStr(_binding.etText.getText().toString())) {
            promptDialog.showLoading("正在翻译", false);
            String target = DataManager.getVoiceEnginCode(languageDataBean.getChineseName(), 3, getMyActivity());
            baiduApi.transText(_binding.etText.getText().toString(), "auto", target, s -> {
                promptDialog.dismiss();
                // An empty reply only closes the loading prompt, with no message.
                if (Tool.isOkStr(s)) {
                    TransBean bean = new Gson().fromJson(s, TransBean.class);
                    // An error reply, e.g. an exhausted quota, has no result list and is taken as
                    // an empty response.
                    if (bean.getTrans_result() == null || bean.getTrans_result().isEmpty()) {
                        return;
                    }
                    // Copy is revealed as soon as a result list arrives, even if newStr is then
                    // empty and transText keeps its old text.
                    _binding.copyText.setVisibility(View.VISIBLE);
                    newStr = bean.getTrans_result().get(0).getDst();
                    oldStr = bean.getTrans_result().get(0).getSrc();
                    if (Tool.isOkStr(newStr)) {
                        _binding.transText.setText(newStr);
                    }
                }
            }, getMyActivity());
        } else {
            promptDialog.showWarn("请输入需要翻译的文本");
        }
    }


    /**
     * side and unSelect are not used. The callback writes into the field this.languageDataBean, which
     * is the same instance the caller passes in, so the dialog shows the current choice.
     */
    private void showLanguageSelectDialog(int side, LanguageBean.LanguageDataBean languageDataBean, LanguageBean.LanguageDataBean unSelect) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getMyActivity(), R.style.BottomSheetDialog);
        // Passes null and false, where PicTransActivity passes the other language and true.
        transLanguageDialog = new TransLanguageDialog(getMyActivity(), languageDataBean, null, false);
        transLanguageDialog.setDialog(bottomSheetDialog);
        transLanguageDialog.setCallBackc(bean -> {
            bottomSheetDialog.dismiss();
            this.languageDataBean.setCode(bean.getCode());
            this.languageDataBean.setChineseName(bean.getChineseName());
            _binding.toLanguage.setText(bean.getChineseName());
            // flag1 takes the picked bean's drawable directly, since the field's src is not
            // updated.
            _binding.flag1.setBackgroundResource(bean.getSrc());
        });
        bottomSheetDialog.setContentView(transLanguageDialog);
        bottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        bottomSheetDialog.show();
        try {
            ((ViewGroup) (transLanguageDialog.getParent())).setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * There is no VIP check here, unlike the picture screen. The source copy takes etText as it is
     * now, which may differ from the text that was last translated.
     */
    private void showCopyDialog() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getMyActivity(), R.style.BottomSheetDialog);
        copyTypeDialog = new CopyTypeDialog(getMyActivity());
        copyTypeDialog.setDialog(bottomSheetDialog);
        copyTypeDialog.setCallBack(isFromSource -> {
            bottomSheetDialog.dismiss();
            if (isFromSource) {
                ToolsUtil.copyClipboard(_binding.etText.getText().toString(), getMyActivity());
            } else {
                ToolsUtil.copyClipboard(newStr, getMyActivity());
            }
            promptDialog.showSuccess("复制成功");
        });
        bottomSheetDialog.setContentView(copyTypeDialog);
        bottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        bottomSheetDialog.show();
        // Clears the background of the sheet's container; a failing cast or a null parent is only
        // printed.
        try {
            ((ViewGroup) (copyTypeDialog.getParent())).setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
