/*
 * Runs a picture-translation screen: the user picks a photo from the gallery or camera through the
 * TakePhoto library, its path goes to BaiduApi.photoTransText with the from and to language codes,
 * and the recognised source text and its translation fill fromText and toText. The user can then
 * edit the source and retranslate it as plain text through BaiduApi.transText, swap or reselect
 * languages in bottom-sheet dialogs, and copy either side. fromBean, toBean, fromStr and toStr are
 * the state every path reads and writes. Non-VIP users are metered by UserConfig counters, and
 * updateTransView blurs the translation for them once one exists.
 */
package com.mimeza.voicetool.tabTrans;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.antpower.fast.FastActivity;
import com.antpower.fast.Tool;
import com.mimeza.voicetool.R;
import com.mimeza.voicetool.baidu.BaiduApi;
import com.mimeza.voicetool.bean.LanguageBean;
import com.mimeza.voicetool.bean.TransBean;
import com.mimeza.voicetool.databinding.PicTransActivityBinding;
import com.mimeza.voicetool.manager.DataManager;
import com.mimeza.voicetool.manager.UserConfig;
import com.mimeza.voicetool.manager.UserManager;
import com.mimeza.voicetool.tabMy.BuyVipActivity;
import com.mimeza.voicetool.util.ToolsUtil;
import com.mimeza.voicetool.weight.CopyTypeDialog;
import com.mimeza.voicetool.weight.TransLanguageDialog;
import com.mimeza.voicetool.weight.prompt.PromptDialog;
import com.google.gson.Gson;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

import java.io.File;

/**
 * Acts as TakePhoto's result listener (takeSuccess, takeFail, takeCancel) and as its permission
 * hook (invoke), so the activity receives the picked image and can resume a call that was held
 * waiting for a runtime permission.
 */
public class PicTransActivity extends FastActivity implements TakePhoto.TakeResultListener, InvokeListener {
    protected PicTransActivityBinding _binding;
    private BaiduApi baiduApi;
    /**
     * Current source and target languages; only code and Chinese name are set. The select dialog
     * edits these instances in place, while changeLanguage swaps the two references.
     */
    private LanguageBean.LanguageDataBean fromBean, toBean;
    /**
     * Source and translated text of the last successful translation, stored without the six-space
     * padding the views get. Both stay empty until a translation succeeds, which keeps
     * updateTransView and the text swap in changeLanguage inactive.
     */
    private String fromStr = "", toStr = "";
    private TransLanguageDialog transLanguageDialog;
    private CopyTypeDialog copyTypeDialog;
    private PromptDialog promptDialog;
    private TakePhoto takePhoto;
    /**
     * Call held by invoke() while a permission request is pending, handed back in
     * onRequestPermissionsResult.
     */
    private InvokeParam invokeParam;

    @Override
    protected void initView(Bundle savedInstanceState) {
        _binding = DataBindingUtil.setContentView(this, R.layout.pic_trans_activity);
        _binding.blurLayout.setAlpha(0.98f);
        _binding.blurLayout.setBlurRadius(20);
        _binding.blurLayout.setFPS(0);
        // The blur overlay starts hidden; updateTransView shows it only once a translation exists
        // and the user is not VIP.
        _binding.blurLayout.setVisibility(View.GONE);
        initLanguage();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with pauseBlur in onStop, so the blur layout only works while the activity is
        // visible.
        _binding.blurLayout.startBlur();
    }

    @Override
    protected void onStop() {
        _binding.blurLayout.pauseBlur();
        super.onStop();
    }

