/*
 * Runs a two-way speech translation screen. Either of two buttons starts a MicroRealVoice
 * recognition session in one direction, and partial text appears live. The final text becomes a
 * NewTransBean appended to the TransAdapter list, which fetches the translation itself. fromBean
 * and toBean hold the two chosen languages: the swap icon exchanges them, and the bottom-sheet
 * picker rewrites one of them in place. Non-VIP users spend a counted trial on each session start.
 * Playback of an entry uses its returned voice URL or, without one, the Microsoft speech SDK's
 * synthesizer on the translated text.
 */
package com.mimeza.voicetool.tabTool.translation;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.antpower.fast.FastActivity;
import com.antpower.fast.Tool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mimeza.voicetool.R;
import com.mimeza.voicetool.baidu.BaiduApi;
import com.mimeza.voicetool.baidu.RecordToTextManager;
import com.mimeza.voicetool.bean.LanguageBean;
import com.mimeza.voicetool.bean.NewTransBean;
import com.mimeza.voicetool.databinding.TransActivityBinding;
import com.mimeza.voicetool.manager.DataManager;
import com.mimeza.voicetool.manager.UserConfig;
import com.mimeza.voicetool.manager.UserManager;
import com.mimeza.voicetool.tabMy.BuyVipActivity;
import com.mimeza.voicetool.tools.MicroRealVoice;
import com.mimeza.voicetool.util.MediaPlayerManager;
import com.mimeza.voicetool.weight.TransLanguageDialog;
import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.SpeechSynthesizer;
import com.microsoft.cognitiveservices.speech.audio.AudioConfig;

/**
 * MicroRealVoice reports recognition through IRealVoice, and each handler here that touches views
 * posts its work with runOnUiThread.
 */
public class TransActivity extends FastActivity implements MicroRealVoice.IRealVoice {
    protected TransActivityBinding _binding;
    /**
     * The two selected languages. Argument 4 to DataManager.getVoiceEnginCode gives the codes used
     * for recognition and synthesis, and argument 3 gives the codes stored on each entry for the
     * text translation.
     */
    private LanguageBean.LanguageDataBean fromBean, toBean;
    TransAdapter transAdapter;
    private BaiduApi api;
    /**
     * True while a recording session runs. Both buttons toggle this one flag, so the idle button
     * is made unclickable during a session to keep the two toggles in step.
     */
    private boolean isTransing = false;
    private TransLanguageDialog transLanguageDialog;
    private SpeechSynthesizer synthesizer;
    /**
     * Set while the synthesizer speaks so that onDestroy stops it before closing it.
     */
    private boolean isPlaying = false;
    protected MicroRealVoice microRealVoice;
    /**
     * 0 when transBtn1 started the session (fromBean to toBean) and 1 for transBtn2 (the reverse);
     * transComplete reads it to set the new entry's direction.
     */
    private int tap = 0;
    String permissions[] = {Manifest.permission.RECORD_AUDIO, Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE};
    private boolean hasPermission = false;

