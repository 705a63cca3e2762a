/*
 * Shows the text and plays the audio file produced by a synthesis step, both passed in through the
 * intent. While audio plays, refreshPro and the handler form a loop that updates the progress bar
 * about once a second. Non-VIP users are stopped at 30 seconds. Saving is open only to VIP users:
 * it converts the audio when the requested format is not "mp3", copies the result, and opens
 * MainActivity on the tab given as 1. Leaving the screen asks for confirmation and releases the
 * shared player.
 */
package com.mimeza.voicetool.tabTool.textToVoice;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.antpower.fast.FastActivity;
import com.antpower.fast.Tool;
import com.mimeza.voicetool.MainActivity;
import com.mimeza.voicetool.R;
import com.mimeza.voicetool.bean.TtsAlilBean;
import com.mimeza.voicetool.databinding.ActivitySuccessVoiceBinding;
import com.mimeza.voicetool.manager.DataManager;
import com.mimeza.voicetool.manager.GlobalConst;
import com.mimeza.voicetool.manager.UserManager;
import com.mimeza.voicetool.tabMy.BuyVipActivity;
import com.mimeza.voicetool.tools.Tools;
import com.mimeza.voicetool.util.MediaPlayerManager;
import com.mimeza.voicetool.util.ToolsUtil;
import com.mimeza.voicetool.weight.prompt.PromptDialog;
import com.google.gson.Gson;

public class SuccessVoiceActivity extends FastActivity {

    protected ActivitySuccessVoiceBinding _binding;

    PromptDialog promptDialog;
    /**
     * Replaced in initView by the request parsed from the "data" extra, which holds the
     * TtsRequestBean as JSON.
     */
    private TtsAlilBean.PayloadBean.TtsRequestBean ttsRequestBean = new TtsAlilBean.PayloadBean.TtsRequestBean();
    /**
     * Local path of the synthesized audio; save may point it at the converted file.
     */
    private String url = "";
    /**
     * Play state of the single play button; the polling loop keeps going only while it is true.
     */
    private boolean isPlay = false;
    String[] permissions = new String[]{
            Manifest.permission.MODIFY_AUDIO_SETTINGS,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO};


    @Override
    protected void initView(Bundle savedInstanceState) {

        _binding = DataBindingUtil.setContentView(this, R.layout.activity_success_voice);
        Intent intent = getIntent();
        Gson gson = new Gson();
        ttsRequestBean = gson.fromJson(intent.getStringExtra("data"), TtsAlilBean.PayloadBean.TtsRequestBean.class);
        url = intent.getStringExtra("url");
        if (Tool.isOkStr(ttsRequestBean.getText())) {
            _binding.showTV.setText(ttsRequestBean.getText());
        }

    }

    @Override
    protected void refresh() {

        _binding.btBack.setOnClickListener(v -> {
            // The same confirmation as onBackPressed: the player is released only when the user
            // confirms.
            DataManager.ShowNormalDialog(this, "音频未保存，您确定要退出吗？", "取消", "确定", isok -> {
                if (isok) {
                    MediaPlayerManager.getInstance().release();
                    finish();
                }
            });
        });
        _binding.openMusic.setOnClickListener(v -> {
            isPlay = !isPlay;
            if (isPlay) {
                _binding.openMusic.setBackgroundResource(R.drawable.music_playing);
                MediaPlayerManager.getInstance().setMediaPlayer(url, new MediaPlayerManager.onPlayCallBack() {
                    @Override
                    public void playCallBack(boolean isEnd) {
                        if (isEnd) {
                            isPlay = false;
                            _binding.openMusic.setBackgroundResource(R.drawable.file6);
                        }
                    }
                }, 1, 0);
                // Starts the progress polling loop for this playback.
                refreshPro();
            } else {
                _binding.openMusic.setBackgroundResource(R.drawable.file6);
                // Stops the player rather than pausing it, so playing again calls setMediaPlayer
                // and starts from the beginning.
                MediaPlayerManager.getInstance().stop();
            }
        });
        _binding.start.setOnClickListener(v -> {
            if (UserManager.getInstance().isVip()) {
                save();
            } else {

                DataManager.ShowNormalDialog(this, "您尚未开通会员，开通会员后可保存音频，畅享更多特权", "取消", "开通VIP", isOK -> {
                    if (isOK) {
                        startActivity(new Intent(SuccessVoiceActivity.this, BuyVipActivity.class));
                    }
                });
            }
        });

    }