    @Override
    protected void refresh() {
        _binding.btBack.setOnClickListener(v -> finish());
        // Gallery pick. A non-VIP user spends one photo-to-text trial: the counter is raised and
        // saved when the picker opens, before any image or reply arrives, so takeCancel and
        // takeFail leave it spent.
        _binding.tab1.setOnClickListener(v -> {
            if (UserManager.getInstance().isVip()) {
                AddPicture(false);
            } else {
                if (UserConfig.getInstance().isCanPhotoToText()) {
                    UserConfig.getInstance().getUserConfig().setPhotoToTextTime(UserConfig.getInstance().getUserConfig().getPhotoToTextTime() + 1);
                    UserConfig.getInstance().saveUserConfig(PicTransActivity.this);
                    AddPicture(false);
                } else {
                    DataManager.ShowNormalDialog(PicTransActivity.this, "普通用户有5次试用机会，VIP会员无任何限制,是否升级为VIP会员？", "取消", "开通VIP", b -> {
                        if (b)
                            startActivity(new Intent(PicTransActivity.this, BuyVipActivity.class));
                    });
                }
            }
        });
        // Same gating and counter as tab1, but opens the camera.
        _binding.tab2.setOnClickListener(v -> {
            if (UserManager.getInstance().isVip()) {
                AddPicture(true);
            } else {
                if (UserConfig.getInstance().isCanPhotoToText()) {
                    UserConfig.getInstance().getUserConfig().setPhotoToTextTime(UserConfig.getInstance().getUserConfig().getPhotoToTextTime() + 1);
                    UserConfig.getInstance().saveUserConfig(PicTransActivity.this);
                    AddPicture(true);
                } else {
                    DataManager.ShowNormalDialog(PicTransActivity.this, "普通用户有5次试用机会，VIP会员无任何限制,是否升级为VIP会员？", "取消", "开通VIP", b -> {
                        if (b)
                            startActivity(new Intent(PicTransActivity.this, BuyVipActivity.class));
                    });
                }
            }
        });
        // Side 0 edits fromBean and side 1 edits toBean; in each case the opposite side's bean is
        // passed to the dialog as its unSelect argument.
        _binding.languageTab1.setOnClickListener(v -> {
            showLanguageSelectDialog(0, fromBean, toBean);
        });
        _binding.languageTab2.setOnClickListener(v -> {
            showLanguageSelectDialog(1, toBean, fromBean);
        });
        _binding.qiehuan.setOnClickListener(v -> {
            changeLanguage();
        });
        // Retranslates fromText as plain text, including any edits the user made. Non-VIP users
        // spend the separate text-to-translate counter, which has its own trial message.
        _binding.btSure.setOnClickListener(v -> {
            if (UserManager.getInstance().isVip())
                TextTrans();
            else {
                if (UserConfig.getInstance().isCanTextToTrans()) {
                    UserConfig.getInstance().getUserConfig().setTextToTransTime(UserConfig.getInstance().getUserConfig().getTextToTransTime() + 1);
                    UserConfig.getInstance().saveUserConfig(PicTransActivity.this);
                    TextTrans();
                } else {
                    DataManager.ShowNormalDialog(PicTransActivity.this, "普通用户有10次试用机会，VIP会员无任何限制,是否升级为VIP会员？", "取消", "开通VIP", b -> {
                        if (b)
                            startActivity(new Intent(PicTransActivity.this, BuyVipActivity.class));
                    });
                }
            }
        });
        // Copy is VIP-only on this screen.
        _binding.copyText.setOnClickListener(v -> {
            if (UserManager.getInstance().isVip()) {
                showCopyDialog();
            } else {
                DataManager.ShowNormalDialog(PicTransActivity.this, "该功能仅限VIP用户使用,是否成为VIP？", "取消", "开通VIP", b -> {
                    if (b)
                        startActivity(new Intent(PicTransActivity.this, BuyVipActivity.class));
                });
            }
        });
        _binding.fromText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Hides the button only when the text equals fromStr and Tool.isOkStr rejects it.
                // Text set by code carries six leading spaces, so after a photo result the view
                // holds "      abc" while fromStr is "abc"; they differ and the button shows.
                if (fromStr.equals(s.toString()) && !Tool.isOkStr(s.toString())) {
                    _binding.btSure.setVisibility(View.GONE);
                } else {
                    _binding.btSure.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Defaults to Chinese into English and creates baiduApi and promptDialog, which the click
     * handlers and TakePhoto callbacks use. It runs from initView for that reason.
     */
    private void initLanguage() {
        baiduApi = new BaiduApi();
        promptDialog = new PromptDialog(PicTransActivity.this);
        fromBean = new LanguageBean.LanguageDataBean();
        toBean = new LanguageBean.LanguageDataBean();
        fromBean.setSelect(false);
        fromBean.setChineseName("中文");
        fromBean.setCode("zh");
        toBean.setSelect(false);
        toBean.setChineseName("英语");
        toBean.setCode("en");
    }

    /**
     * Builds a new bottom sheet on each call. The source copy takes fromText's current content,
     * padding included; the target copy takes toStr, the last stored translation, not what toText
     * shows.
     */
    private void showCopyDialog() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(PicTransActivity.this, R.style.BottomSheetDialog);
        copyTypeDialog = new CopyTypeDialog(PicTransActivity.this);
        copyTypeDialog.setDialog(bottomSheetDialog);
        copyTypeDialog.setCallBack(isFromSource -> {
            bottomSheetDialog.dismiss();
            if (isFromSource) {
                ToolsUtil.copyClipboard(_binding.fromText.getText().toString(), PicTransActivity.this);
            } else {
                ToolsUtil.copyClipboard(toStr, PicTransActivity.this);
            }
            promptDialog.showSuccess("复制成功");
        });
        bottomSheetDialog.setContentView(copyTypeDialog);
        bottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        bottomSheetDialog.show();
        // Clears the background of the view that holds copyTypeDialog. A failing cast or a null
        // parent is caught and printed, and the sheet then keeps its default background.
        try {
            ((ViewGroup) (copyTypeDialog.getParent())).setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the Chinese names of fromBean and toBean through DataManager.getVoiceEnginCode with
     * mode 3, where the photo path uses getCode() directly. It then sends fromText exactly as
     * typed.
     */
    private void TextTrans() {
        if (promptDialog == null)
            promptDialog = new PromptDialog(PicTransActivity.this);
        promptDialog.showLoading("正在翻译", false);
        String orginal = DataManager.getVoiceEnginCode(fromBean.getChineseName(), 3, PicTransActivity.this);
        String target = DataManager.getVoiceEnginCode(toBean.getChineseName(), 3, PicTransActivity.this);
        baiduApi.transText(_binding.fromText.getText().toString(), orginal, target, s -> {
            promptDialog.dismiss();
            // Success is shown before the reply is parsed. A reply with no bean or an empty
            // trans_result then replaces it with the error prompt and leaves the texts unchanged.
            promptDialog.showSuccess("成功", false);
            TransBean bean = new Gson().fromJson(s, TransBean.class);
            if (bean == null || bean.getTrans_result() == null || bean.getTrans_result().isEmpty()) {
                promptDialog.showError("翻译失败");
                return;
            }
            String old, newStr;
            // trim() strips the padding that setText adds, so fromStr holds the bare text; for
            // example "      你好" is stored as "你好".
            old = _binding.fromText.getText().toString().trim();
            newStr = bean.getTrans_result().get(0).getDst();
            fromStr = old;
            toStr = newStr;
            _binding.toText.setText("      " + newStr);
            // Applies the VIP check now that toStr is set.
            updateTransView();
        }, this);
    }

    /**
     * Swaps the bean references and the two labels. The texts are swapped only when both fromStr
     * and toStr pass Tool.isOkStr, so before any translation only the languages change. For
     * example, zh→en with 你好/hello becomes en→zh with hello in fromText and 你好 in toText.
     */
    private void changeLanguage() {
        LanguageBean.LanguageDataBean oldToBean = toBean;
        toBean = fromBean;
        fromBean = oldToBean;
        _binding.languageTab1.setText(fromBean.getChineseName());
        _binding.languageTab2.setText(toBean.getChineseName());
        if (Tool.isOkStr(fromStr) && Tool.isOkStr(toStr)) {
            String oldFromStr = fromStr;
            fromStr = toStr;
            toStr = oldFromStr;
            _binding.fromText.setText("      " + fromStr);
            _binding.toText.setText("      " + toStr);
        }
    }

    /**
     * Side 0 copies the picked code and name into fromBean, and any other value copies them into
     * toBean. The beans are changed in place rather than replaced, so the instance passed to the
     * next dialog shows the current choice.
     */
    private void showLanguageSelectDialog(int side, LanguageBean.LanguageDataBean languageDataBean, LanguageBean.LanguageDataBean unSelect) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(PicTransActivity.this, R.style.BottomSheetDialog);
        transLanguageDialog = new TransLanguageDialog(PicTransActivity.this, languageDataBean, unSelect, true);
        transLanguageDialog.setDialog(bottomSheetDialog);
        transLanguageDialog.setCallBackc(bean -> {
            bottomSheetDialog.dismiss();
            if (side == 0) {
                fromBean.setCode(bean.getCode());
                fromBean.setChineseName(bean.getChineseName());
                _binding.languageTab1.setText(bean.getChineseName());
            } else {
                toBean.setCode(bean.getCode());
                toBean.setChineseName(bean.getChineseName());
                _binding.languageTab2.setText(bean.getChineseName());
            }
            // After a language change, the button reappears whenever there is a stored source text
            // to retranslate.
            if (Tool.isOkStr(fromStr))
                _binding.btSure.setVisibility(View.VISIBLE);
            else
                _binding.btSure.setVisibility(View.GONE);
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
     * Compression is capped at 1920 pixels and the library's own gallery is used. The file URI
     * from Tool.CreateFile is only the camera's output target; the gallery pick does not use it.
     * The local takePhoto is the same lazily built field instance.
     */
    private void AddPicture(boolean isCarema) {
        TakePhoto takePhoto = getTakePhoto();
        File file = Tool.CreateFile(this, "widget");
        Uri imageUri = Uri.fromFile(file);
        takePhoto.onEnableCompress(new CompressConfig.Builder().setMaxPixel(1920).create(), false);
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);
        takePhoto.setTakePhotoOptions(builder.create());
        if (isCarema) {
            takePhoto.onPickFromCapture(imageUri);
        } else {
            takePhoto.onPickFromGallery();
        }
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Binding TakePhotoImpl through TakePhotoInvocationHandler with this activity routes
            // calls on the returned object through invoke(), where permissions are checked.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        // The original image path is uploaded rather than a compressed copy, with the language
        // codes taken from getCode() directly.
        String imagePath = result.getImage().getOriginalPath();
        if (promptDialog == null)
            promptDialog = new PromptDialog(PicTransActivity.this);
        promptDialog.showLoading("正在翻译", false);
        baiduApi.photoTransText(fromBean.getCode(), toBean.getCode(), imagePath, bean -> {
            promptDialog.dismiss();
            // A nonzero error only closes the loading prompt; no message is shown and the previous
            // texts stay.
            if (bean.getError() == 0) {
                promptDialog.showSuccess("成功", false);
                fromStr = bean.getSumSrc();
                toStr = bean.getSumDst();
                updateTransView();
                _binding.fromText.setText("      " + fromStr);
                _binding.toText.setText("      " + toStr);
                // Copy stays hidden until the first successful photo result; the text path never
                // reveals it.
                _binding.copyText.setVisibility(View.VISIBLE);
            }
        }, PicTransActivity.this);
    }

    /**
     * Failures and cancels leave the screen unchanged.
     */
    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // WAIT means a runtime permission request is pending. The call is stored so that
        // onRequestPermissionsResult can pass it to handlePermissionsResult and carry it on.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto has to see the camera or gallery result before it can call takeSuccess,
        // takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Uses the invokeParam saved by invoke().
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks VIP status on every resume, so returning from BuyVipActivity after buying
        // removes the blur.
        updateTransView();
        // hideNode covers the blurred translation for non-VIP users and opens the purchase screen.
        _binding.hideNode.setOnClickListener(v -> {
            startActivity(new Intent(PicTransActivity.this, BuyVipActivity.class));
        });
    }

    private void updateTransView() {
        // Does nothing until a translation exists. Each branch also sets scrolling on toText, so
        // non-VIP users cannot scroll the hidden text.
        if (Tool.isOkStr(toStr)) {
            if (UserManager.getInstance().isVip()) {
                _binding.blurLayout.setVisibility(View.GONE);
                _binding.hideNode.setVisibility(View.GONE);
                _binding.toText.setMovementMethod(ScrollingMovementMethod.getInstance());
            } else {
                _binding.toText.setMovementMethod(null);
                _binding.blurLayout.setVisibility(View.VISIBLE);
                _binding.hideNode.setVisibility(View.VISIBLE);
            }
        }
    }
}