    /**
     * Sets up the list and asks for the recording permissions, then defaults the pair to Chinese
     * as the source and English as the target. The beans are built here rather than taken from a
     * list, so both start unselected.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        _binding = DataBindingUtil.setContentView(this, R.layout.trans_activity);
        api = new BaiduApi();
        transAdapter = new TransAdapter(R.layout.item_trans, null, this);
        initRecyclerView(_binding.rvTrans, transAdapter, LinearLayoutManager.VERTICAL);
        requestRecordPermission();
        fromBean = new LanguageBean.LanguageDataBean();
        toBean = new LanguageBean.LanguageDataBean();
        fromBean.setSelect(false);
        fromBean.setChineseName("中文");
        fromBean.setCode(DataManager.getVoiceEnginCode("中文", 4, this));
        toBean.setSelect(false);
        toBean.setChineseName("英语");
        toBean.setCode(DataManager.getVoiceEnginCode("英语", 4, this));
    }

    private void requestRecordPermission() {
        // The callback runs only on grant. Until then microRealVoice stays null and hasPermission
        // keeps tab1 and tab2 from recording.
        Tool.getPermission(this, 12, () -> {
            hasPermission = true;
            microRealVoice = new MicroRealVoice();
            microRealVoice.setDelegate(this);
        }, permissions);
    }

    /**
     * Wires the back, record, playback, language-picker and swap handlers.
     */
    @Override
    protected void refresh() {
        _binding.btBack.setOnClickListener(v -> finish());
        _binding.transBtn1.setOnClickListener(v -> btnTrans1());
        _binding.transBtn2.setOnClickListener(v -> btnTrans2());
        // A play tap marks the entry as playing so that its GIF animates, then picks the audio
        // source. It uses the voice URL saved from the translation result through
        // MediaPlayerManager, or else it speaks the entry's translated text with a new
        // SpeechSynthesizer.
        transAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.play:
                case R.id.play1:
                    if (Tool.isOkStr(transAdapter.getData().get(position).getVoiceUrl())) {
                        transAdapter.getData().get(position).setPlaying(true);
                        transAdapter.notifyItemChanged(position);
                        MediaPlayerManager.getInstance().setMediaPlayer(transAdapter.getData().get(position).getVoiceUrl(), new MediaPlayerManager.CallBack() {
                            @Override
                            public void mediaBack(boolean isDown) {
                                // Only isDown true ends the playing state; the row is rebound so
                                // that TransAdapter stops its GIF.
                                if (isDown) {
                                    transAdapter.getData().get(position).setPlaying(false);
                                    transAdapter.notifyItemChanged(position);
                                }
                            }
                        }, 1, 0);
                    } else {
                        transAdapter.getData().get(position).setPlaying(true);
                        transAdapter.notifyItemChanged(position);
                        SpeechConfig speechConfig = SpeechConfig.fromSubscription("YOUR_SPEECH_SUBSCRIPTION_KEY", "chinaeast2");
                        AudioConfig audioConfig = AudioConfig.fromDefaultSpeakerOutput();
                        // getChineseTo holds the language the entry was translated into, so the
                        // text is spoken in that language.
                        speechConfig.setSpeechSynthesisLanguage(DataManager.getVoiceEnginCode(transAdapter.getData().get(position).getChineseTo(), 4, this));
                        // Each such tap replaces the synthesizer field, so onDestroy only reaches
                        // the last synthesizer created.
                        synthesizer = new SpeechSynthesizer(speechConfig, audioConfig);
                        synthesizer.SpeakTextAsync(transAdapter.getData().get(position).getNewText());
                        isPlaying = true;
                        // The reset changes views and adapter data, so it is posted to the UI
                        // thread before the row is rebound.
                        synthesizer.SynthesisCompleted.addEventListener((s, e) -> runOnUiThread(() -> {
                            transAdapter.getData().get(position).setPlaying(false);
                            isPlaying = false;
                            transAdapter.notifyItemChanged(position);
                        }));
                    }
                    break;
            }
        });
        // Each side opens the picker with its own language first; type 0 or 1 tells the picker's
        // callback whether to rewrite fromBean or toBean.
        _binding.llTrans1.setOnClickListener(v -> showLanguageSelectDialog(0, fromBean, toBean));
        _binding.llTrans2.setOnClickListener(v -> showLanguageSelectDialog(1, toBean, fromBean));
        // Only the bean references are swapped. A later pick on the left side then edits the bean
        // that was on the right, while the labels and button texts are refreshed to match.
        _binding.transIcon.setOnClickListener(v -> {
            LanguageBean.LanguageDataBean temp = toBean;
            toBean = fromBean;
            fromBean = temp;
            _binding.fromLanguage.setText(fromBean.getChineseName());
            _binding.toLanguage.setText(toBean.getChineseName());
            _binding.transBtn1.setText(fromBean.getChineseName());
            _binding.transBtn2.setText(toBean.getChineseName());
        });
    }

    /**
     * Shows and animates the waveform while recording, and hides and stops it otherwise.
     */
    protected void showVoiceLine(boolean isShow) {
        if (isShow) {
            _binding.waveLineView.setVisibility(View.VISIBLE);
            _binding.waveLineView.startAnim();
        } else {
            _binding.waveLineView.setVisibility(View.GONE);
            _binding.waveLineView.stopAnim();
        }
    }

    /**
     * Toggles a session in the reverse direction, toBean to fromBean. A VIP starts at once. Other
     * users need isCanTran, and each permitted start increments and saves the trial count first. A
     * second tap stops the recorder and restores the button text, background and the other
     * button's clickability.
     */
    private void btnTrans2() {
        isTransing = !isTransing;
        tap = 1;
        if (isTransing) {
            if (UserManager.getInstance().isVip()) {
                tab2();
            } else {
                if (UserConfig.getInstance().isCanTran()) {
                    int num = UserConfig.getInstance().getUserConfig().getTransTime() + 1;
                    UserConfig.getInstance().getUserConfig().setTransTime(num);
                    UserConfig.getInstance().saveUserConfig(this);
                    tab2();
                } else {
                    // The flag was already flipped on above. Resetting it makes the next tap try
                    // to start again instead of taking the stop branch with no session running.
                    isTransing = false;
                    DataManager.ShowNormalDialog(this, "普通用户有5次试用机会，VIP会员无任何限制，是否升级为VIP用户？", "取消", "开通VIP", isTure -> {
                        if (isTure) {
                            startActivity(new Intent(this, BuyVipActivity.class));
                        }
                    });
                }
            }
        } else {
            // This branch runs only after tab2 really started, which needs the granted permission,
            // so microRealVoice exists here.
            showVoiceLine(false);
            microRealVoice.stop();
            _binding.start.setText("");
            _binding.transBtn2.setText(_binding.toLanguage.getText());
            _binding.transBtn2.setBackgroundResource(R.drawable.trans_bg2);
            _binding.transBtn1.setClickable(true);
            _binding.fromLanguage.setClickable(true);
            _binding.fromLanguage.setClickable(true);
        }
    }

    /**
     * Records only once permission is granted. Otherwise it clears the session flag and asks
     * again, so the next tap retries from the start branch.
     */
    private void tab2() {
        if (hasPermission) {
            showVoiceLine(true);
            _binding.transBtn2.setText("完成");
            _binding.transBtn2.setBackgroundResource(R.drawable.trans_bg1);
            _binding.transBtn1.setClickable(false);
            _binding.fromLanguage.setClickable(false);
            _binding.fromLanguage.setClickable(false);
            // The reverse direction passes toBean's code as the spoken language.
            startRecordingEx(toBean.getCode(), fromBean.getCode());
        } else {
            isTransing = false;
            requestRecordPermission();
        }
    }

    /**
     * Mirrors btnTrans2 for the forward direction, fromBean to toBean, with tap set to 0 and
     * transBtn1 as the active button.
     */
    private void btnTrans1() {
        isTransing = !isTransing;
        tap = 0;
        if (isTransing) {
            if (UserManager.getInstance().isVip()) {
                tab1();
            } else {
                if (UserConfig.getInstance().isCanTran()) {
                    int num = UserConfig.getInstance().getUserConfig().getTransTime() + 1;
                    UserConfig.getInstance().getUserConfig().setTransTime(num);
                    UserConfig.getInstance().saveUserConfig(this);
                    tab1();
                } else {
                    isTransing = false;
                    DataManager.ShowNormalDialog(this, "普通用户有5次试用机会，VIP会员无任何限制，是否升级为VIP用户？", "取消", "开通VIP", isTure -> {
                        if (isTure) {
                            startActivity(new Intent(this, BuyVipActivity.class));
                        }
                    });
                }
            }
        } else {
            showVoiceLine(false);
            microRealVoice.stop();
            _binding.start.setText("");
            _binding.transBtn1.setText(_binding.fromLanguage.getText());
            _binding.transBtn1.setBackgroundResource(R.drawable.trans_bg2);
            _binding.transBtn2.setClickable(true);
            _binding.fromLanguage.setClickable(true);
            _binding.fromLanguage.setClickable(true);
        }
    }

    /**
     * Same as tab2 but locks transBtn2 and records in fromBean's language.
     */
    private void tab1() {
        if (hasPermission) {
            showVoiceLine(true);
            _binding.transBtn1.setText("完成");
            _binding.transBtn1.setBackgroundResource(R.drawable.trans_bg1);
            _binding.transBtn2.setClickable(false);
            _binding.fromLanguage.setClickable(false);
            _binding.fromLanguage.setClickable(false);
            startRecordingEx(fromBean.getCode(), toBean.getCode());
        } else {
            isTransing = false;
            requestRecordPermission();
        }
    }

    /**
     * Lays the list out linearly in the given orientation and attaches the adapter.
     */
    private void initRecyclerView(RecyclerView mRecyclerView, BaseQuickAdapter adapter, int type) {
        mRecyclerView.setHasFixedSize(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(type);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Releases the shared recognition and media players, then the recorder and the synthesizer.
     * stop runs only when a session is still open, but close runs whenever the object exists.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RecordToTextManager.getInstance().release();
        MediaPlayerManager.getInstance().release();
        // microRealVoice only exists once the permissions were granted
        if (microRealVoice != null) {
            if (isTransing) {
                microRealVoice.stop();
            }
            microRealVoice.close();
        }
        if (synthesizer != null) {
            // The synthesizer is stopped while speech is still playing, and always closed.
            if (isPlaying) {
                synthesizer.StopSpeakingAsync();
            }
            synthesizer.close();
        }
    }

    /**
     * Builds a new bottom sheet and TransLanguageDialog on each call. The picked language
     * overwrites the code and name inside the existing bean, so references held elsewhere see the
     * change, and that side's label, button text and flag are refreshed.
     */
    private void showLanguageSelectDialog(int type, LanguageBean.LanguageDataBean leftBean, LanguageBean.LanguageDataBean rightBean) {
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        transLanguageDialog = new TransLanguageDialog(this, leftBean, rightBean, false);
        transLanguageDialog.setDialog(dialog);
        transLanguageDialog.setCallBackc(languageBean -> {
            dialog.dismiss();
            if (type == 0) {
                fromBean.setCode(DataManager.getVoiceEnginCode(languageBean.getChineseName(), 4, this));
                fromBean.setChineseName(languageBean.getChineseName());
                _binding.fromLanguage.setText(languageBean.getChineseName());
                _binding.transBtn1.setText(languageBean.getChineseName());
                _binding.flag1.setBackgroundResource(languageBean.getSrc());
            } else {
                toBean.setCode(DataManager.getVoiceEnginCode(languageBean.getChineseName(), 4, this));
                toBean.setChineseName(languageBean.getChineseName());
                _binding.toLanguage.setText(languageBean.getChineseName());
                _binding.transBtn2.setText(languageBean.getChineseName());
                _binding.flag2.setBackgroundResource(languageBean.getSrc());
            }
        });
        dialog.setContentView(transLanguageDialog);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The dialog view has a parent only after show; its background is made transparent, and
        // any failure is just printed.
        try {
            ViewGroup parent = (ViewGroup) transLanguageDialog.getParent();
            parent.setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts MicroRealVoice with the language code of the side being spoken.
     */
    private void startRecordingEx(String from, String to) {
        microRealVoice.start(from, "");
    }

    /**
     * Turns the final recognized text into a list entry, and an empty result adds nothing. The
     * entry gets an empty newText, which makes TransAdapter request the translation when the row
     * binds. Example: after transBtn1 with Chinese to English, tap is 0, so chineseTo is English,
     * isOther is true, and form and to are Chinese and English.
     */
    private void transComplete() {
        if (Tool.isOkStr(microRealVoice.getText())) {
            _binding.start.setText("");
            NewTransBean bean = new NewTransBean();
            if (tap == 0) {
                bean.setChineseTo(toBean.getChineseName());
                bean.setOther(true);
                bean.setForm(DataManager.getVoiceEnginCode(fromBean.getChineseName(), 3, this));
                bean.setTo(DataManager.getVoiceEnginCode(toBean.getChineseName(), 3, this));
            } else {
                bean.setChineseTo(fromBean.getChineseName());
                bean.setOther(false);
                bean.setForm(DataManager.getVoiceEnginCode(toBean.getChineseName(), 3, this));
                bean.setTo(DataManager.getVoiceEnginCode(fromBean.getChineseName(), 3, this));
            }
            // The recognized text is read from microRealVoice rather than from the callback
            // argument.
            bean.setOldText(microRealVoice.getText());
            bean.setNewText("");
            transAdapter.addData(bean);
            transAdapter.notifyDataSetChanged();
            // Hides the empty-list tip once the first entry exists.
            if (transAdapter.getData().size() > 0) {
                _binding.showTip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each partial result replaces the live text in start, and transComplete clears it.
     */
    @Override
    public void onRecognizing(String text) {
        runOnUiThread(() -> {
            Log.e("1111", text);
            _binding.start.setText(text);

        });
    }

    @Override
    public void onRecognized(String text) {

    }

    /**
     * transComplete runs on the UI thread because it adds to the adapter and changes views.
     */
    @Override
    public void onRecognizeText(String text) {
        runOnUiThread(() -> transComplete());
    }

    @Override
    public void onSendData(short[] data, int length) {
    }
}