    private void save() {
        if (ttsRequestBean != null) {
            // The target path comes from the original URL, before any conversion changes url.
            String savePath = Tools.GetSolePath(this, url, null).replaceAll(" ", "");

            // The check is case-sensitive. For example, format "WAV" gives the base path from
            // GetholePathEX plus ".wav". Only a return of 0 switches url to the converted file;
            // otherwise the original is copied.
            if (!ttsRequestBean.getFormat().equals("mp3")) {
                String path = Tools.GetholePathEX(url) + "." + ttsRequestBean.getFormat().toLowerCase();
                int ret = Tools.ConverAudio(url, path);
                if (ret == 0) {
                    url = path;
                }
            }
            // Nothing happens if the copy fails, so the user stays on this screen.
            if (Tools.copyFile(url, savePath)) {
                Intent main = new Intent(SuccessVoiceActivity.this, MainActivity.class);
                // MainActivity receives url, which may be the converted file, not savePath.
                main.putExtra("path", url);
                main.putExtra("tab", 1);
                main.putExtra("language", GlobalConst.language);

                main.putExtra("TXT", ttsRequestBean.getText());

                startActivity(main);
                finish();

            }
        }
    }


    /**
     * Each call starts a thread that posts one UI update. If playback is still under way, the
     * thread sleeps 1 s and sends message 1, and the handler calls this method again while isPlay
     * holds.
     */
    private void refreshPro() {
        if (MediaPlayerManager.getInstance().getMediaPlayer() != null) {
            new Thread(() -> {

                runOnUiThread(() -> {
                    _binding.progressBar.setProgress(MediaPlayerManager.getInstance().getMediaPlayer().getCurrentPosition());
                    // Max and progress are both in milliseconds. The label shows the duration in
                    // seconds, so 95000 ms is passed as 95.
                    _binding.progressBar.setMax(MediaPlayerManager.getInstance().getMediaPlayer().getDuration());
                    _binding.time.setText(ToolsUtil.secToTime(MediaPlayerManager.getInstance().getMediaPlayer().getDuration() / 1000));
                    // Integer division makes this true once the position reaches 30000 ms, and
                    // only for non-VIP users.
                    if (MediaPlayerManager.getInstance().getMediaPlayer().getCurrentPosition() / 1000 >= 30 && !UserManager.getInstance().isVip()) {
                        _binding.openMusic.setBackgroundResource(R.drawable.file6);
                        MediaPlayerManager.getInstance().stop();
                        this.isPlay = false;
                        if (promptDialog == null) {
                            promptDialog = new PromptDialog(SuccessVoiceActivity.this);
                        }
                        if (!UserManager.getInstance().isVip()) {
                            DataManager.ShowNormalDialog(SuccessVoiceActivity.this, "普通用户只能试听30S，开通会员可享受全部特权！", "知道了", "开通VIP", isOK -> {
                                if (isOK) {
                                    startActivity(new Intent(SuccessVoiceActivity.this, BuyVipActivity.class));
                                }
                            });
                        }
                    }
                });

                if (MediaPlayerManager.getInstance().getMediaPlayer() != null && Tool.isOkStr(MediaPlayerManager.getInstance().getMediaPlayer().getCurrentPosition() + "")) {
                    if (isPlay)
                        if (MediaPlayerManager.getInstance().getMediaPlayer().getCurrentPosition() >= MediaPlayerManager.getInstance().getMediaPlayer().getDuration()) {
                            // When the end is reached, message 2 is sent instead of 1, so
                            // refreshPro is not called again.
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
     * Built on the thread that creates the activity, so handleMessage and the refreshPro calls it
     * makes run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (isPlay) {
                        refreshPro();
                    }
                    break;


            }
        }
    };

    @Override
    public void onBackPressed() {

        DataManager.ShowNormalDialog(this, "音频未保存，您确定要退出吗？", "取消", "确定", isok -> {
            if (isok) {
                MediaPlayerManager.getInstance().release();
                finish();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared player even when the activity is closed without the confirmation
        // dialogs.
        MediaPlayerManager.getInstance().release();
    }
}
