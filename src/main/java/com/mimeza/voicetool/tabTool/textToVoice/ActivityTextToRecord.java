/*
 * Turns typed or picked text into speech through a remote synthesis API, downloads the audio, can
 * mix in background music, then plays it here or opens the next screen. The editor and the
 * bottom-sheet dialogs all write into one request object, and changing any of them clears isSave
 * so playback re-synthesizes first. start checks permission and length and submits the text;
 * CheckResult polls for the audio address; Aria downloads it to savePath; taskComplete, reached
 * through the listener proxy, mixes and routes. Non-VIP users pass a usage counter first, and
 * while isPlay is true the handler refreshes playback progress once a second.
 */
package com.mimeza.voicetool.tabTool.textToVoice;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.BottomSheetDialog;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.antpower.fast.FastActivity;
import com.antpower.fast.Tool;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.mimeza.voicetool.R;
import com.mimeza.voicetool.aliyun.AliApi;
import com.mimeza.voicetool.bean.AliTextToVoiceBean;
import com.mimeza.voicetool.bean.MaterailDetailBean;
import com.mimeza.voicetool.bean.TtsAlilBean;
import com.mimeza.voicetool.databinding.ActivityTextToRecordBinding;
import com.mimeza.voicetool.manager.DataManager;
import com.mimeza.voicetool.manager.UserConfig;
import com.mimeza.voicetool.manager.UserManager;
import com.mimeza.voicetool.tabMy.BuyVipActivity;
import com.mimeza.voicetool.tools.Tools;
import com.mimeza.voicetool.util.MediaPlayerManager;
import com.mimeza.voicetool.util.ToolsUtil;
import com.mimeza.voicetool.weight.ChangeHostDialog;
import com.mimeza.voicetool.weight.FormatShowDialog;
import com.mimeza.voicetool.weight.TextToVoiceDialog;
import com.mimeza.voicetool.weight.prompt.PromptDialog;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityTextToRecord extends FastActivity implements DialogChoseBgSetting.IBgMp3Setting {
    protected ActivityTextToRecordBinding _binding;
    private ChangeHostDialog changeHostDialog;
    private FormatShowDialog formatShowDialog;
    private TextToVoiceDialog textToVoiceDialog;
    /**
     * Holds text, voice, volume, speech rate and format as the UI changes them; it is sent for
     * synthesis and serialized to the next screen.
     */
    private TtsAlilBean.PayloadBean.TtsRequestBean ttsRequestBean = new TtsAlilBean.PayloadBean.TtsRequestBean();
    /**
     * Address of the latest synthesized audio, also the key used to pick this download's Aria
     * callbacks out from others.
     */
    private String audioUrl = "";
    /**
     * Set in upper case by the format dialog and copied into the request in taskComplete before it
     * is passed on.
     */
    private String format = "mp3";
    /**
     * True while local playback is toggled on; the progress loop only continues while it stays
     * true.
     */
    private boolean isPlay = false;
    /**
     * Text of the last successful synthesis, compared against the editor to decide whether the
     * cached audio still matches.
     */
    private String lastStr = "";
    /**
     * Download target for synthesized audio; renamed with a fresh timestamp when a file already
     * exists there.
     */
    private String savePath = "";
    /**
     * File that is played and passed on: the mix output when background music is on, otherwise the
     * same path as savePath.
     */
    private String useBgmPath = "";
    /**
     * True when an audio file matching the current text and settings is available, so the play
     * button plays instead of synthesizing.
     */
    private boolean isSave = false;
    /**
     * Set true by the start button and false by the play button, so the same download callback can
     * branch either way.
     */
    private boolean isToNext = false;//合成后是否跳转到下一页
    /**
     * Message 1 schedules another progress refresh only while playing; any other code, such as 2
     * at end of playback, is ignored and ends the loop.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (isPlay == true) {
                        refreshPro();
                    }
                    break;
            }
        }
    };
    PromptDialog promptDialog;
    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Break characters GetVoiceText may cut at: Chinese and ASCII punctuation, a space and curly
     * quotes.
     */
    String[] strings = new String[]{"，", "。", "?", "!", ":", "、", ".", ",", "？", "！", " ", "”", "“",};
    /**
     * Chunks collected by GetVoiceText; GetStringList clears it before each split.
     */
    List<String> stringList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        _binding = DataBindingUtil.setContentView(this, R.layout.activity_text_to_record);
        promptDialog = new PromptDialog(this);
        // The "1.mp3" suffix keeps the download path distinct from the mix output path even when
        // both timestamps are equal.
        savePath = Tools.GetCacheDir(this) + "语音合成" + new Date().getTime() + "1.mp3";
        useBgmPath = Tools.GetCacheDir(this) + "语音合成" + new Date().getTime() + ".mp3";
        // Registers this activity with Aria so that download events reach running and taskComplete
        // through the listener proxy.
        Aria.download(this).register();

        // Background music starts off at volume 50 until the settings dialog returns a replacement
        // object.
        mBgMp3Setting = new DialogChoseBgSetting.UseMp3SettingInfo();
        mBgMp3Setting.bUseMp3 = false;
        mBgMp3Setting.mp3Volume = 50;
        // The hint stays hidden once the user has synthesized at least once; otherwise it bobs
        // down 30% of its own height and back every 600 ms.
        if (UserConfig.getInstance().getUserConfig().getTextToVoiceTime() > 0) {
            _binding.createTip.setVisibility(View.GONE);
        } else {
            TranslateAnimation moveAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.3f);//上下移动
            moveAnimation.setDuration(600);
            moveAnimation.setRepeatMode(Animation.REVERSE);
            moveAnimation.setRepeatCount(Animation.INFINITE);
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(moveAnimation);
            _binding.createTip.setAnimation(animationSet);
            _binding.createTip.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void refresh() {
        _binding.btBack.setOnClickListener(v -> finish());
        // VIP users synthesize straight away; others spend one counted use, saved before synthesis
        // runs, or get an upgrade prompt when no uses are left.
        _binding.start.setOnClickListener(v -> {
            if (UserManager.getInstance().isVip()) {
                isToNext = true;
                start();
            } else {
                if (UserConfig.getInstance().isCanVoice()) {
                    UserConfig.getInstance().getUserConfig().setTextToVoiceTime(UserConfig.getInstance().getUserConfig().getTextToVoiceTime() + 1);
                    UserConfig.getInstance().saveUserConfig(this);
                    isToNext = true;
                    start();
                } else {
                    DataManager.ShowNormalDialog(ActivityTextToRecord.this, "普通用户有5次试用机会，VIP会员无任何限制，是否升级为VIP会员？", "取消", "开通VIP", retur -> {
                        if (retur) {
                            Intent intent = new Intent(ActivityTextToRecord.this, BuyVipActivity.class);
                            startActivity(intent);
                        }
                    });
                }
            }
        });
        _binding.changeHost.setOnClickListener(v -> showChangeHostDialog());
        _binding.tab1.setOnClickListener(v -> {
            // Background music is chosen from storage, so the dialog opens only after storage
            // permissions are granted.
            Tool.getPermission(ActivityTextToRecord.this, 1, () -> choseBgMusic(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        });
        _binding.tab2.setOnClickListener(v -> showVoiceDialog());
        _binding.tab4.setOnClickListener(v -> showFormatDialog());
        // Stops playback and marks the audio stale before leaving, since the picked text will
        // replace the editor content.
        _binding.tab3.setOnClickListener(v -> {
            MediaPlayerManager.getInstance().pause();
            isPlay = false;
            isSave = false;
            Intent intent = new Intent(this, ActivitySellText.class);
            startActivityForResult(intent, REQUEST_CODE);
        });
        _binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                _binding.showLength.setText(s.toString().length() + "字");
                ttsRequestBean.setText(s.toString());
                // Typing back exactly the last synthesized text re-enables playback of the already
                // downloaded file without another request.
                if (lastStr.equals(s.toString()))//如果和上次相等
                {
                    isSave = true;
                } else {
                    isSave = false;
                }
                if (Tool.isOkStr(s.toString()))//如果不为空
                {
                    // Over 5000 characters only shows a warning here; start is where the request
                    // is actually blocked.
                    if (s.length() > 5000) {
                        promptDialog.showError("输入转换文字超过5000字，请精简文字后转换");

                    }
                }
                // Clearing the editor brings back the sample-text button.
                if (Tool.isOkStr(s.toString()) == false) {
                    _binding.shiliText.setVisibility(View.VISIBLE);
                }

            }
        });
        _binding.editText.setOnClickListener(v -> {
            ToolsUtil.setEditTextFocus(_binding.editText, ActivityTextToRecord.this, true);
        });
        _binding.openMusic.setOnClickListener(v -> {
            openMusic();
        });
        _binding.shiliText.setOnClickListener(v -> {
            _binding.editText.setText(R.string.textToVoiceText);
            _binding.shiliText.setVisibility(View.GONE);
        });
    }

    /**
     * Plays useBgmPath from the start and begins progress updates; whenever the player reports
     * true to the callback, justPlay runs again and restarts the file.
     */
    private void justPlay() {
        _binding.openMusic.setBackgroundResource(R.drawable.music_playing);
        MediaPlayerManager.getInstance().setMediaPlayer(useBgmPath, success -> {
            if (success == true) {
                justPlay();
            }
        }, 1f, 0);
        refreshPro();
    }

    /**
     * 播放语音
     */
    private void openMusic() {
        // With matching audio the button toggles play and stop; otherwise it synthesizes with
        // isToNext false so that the result plays here.
        if (isSave == true) {
            isPlay = !isPlay;
            if (isPlay == true) {
                justPlay();
            } else {
                _binding.openMusic.setBackgroundResource(R.drawable.file6);
                MediaPlayerManager.getInstance().stop();
            }
        } else//没有合成文件
        {
            if (UserManager.getInstance().isVip()) {
                isToNext = false;
                start();
            } else {
                if (UserConfig.getInstance().isCanVoice()) {
                    UserConfig.getInstance().getUserConfig().setTextToVoiceTime(UserConfig.getInstance().getUserConfig().getTextToVoiceTime() + 1);
                    UserConfig.getInstance().saveUserConfig(this);
                    isToNext = false;
                    start();
                } else {
                    DataManager.ShowNormalDialog(ActivityTextToRecord.this, "普通用户有5次试用机会，VIP会员无任何限制，是否升级为VIP会员？", "取消", "开通VIP", retur -> {
                        if (retur) {
                            Intent intent = new Intent(ActivityTextToRecord.this, BuyVipActivity.class);
                            startActivity(intent);
                        }
                    });
                }
            }
        }
    }

    /**
     * 下载中
     * @param task
     */
    protected void running(DownloadTask task) {
        // Only the download whose key equals audioUrl is considered; progress values are read
        // here.
        String key = task.getKey();
        if (key.equals(audioUrl))//音频下载的回调
        {
            int percent = task.getPercent();
            String convertSpeed = task.getConvertSpeed();
            String speed = task.getSpeed() + "";
        }
    }

    /**
     * 下载完成
     * @param task
     */
    void taskComplete(DownloadTask task) {
        // Events for other downloads are ignored because their key differs from audioUrl.
        String key = task.getKey();
        if (key.equals(audioUrl))//如果是音频
        {
            if (promptDialog != null) {
                promptDialog.dismiss();
            }

            // The mix reads savePath and writes useBgmPath, so it must run after the download
            // completes. A return of 0 is treated as success; any other stops here. Without music,
            // useBgmPath is redirected so the steps below use one path either way.
            if(mBgMp3Setting.bUseMp3){
                int nError = Tools.AddBgMp3(savePath, mBgMp3Setting.mp3Path, useBgmPath, mBgMp3Setting.mp3Volume);
                if(nError == 0){
                    if (promptDialog != null) {
                        promptDialog.showSuccess("添加背景音乐成功");
                    }
                }else{
                    isSave = false;
                    if (promptDialog != null) {
                        promptDialog.showError("添加背景音乐失败");
                    }
                    return;
                }
            }else{
                useBgmPath = savePath;
            }

            // Overwrites the format sent for synthesis with the upper-case copy, so a "wav" choice
            // reaches the next screen as "WAV".
            ttsRequestBean.setFormat(format);
            // isToNext decides the route: the start button opens the result screen with the
            // request JSON and the audio path, while the play button plays locally.
            if (isToNext == true) {
                Intent intent = new Intent(ActivityTextToRecord.this, SuccessVoiceActivity.class);
                Gson gson = new Gson();
                intent.putExtra("data", gson.toJson(ttsRequestBean));
                intent.putExtra("url", useBgmPath);
                startActivity(intent);
            } else {
                // Forcing isPlay false makes openMusic flip it to true; CheckResult already set
                // isSave, so playback starts instead of another synthesis.
                isPlay = false;
                openMusic();
            }
        }
    }

    /**
     * Each tick posts position, length and total seconds to the UI, then on a new thread sleeps
     * one second and sends message 1, which calls this again while isPlay holds; reaching the end
     * sends 2, which stops the chain.
     */
    private void refreshPro() {
        if (MediaPlayerManager.getInstance().getMediaPlayer() != null) {
            new Thread(() -> {
                runOnUiThread(() -> {
                    _binding.progressBar.setProgress(MediaPlayerManager.getInstance().getMediaPlayer().getCurrentPosition());
                    _binding.progressBar.setMax(MediaPlayerManager.getInstance().getMediaPlayer().getDuration());
                    _binding.time.setText(ToolsUtil.secToTime(MediaPlayerManager.getInstance().getMediaPlayer().getDuration() / 1000));

                });
                if (MediaPlayerManager.getInstance().getMediaPlayer() != null && Tool.isOkStr(MediaPlayerManager.getInstance().getMediaPlayer().getCurrentPosition() + "")) {
                    // For example, a 5000 ms track at position 5000 sends 2, and no further
                    // refresh is scheduled.
                    if (MediaPlayerManager.getInstance().getMediaPlayer().getCurrentPosition() >= MediaPlayerManager.getInstance().getMediaPlayer().getDuration()) {
                        handler.sendEmptyMessage(2);
                    } else {
                        try {
                            Thread.sleep(1000);
                            handler.sendEmptyMessage(1);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * 开始合成
     */
    private void start() {

        // Runs only after storage permissions are granted, because the result is later downloaded
        // to a file.
        Tool.getPermission(this, 1, () -> {
            _binding.createTip.setVisibility(View.GONE);
            // Empty text gets a two-second hint; more than 5000 characters gets an error and no
            // request.
            if (!Tool.isOkStr(ttsRequestBean.getText())) {
                if (promptDialog != null) {
                    promptDialog.showInfoDelay("请输入需要转换文字", 2000);
                }
            } else {
                if (Tool.isOkStr(ttsRequestBean.getText())) {
                    if (ttsRequestBean.getText().length() > 5000) {
                        if (promptDialog != null) {
                            promptDialog.showError("输入转换文字超过5000字，请精简文字后转换");
                        }
                        return;
                    }

                }
                if (promptDialog != null) {
                    promptDialog.showLoading("正在合成", false);
                }
                // isToNext is passed to the API call as well as read later in taskComplete.
                AliApi.TextToVoice(ttsRequestBean, isToNext, new Callback<AliTextToVoiceBean>() {
                    @Override
                    public void onResponse(Call<AliTextToVoiceBean> call, Response<AliTextToVoiceBean> response) {
                        AliTextToVoiceBean bean = response.body();
                        if (bean != null && Tool.isOkStr(bean.getError_code() + "")) {
                            // Only error code 20000000 counts as accepted; a null body or any
                            // other code falls through to the failure message.
                            if (bean.getError_code() == 20000000)//返回成功
                            {
                                runOnUiThread(() -> {
                                    if (promptDialog != null) {
                                        promptDialog.showLoading("正在获取合成结果", false);
                                    }
                                    // The task and request ids from the accepted response are what
                                    // the result poll needs.
                                    CheckResult(bean.getData().getTask_id(), bean.getRequest_id());
                                });
                                return;
                            }
                        }
                        if (promptDialog != null) {
                            promptDialog.showError("合成失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<AliTextToVoiceBean> call, Throwable t) {
                        if (promptDialog != null) {
                            promptDialog.showError("合成失败，请检查网络");
                        }
                    }
                });
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Asks for the synthesis result; on failure it waits three seconds and asks again with the
     * same ids, with no limit on attempts, and on success it starts the download.
     */
    final void CheckResult(String taskId, String requestId) {
        AliApi.TextToVoiceResult(this, taskId, requestId, new AliApi.CallBack() {
            @Override
            public void onSuccess(AliTextToVoiceBean bean) {
                if (promptDialog != null) {
                    promptDialog.showSuccess("成功");
                }
                // audioUrl must be set before the download is created so that the download
                // callbacks recognize their key.
                audioUrl = bean.getData().getAudio_address();
                // Recording the text now lets the editor watcher later match it and restore
                // playback.
                lastStr = ttsRequestBean.getText();
                isSave = true;//可以保存并播放
                // A fresh timestamped name avoids downloading over an earlier synthesized file.
                if (new File(savePath).exists() == true) {
                    savePath = Tools.GetCacheDir(ActivityTextToRecord.this) + "语音合成" + new Date().getTime() + "1.mp3";
                }
                Aria.download(this).load(audioUrl).setFilePath(savePath).create();//开始下载
                if (promptDialog != null) {
                    promptDialog.showLoading("正在下载文件", false);
                }
                try{
                    // Shows the duration read from the remote file; any exception is ignored and
                    // the label keeps its old value.
                    _binding.time.setText(ToolsUtil.secToTime(ToolsUtil.GetFileMP3Time(audioUrl)));
                }catch(Exception err){

                }
            }

            @Override
            public void onFail() {
                try {
                    Thread.sleep(3000);
                    CheckResult(taskId, requestId);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 展示格式选择
     */
    private void showFormatDialog() {
        // The chosen format goes to the request exactly as returned, and in upper case to the
        // format field and the label.
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        formatShowDialog = new FormatShowDialog(this);
        formatShowDialog.setDialog(mBottomSheetDialog);
        formatShowDialog.setType(1);
        formatShowDialog.setCallBack(content -> {
            mBottomSheetDialog.dismiss();
            ttsRequestBean.setFormat(content);
            format = content.toUpperCase();
            _binding.format.setText("输出格式\n" + content.toUpperCase());

        });
        mBottomSheetDialog.setContentView(formatShowDialog);
        mBottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.setCanceledOnTouchOutside(true);
        mBottomSheetDialog.show();
        try {
            // Clears the bottom sheet container's background so only the dialog view's own
            // background shows; exceptions are printed and ignored.
            ViewGroup parent = (ViewGroup) formatShowDialog.getParent();
            parent.setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Current background-music choice, replaced as a whole by onGetMp3SettingInfo and read by
     * taskComplete to decide whether to mix.
     */
    protected DialogChoseBgSetting.UseMp3SettingInfo mBgMp3Setting = null;
    //选择背景音乐
    protected void choseBgMusic(){
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        DialogChoseBgSetting bgSetting = new DialogChoseBgSetting(this);
        bgSetting.setDialog(mBottomSheetDialog);
        // The dialog opens with the current settings and returns new ones through
        // onGetMp3SettingInfo, since this activity is set as its delegate.
        bgSetting.setInfo(mBgMp3Setting);
        bgSetting.setDelegate(this);
        mBottomSheetDialog.setContentView(bgSetting);
        mBottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.setCanceledOnTouchOutside(true);
        mBottomSheetDialog.show();
        // Cancelling the sheet pauses the shared media player.
        mBottomSheetDialog.setOnCancelListener(dialog -> {
            MediaPlayerManager.getInstance().pause();
        });
        try {
            ViewGroup parent = (ViewGroup) bgSetting.getParent();
            parent.setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 展示语调语速选择
     */
    private void showVoiceDialog() {
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        textToVoiceDialog = new TextToVoiceDialog(this);
        textToVoiceDialog.setDialog(mBottomSheetDialog);
        // Changing volume or speed stops playback and marks the audio stale; the dialog's speed is
        // stored times ten, so 3 becomes a rate of 30.
        textToVoiceDialog.setCallBack((volume, speed) -> {
            MediaPlayerManager.getInstance().pause();//点击改变语速语气后停止播放
            isPlay = false;
            isSave = false;
            ttsRequestBean.setVolume(volume);
            ttsRequestBean.setSpeech_rate(speed * 10);//音速
        });
        mBottomSheetDialog.setContentView(textToVoiceDialog);
        // Reopening divides the stored rate by ten, so a rate of 30 shows the slider at 3 again.
        textToVoiceDialog.setProgress(ttsRequestBean.getVolume(), ttsRequestBean.getSpeech_rate() / 10);
        mBottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.setCanceledOnTouchOutside(true);
        mBottomSheetDialog.show();
        try {
            ViewGroup parent = (ViewGroup) textToVoiceDialog.getParent();
            parent.setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示配音员
     */
    private void showChangeHostDialog() {
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        changeHostDialog = new ChangeHostDialog(this);
        changeHostDialog.setDialog(mBottomSheetDialog);
        changeHostDialog.setCallBack(newHost -> {
            // A new voice makes the existing audio stale, so playback stops, isSave is cleared and
            // the icon resets.
            ttsRequestBean.setVoice(newHost.getVoiceCode());
            _binding.hostName.setText("当前主播：" + newHost.getName());
            MediaPlayerManager.getInstance().pause();//点击主播停止播放
            isPlay = false;
            isSave = false;
            _binding.openMusic.setBackgroundResource(R.drawable.file6);
        });
        mBottomSheetDialog.setContentView(changeHostDialog);
        mBottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.setCanceledOnTouchOutside(true);
        mBottomSheetDialog.show();
        mBottomSheetDialog.setOnCancelListener(dialog -> {
            MediaPlayerManager.getInstance().pause();
        });
        try {
            ViewGroup parent = (ViewGroup) changeHostDialog.getParent();
            parent.setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the Aria registration made in initView and the shared player.
        Aria.download(this).destroy();
        MediaPlayerManager.getInstance().release();
    }

    /**
     * The text picker is started with REQUEST_CODE and its result is used only when it returns
     * RESULT_CODE.
     */
    public static int REQUEST_CODE = 1001;
    public static int RESULT_CODE = 1002;



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_CODE) {
                String dataText = data.getStringExtra("dataText");
                if (Tool.isOkStr(dataText)) {
                    Gson gson = new Gson();
                    MaterailDetailBean.DataBean.ListBean bean = gson.fromJson(dataText, MaterailDetailBean.DataBean.ListBean.class);
                    // setText fires the watcher, which updates the length and the request text and
                    // may set isSave from lastStr.
                    _binding.editText.setText(Html.fromHtml(bean.getContent()));
                    _binding.textAd.setText(bean.getName());
                    _binding.openMusic.setBackgroundResource(R.drawable.file6);//切换为没播放的图片
                    _binding.shiliText.setVisibility(View.GONE);
                    MediaPlayerManager.getInstance().pause();//停止播放
                    isPlay = false;
                    // Clearing isSave after setText overrides the watcher, so even text equal to
                    // the last synthesis must be synthesized again.
                    isSave = false;


                }
            }
        }
    }

    /**
     * Splits a fixed text with GetVoiceText and replaces the editor content with each chunk, its
     * length in parentheses and a blank line.
     */
    private void GetStringList() {
        stringList.clear();
        String s = "中文字符所占的字节数取决于字符的编码方式，一般情况下，采用ISO8859-1编码方式时，一个中文字符与一个英文字符一样只占1个字节；采用GB2312或GBK编码方式时，一个中文字符占2个字节；而采用UTF-8编码方式时，一个中文字符会占3个字节。据路透社11月30日报道，美国当选总统拜登公布了几个高级经济职位的人选，其中包括任命美联储前主席珍妮特·耶伦担任财政部长，而华尔街也早就认定耶伦是财政政策“鸽派”，就像在美联储时是货币政策鸽派一样，耶伦随后在社交媒体上声明称：““作为财政部长，我每天都会为了重建所有人的那个梦想而工作。";
        GetVoiceText(s);
        _binding.editText.setText("");
        for (int i = 0; i < stringList.size(); i++) {
            _binding.editText.append(stringList.get(i) + "(" + stringList.get(i).length() + ")\n\n");
        }
    }

    /**
     * Appends one chunk to stringList per call and recurses on the rest; it recurses only when the
     * text was longer than 60 characters.
     */
    private void GetVoiceText(String text) {
        String head = "";
        boolean isAll = true;
        // For text longer than 60 characters, the first 61 characters are searched for a break.
        if (text.length() > 60) {
            head = text.substring(0, 61);
            isAll = false;
        } else {
            head = text.substring(0);
        }
        int cutIndex = 0;
        for (int i = 0; i < strings.length; i++) {
            // Keeps the highest index of any break character; a break at index 0 is not counted.
            if (head.lastIndexOf(strings[i]) > cutIndex) {
                cutIndex = head.lastIndexOf(strings[i]);
            }
        }
        // With no break in the head, the cut falls at index 60.
        if (cutIndex == 0) {
            cutIndex = 60;
        }
        // The chunk stops before the break character; for example, a break at index 40 in a
        // 100-character text adds characters 0 to 39.
        stringList.add(text.substring(0, cutIndex));
        if (isAll == false) {
            // Skips the break character itself; in that example the call continues on the 59
            // characters from index 41, which are added without a further recursion.
            GetVoiceText(text.substring(cutIndex + 1));
        }
    }

    @Override
    public void onGetMp3SettingInfo(DialogChoseBgSetting.UseMp3SettingInfo info) {
        _binding.bgmName.setText(info.mp3Name);
        mBgMp3Setting = info;

        MediaPlayerManager.getInstance().pause();//停止播放
        isPlay = false;
        isSave = false;
        _binding.openMusic.setBackgroundResource(R.drawable.file6);
    }

}
