/*
 * Plays one audio file from the library, with a live spectrum wave, a progress bar, 10-second
 * skips and adjustable speed, and shows, copies, translates and shares its transcript. The file
 * arrives as a JSON FileLibraryBean in the "data" extra. Screen updates, database writes and
 * transcription steps all read and change that bean. Transcription takes one of two paths chosen
 * by the file's language. One uploads the file and then creates and polls a task through BaiduApi.
 * The other converts the file and hands it to AlibabaCenter, saving the task details in the bean
 * so that reopening the screen resumes polling.
 */
package com.mimeza.voicetool.tabFile;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.media.audiofx.Visualizer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.BottomSheetDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.antpower.fast.FastActivity;
import com.antpower.fast.Tool;
import com.mimeza.voicetool.R;
import com.mimeza.voicetool.baidu.BaiduApi;
import com.mimeza.voicetool.base.MyApplication;
import com.mimeza.voicetool.bean.AliMp3QueryRep;
import com.mimeza.voicetool.bean.BaiduCheckVoiceToTextBean;
import com.mimeza.voicetool.bean.BaiduFileToTextBean;
import com.mimeza.voicetool.bean.FileLibraryBean;
import com.mimeza.voicetool.bean.TransBean;
import com.mimeza.voicetool.bean.UploadMp3Bean;
import com.mimeza.voicetool.databinding.ShowFileActivityBinding;
import com.mimeza.voicetool.manager.ConfigManager;
import com.mimeza.voicetool.manager.DataManager;
import com.mimeza.voicetool.manager.DbHelper;
import com.mimeza.voicetool.manager.Net;
import com.mimeza.voicetool.manager.NetManager;
import com.mimeza.voicetool.manager.ShareManager;
import com.mimeza.voicetool.manager.UserManager;
import com.mimeza.voicetool.tabMy.BuyVipActivity;
import com.mimeza.voicetool.tabTool.childRecord.RecorderActivity;
import com.mimeza.voicetool.tabTool.voiceCut.AudioCutActivity;
import com.mimeza.voicetool.tools.AlibabaCenter;
import com.mimeza.voicetool.tools.EndTimeShow;
import com.mimeza.voicetool.tools.MircroVoiceFile;
import com.mimeza.voicetool.tools.Tools;
import com.mimeza.voicetool.util.ScanManager;
import com.mimeza.voicetool.util.ToolsUtil;
import com.mimeza.voicetool.weight.EidtTitleDialog;
import com.mimeza.voicetool.weight.FileTransDialog;
import com.mimeza.voicetool.weight.VoiceSpeedDialog;
import com.mimeza.voicetool.weight.prompt.PromptDialog;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShowFileActivity extends FastActivity {

    protected ShowFileActivityBinding _binding;
    private final static String TAG = "ShowFileActivity";

    private MediaPlayer mediaPlayer;
    private FileTransDialog fileTransDialog;
    private VoiceSpeedDialog voiceSpeedDialog;
    private FileLibraryBean fileLibraryBean;
    private PromptDialog promptDialog;
    /**
     * The play choice from the button, flipped on each tap before playback really starts.
     * onPrepared starts the player only if it is still true, and a failed setup or a completed
     * track sets it back to false.
     */
    private boolean isPlaying = false;
    private int playState = -1;//播放的状态,0正在播放,1暂停,2完成
    /**
     * While true, the progress timer leaves the bar where it is.
     */
    boolean seekBarTouch;
    private Timer timer;
    /**
     * When true, the progress timer task returns on each tick without updating anything.
     */
    boolean playerEnd;
    /**
     * Created by checkVoiceToText to chain the transcription queries; onDestroy clears its pending
     * messages.
     */
    Handler handler;
    private boolean isToText = false;
    private BaiduApi baiduApi;
    /**
     * Playback rate used when the player is created, when playback resumes and, during playback,
     * as soon as the speed dialog changes it.
     */
    private float speed = 1f;

    private AudioManager audioManager;

    private static int OPEN_SPEAKER = 0;
    private static int CLOSE_SPEAKER = 1;
    private int VoiceType = OPEN_SPEAKER;
    /**
     * Captures FFT data from the current player's audio session to feed the wave view; a new one
     * is created with each new MediaPlayer.
     */
    private Visualizer mVisualizer;

    String[] permissions = {"android.permission.RECORD_AUDIO"};

    @Override
    protected void initView(Bundle savedInstanceState) {
        this._binding = DataBindingUtil.setContentView(this, R.layout.show_file_activity);
        // The full-screen loading dialog is built once and kept hidden; showLoadingText and
        // hideLoadingText only change its text and visibility.
        View inflate = LayoutInflater.from(this).inflate(R.layout.dlg_trans_file, null);
        dialog = new Dialog(this, R.style.Dialog_Fullscreen);
        dialog.setContentView(inflate);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x88000000));
        dlgTip = inflate.findViewById(R.id.tip);
        dlgTip.setText("");
        dlgBtOut = inflate.findViewById(R.id.btOut);
        // The exit button closes the whole screen, so the user can leave while the loading dialog
        // is up.
        dlgBtOut.setOnClickListener(v -> finish());
        dialog.hide();

        promptDialog = new PromptDialog(this);
        String data = getIntent().getStringExtra("data");
        isToText = getIntent().getBooleanExtra("isToText", false);
        baiduApi = new BaiduApi();

        // The bean is parsed only when the extra is non-empty. Any saved transcript and
        // translation are put back into their views before a new transcription is considered.
        if (Tool.isOkStr(data)) {
            fileLibraryBean = new Gson().fromJson(data, FileLibraryBean.class);
            if (Tool.isOkStr(fileLibraryBean.getText())) {
                _binding.etShow.setText(fileLibraryBean.getText());
                refreshHaveText();
            }

            if (Tool.isOkStr(fileLibraryBean.getTranslate())) {
                _binding.transText.setText(fileLibraryBean.getTranslate());
            }

            if (fileLibraryBean.isFileTransIsRunning()) { //如果正在转换中, 则重新进入转换.
                // The stored task id, start time, speed and total are the values onTransCreatOk
                // saved when the task was created, so checkTransDone picks up the same task.
                showLoadingText("正在转换中...");
                checkTransDone(_callback, fileLibraryBean.getFileTransTaskId(),
                        fileLibraryBean.getFileTransStartTime(), fileLibraryBean.getFileTransSpeed(), fileLibraryBean.getFileTransTotal());
            } else {
                // Automatic transcription runs only when the caller asked for it and there is no
                // transcript yet; non-VIP users are offered the VIP purchase screen instead.
                if (isToText && !Tool.isOkStr(fileLibraryBean.getText())) {
                    if (UserManager.getInstance().isVip()) {
                        SeverVoiceToText();
                    } else {
                        DataManager.ShowNormalDialog(this, "该功能仅限VIP用户使用,是否成为VIP？", "取消", "开通VIP", b -> {
                            if (b) {
                                startActivity(new Intent(this, BuyVipActivity.class));
                            }
                        });
                    }
                }
            }
        }
    }

    private TextView dlgTip;
    protected Dialog dialog;
    protected View dlgBtOut;

    /**
     * Can be called from worker threads, such as the one in aiVoiceFile, because the work is
     * posted to the UI thread. The exit button shows only while the bean marks a transcription as
     * running.
     */
    protected void showLoadingText(String msg) {
        runOnUiThread(() -> {
            dlgTip.setText(msg);
            if (fileLibraryBean.isFileTransIsRunning()) {
                dlgBtOut.setVisibility(View.VISIBLE);
            } else {
                dlgBtOut.setVisibility(View.GONE);
            }
            dialog.show();
        });
    }

    /**
     * Hides rather than dismisses, so showLoadingText can show the same dialog again.
     */
    protected void hideLoadingText() {
        runOnUiThread(() -> dialog.hide());
    }

    @Override
    protected void refresh() {
        // The title is the file's last path part without its extension; endTime gets the stored
        // length, which secToTime formats as seconds.
        _binding.title.setText(ScanManager.getFileNameNoEx(ScanManager.getLastName(fileLibraryBean.getName())));
        _binding.title.setSelected(true);
        _binding.endTime.setText(ToolsUtil.secToTime(fileLibraryBean.getLen()));

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Listeners are bound here, and each one reads fileLibraryBean when it is clicked.
        initClick();
    }

    /**
     * Replaces any earlier player with a new one for the given path, attaches a Visualizer to its
     * audio session, applies the current speed and prepares asynchronously. An error from any step
     * lands in the catch, which leaves isPlaying false. The play click handler checks that flag
     * right after this call and stops before touching mVisualizer.
     */
    public void setMediaPlayer(String file) {
        try {
            // The old player is stopped and released before the new one is built, so the two do
            // not play over each other.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(file);

            //初始化
            mVisualizer = new Visualizer(mediaPlayer.getAudioSessionId());
            //设置需要转换的长度
            mVisualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
            // The wave view starts drawing now, but data reaches it only after the capture
            // listener is enabled below.
            _binding.audioWave.startView();
            Visualizer.OnDataCaptureListener mCaptureListener = new Visualizer.OnDataCaptureListener() {

                @Override
                public void onWaveFormDataCapture(Visualizer visualizer, byte[] waveform
                        , int samplingRate) {
                    //waveform 波形数据
                }

                @Override
                public void onFftDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
                    //bytes是fft快速傅里叶变换的采样数据
                    short[] data;
                    // Two bytes make one short, read in the byte order that Tools.isBigEnd reports
                    // for the device; 1024 bytes, for example, give 512 shorts.
                    if (!Tools.isBigEnd()) {
                        data = Tools.byteArray2ShortArrayLittle(bytes, bytes.length / 2);
                    } else {
                        data = Tools.byteArray2ShortArrayBig(bytes, bytes.length / 2);
                    }

                    setWaveView(data, data.length);
                }
            };
            //采集频率
            int rate = Visualizer.getMaxCaptureRate() / 2;
            // With both flags true, the listener receives waveform and FFT callbacks, but only the
            // FFT one does any work.
            mVisualizer.setDataCaptureListener(mCaptureListener, rate, true, true);
            //开启采集
            mVisualizer.setEnabled(true);

            // A speed chosen in the dialog before the first play is applied here, before
            // preparation.
            PlaybackParams param = mediaPlayer.getPlaybackParams();
            param.setSpeed(speed);
            mediaPlayer.setPlaybackParams(param);


            mediaPlayer.setOnPreparedListener(mp -> {
                // The progress range is in milliseconds, the unit of getDuration and of the
                // positions the progress timer writes. Enabling the bar also lets that timer's
                // ticks run.
                _binding.progressBar.setMax(mediaPlayer.getDuration());
                _binding.progressBar.setEnabled(true);

                // If the user has paused again before preparation finished, the player is left
                // prepared but not started.
                if (isPlaying) {
                    mediaPlayer.start();
                    playState = 0;
                }


                // After completion playState is 2, so the next play press takes the resume
                // branch. There, start() on a completed MediaPlayer plays again from the
                // beginning.
                mediaPlayer.setOnCompletionListener(mp1 -> {
                    runOnUiThread(() -> _binding.btnStart.setBackgroundResource(R.drawable.real_record2));
                    isPlaying = false;
                    // Clearing the wave buffer empties the drawn spectrum before the next play.
                    _binding.audioWave.getRecList().clear();
                    _binding.progressBar.setProgress(0);
                    playState = 2;
                    // Cancelling the timer stops progress updates; the next play tap makes a fresh
                    // one through initPlay.
                    if (timer != null) {
                        timer.cancel();
                    }
                });

            });
            // Preparation is asynchronous. Playback, the progress range and playState 0 are set
            // only once onPrepared fires, and only while play is still chosen.
            mediaPlayer.prepareAsync();

        } catch (Exception e) {
            // The file could not be opened or set up: the button goes back to play.
            isPlaying = false;
            _binding.btnStart.setBackgroundResource(R.drawable.real_record2);
            Tool.Tip("音频文件无法播放", this);
        }
    }


    /**
     * Reduces FFT samples to bar heights. Each full block of 400 samples gives one entry, its
     * largest positive value, which is appended to the wave view's list. With 512 samples, count
     * is 1 and samples 400 to 511 are skipped. Fewer than 400 samples add nothing.
     */
    private void setWaveView(short[] data, int len) {
        ArrayList<Short> buffer = _binding.audioWave.getRecList();
        if (buffer == null) {
            return;
        }

        short vol = 0;
        short mi = 1000;
        int count = len / 400;
        int end;
        int start = 0;
        // showRecord is not reset between blocks. A block with no sample above zero therefore
        // repeats the previous block's peak, or 0 for the first block.
        Short showRecord = vol;

        // One entry per 1 dp of screen width: a 1080 px screen where 1 dp is 3 px allows 360.
        int allow_count = RecorderActivity.getScreenWidth(this) /
                RecorderActivity.dip2px(this,1f);  //View中动态调整,目前1个线宽
        for (int i = 0; i < count; i++) {
            end = start + 400;
            for (int j = start; j < end; j++) {
                if (data[j] > vol) {
                    vol = data[j];
                    showRecord = vol;
                } else if (data[j] < mi) {
                    mi = data[j];
                }
            }

            // Once the list holds more than allow_count entries, the oldest is removed before each
            // add, which keeps it at allow_count + 1 and makes the drawing scroll.
            if (buffer.size() > allow_count)
            {
                buffer.remove(0);
            }
            buffer.add(showRecord);

            mi = 1000;
            vol = 0;
            start = end;
        }
    }


    private void initClick() {
        _binding.btBack.setOnClickListener(v -> {
            finish();
        });

        _binding.btnStart.setOnClickListener(v -> {

            // Playback is wrapped in a RECORD_AUDIO permission request, which Android requires for
            // creating the Visualizer used with the player.
            Tool.getPermission(this, 2, () -> {
                isPlaying = !isPlaying;
                if (isPlaying) {
                    _binding.btnStart.setBackgroundResource(R.drawable.playing_big);
                    // A playState of -1 means no player exists yet, so the first play builds one
                    // and later taps reuse it.
                    if (playState == -1) {
                        setMediaPlayer(fileLibraryBean.getName());
                        // setMediaPlayer clears isPlaying on failure. Returning here keeps the
                        // Visualizer and timer from being used for a player that was not set up.
                        if (!isPlaying) {
                            return;
                        }
                    } else {
                        // Resuming from a pause or after completion re-applies the speed, because
                        // it may have changed while playback was stopped.
                        playState = 0;
                        PlaybackParams param = mediaPlayer.getPlaybackParams();
                        param.setSpeed(speed);
                        mediaPlayer.setPlaybackParams(param);
                        mediaPlayer.start();
                    }

                    // Capture and the progress timer restart on every play tap; initPlay cancels
                    // any earlier timer first.
                    mVisualizer.setEnabled(true);
                    initPlay();
                } else {
                    _binding.btnStart.setBackgroundResource(R.drawable.real_record2);
                    // Before the first play there is no player, so pausing only changes the icon.
                    if (mediaPlayer != null) {
                        playState = 1;
                        mediaPlayer.pause();
                        mVisualizer.setEnabled(false);
                    }

                }
            }, Manifest.permission.RECORD_AUDIO);
        });

        _binding.modifyTile.setOnClickListener(v -> {
            modifyTitle();
        });

        _binding.copy.setOnClickListener(v -> {
            // Copy uses the transcript stored in the bean, not the edit box contents. It checks
            // for text, then a login, then VIP.
            if (Tool.isOkStr(fileLibraryBean.getText())) {
                if (UserManager.getInstance().isLogin()) {
                    if (UserManager.getInstance().isVip()) {
                        ToolsUtil.copyClipboard(fileLibraryBean.getText(), this);
                        if (promptDialog != null) {
                            promptDialog.showInfoDelay("已复制到剪切板", 2000);
                        }
                    } else {
                        DataManager.ShowNormalDialog(this, "该功能仅限VIP用户使用,是否成为VIP？", "取消", "开通VIP", b -> {
                            if (b) {
                                startActivity(new Intent(this, BuyVipActivity.class));
                            }
                        });
                    }
                } else {
                    UserManager.getInstance().wantLogin(this);
                }
            }
        });

        // Both skip buttons go through seek, which acts only while the track is playing.
        _binding.seekBack.setOnClickListener(v -> {
            seek(true);
        });

        _binding.seekTo.setOnClickListener(v -> {
            seek(false);
        });

        _binding.etShow.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text switches the copy and translate buttons to their active
                // icons; clearing the box switches them back.
                if (Tool.isOkStr(s.toString())) {
                    refreshHaveText();
                } else {
                    _binding.copy.setBackgroundResource(R.drawable.show_file10);
                    _binding.trans.setBackgroundResource(R.drawable.show_file11);
                }
            }
        });

        // The empty-transcript placeholder starts a transcription on tap, and SeverVoiceToText
        // does its own VIP check.
        _binding.noText.setOnClickListener(v -> {
            SeverVoiceToText();
        });

        _binding.cut.setOnClickListener(v -> {
            // Playback is paused before leaving. The whole bean goes to the cut screen as JSON,
            // and this screen closes.
            if (isPlaying) {
                isPlaying = false;
                playState = 1;
                mediaPlayer.pause();
                mVisualizer.setEnabled(false);
            }

            Intent it = new Intent(this, AudioCutActivity.class);
            it.putExtra("data", new Gson().toJson(fileLibraryBean));
            startActivity(it);
            finish();
        });

        _binding.trans.setOnClickListener(v -> {
            // An existing translation is shown without a new request. Otherwise a login is
            // required, and the language choice opens only when a transcript exists.
            if (Tool.isOkStr(fileLibraryBean.getTranslate())) {
                _binding.transView.setVisibility(View.VISIBLE);
            } else {
                if (UserManager.getInstance().isLogin()) {
                    if (Tool.isOkStr(fileLibraryBean.getText())) {
                        showTransDialog();
                    }
                } else {
                    UserManager.getInstance().wantLogin(this);
                }
            }
        });

        _binding.setSpeed.setOnClickListener(v -> {
            setSpeedDialog();
        });

        _binding.close.setOnClickListener(v -> {
            _binding.transView.setVisibility(View.GONE);
        });

        _binding.share.setOnClickListener(v -> {
            ShareManager.showShareDialog(this, fileLibraryBean, promptDialog);
        });

        _binding.voiceType.setOnClickListener(v -> {
        });
    }

    /**
     * Opens the bottom-sheet speed picker seeded with the current speed. A new speed reaches the
     * player at once only while it plays (playState 0); otherwise it is stored and used at the
     * next creation or resume. The label prints the float as is, so 1.5 reads "1.5X".
     */
    private void setSpeedDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        voiceSpeedDialog = new VoiceSpeedDialog(this, speed);
        voiceSpeedDialog.set_dlg(dialog);
        voiceSpeedDialog.setCallBack(f -> {
            speed = f;

            if (playState == 0) {
                PlaybackParams param = mediaPlayer.getPlaybackParams();
                param.setSpeed(speed);
                mediaPlayer.setPlaybackParams(param);
            }
            _binding.speed.setText(speed + "X");
        });
        dialog.setContentView(voiceSpeedDialog);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        try {
            // The sheet's parent container is made transparent so that only the picker's own
            // background shows; a failure here is printed and ignored.
            ViewGroup parent = (ViewGroup) voiceSpeedDialog.getParent();
            parent.setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Jumps 10 s back or forward within the track, clamped to its ends, and does nothing unless
     * the player is prepared and playing. At 4000 ms, going back gives -6000, so it seeks to 0. At
     * 55000 ms of a 60000 ms track, going forward gives 65000, so it seeks to 60000.
     */
    private void seek(boolean isBack) {
        if (playState == 0) {
            int position = mediaPlayer.getCurrentPosition();
            if (isPlaying) {
                if (isBack) {
                    int time = position - 10000;
                    if (time > 0) {
                        mediaPlayer.seekTo(time);
                    } else {
                        mediaPlayer.seekTo(0);
                    }
                } else {
                    int duration = mediaPlayer.getDuration();
                    int time = position + 10000;
                    if (duration > time) {
                        mediaPlayer.seekTo(time);
                    } else {
                        mediaPlayer.seekTo(mediaPlayer.getDuration());
                    }
                }
            }
        }
    }

    /**
     * A bottom sheet asks for the target language. Its callback closes the sheet, then translates
     * to English for true, or to the code DataManager gives for Chinese for false. Non-VIP users
     * are sent to the purchase screen instead.
     */
    private void showTransDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        fileTransDialog = new FileTransDialog(this);
        fileTransDialog.setDialog(dialog);
        fileTransDialog.setCallBack(b -> {
            dialog.dismiss();
            if (UserManager.getInstance().isVip()) {
                if (b) {
                    TextTrans(true);
                } else {
                    TextTrans(false);
                }
            } else {
                startActivity(new Intent(this, BuyVipActivity.class));
            }
        });
        dialog.setContentView(fileTransDialog);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        try {
            ViewGroup parent = (ViewGroup) fileTransDialog.getParent();
            parent.setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Translates the current edit-box text, not the stored transcript, through BaiduApi. Only the
     * first trans_result entry is used: its dst is shown, saved into the bean and written to the
     * database. An empty reply or an empty result list only closes the loading.
     */
    private void TextTrans(boolean toEnglish) {
        String text = _binding.etShow.getText().toString();
        if (Tool.isOkStr(text)) {
            promptDialog.showLoading("正在翻译", false);
            String to = DataManager.getVoiceEnginCode("中文", 3, this);
            if (toEnglish) {
                to = "en";
            }
            // Each run of whitespace, line breaks included, is sent as one space, so the text stays
            // one query, and the source language is detected automatically.
            baiduApi.transText(text.replaceAll("\\s+", " "), "auto", to, s -> {
                promptDialog.dismiss();

                if (Tool.isOkStr(s)) {
                    _binding.transView.setVisibility(View.VISIBLE);
                    TransBean transBean = new Gson().fromJson(s, TransBean.class);
                    if (transBean.getTrans_result() != null && !transBean.getTrans_result().isEmpty()
                            && Tool.isOkStr(transBean.getTrans_result().get(0).getDst())) {
                        _binding.transText.setText(transBean.getTrans_result().get(0).getDst());
                        fileLibraryBean.setTranslate(transBean.getTrans_result().get(0).getDst());
                        new DbHelper(this).fileDepotModifyFile(fileLibraryBean);
                    }
                }
            }, this);
        } else {
            promptDialog.showWarn("请输入需要翻译的文本");
        }

    }

    /**
     * Switches to the transcript view: the edit box appears, the placeholder hides, and copy and
     * translate get their active icons.
     */
    private void refreshHaveText() {
        _binding.etShow.setVisibility(View.VISIBLE);
        _binding.noText.setVisibility(View.GONE);
        _binding.copy.setBackgroundResource(R.drawable.show_file3);
        _binding.trans.setBackgroundResource(R.drawable.show_file1);
    }


    /**
     * Restarts a progress timer that ticks every second after a one-second delay. Its task runs on
     * the Timer thread and skips each tick until the player exists and onPrepared has enabled the
     * bar. After that, it posts the time labels and the bar position to the UI thread.
     */
    private void initPlay() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (playerEnd || mediaPlayer == null || !_binding.progressBar.isEnabled()) return;

                if (mediaPlayer != null) {
                    isDestroyed();
                }

                // The bar's position is read here on the timer thread, while the labels read it
                // again on the UI thread.
                long position = mediaPlayer.getCurrentPosition();

                runOnUiThread(() -> {
                    if (mediaPlayer != null) {
                        // Positions are in milliseconds, and the labels get whole seconds, so
                        // 61500 ms is formatted by secToTime as 61.
                        _binding.curTime.setText(ToolsUtil.secToTime(mediaPlayer.getCurrentPosition() / 1000));
                        _binding.curTime2.setText(ToolsUtil.secToTime(mediaPlayer.getCurrentPosition() / 1000));
                        // A zero position, and any tick while the user holds the bar, leaves the
                        // bar unchanged.
                        if (position > 0 && !seekBarTouch) {
                            _binding.progressBar.setProgress((int) position);
                        }
                    }
                });
            }
        }, 1000, 1000);

    }

    /**
     * Tears down the wave view, the progress timer, the player, the transcription poll handler,
     * the Visualizer and the check timers, in that order. An exception ends the teardown at the
     * step that threw it and is ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            _binding.audioWave.stopView();
            if (timer != null) {
                timer.cancel();
                timer = null;
            }

            if (promptDialog != null) {
                promptDialog = null;
            }

            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }

            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }

            if (mVisualizer != null) {
                mVisualizer.release();
                mVisualizer = null;
            }

            deleteCheckTimer();
        } catch (Exception e) {
        }
    }

    /**
     * VIP status is checked on every resume, so coming back from the purchase screen updates the
     * placeholder. VIP users see the transcribe prompt, and others see the image.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (UserManager.getInstance().isVip()) {
            _binding.noTextImage.setVisibility(View.GONE);
            _binding.noTextView.setVisibility(View.VISIBLE);
        } else {
            _binding.noTextImage.setVisibility(View.VISIBLE);
            _binding.noTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Tools.FixFileName builds the new name from the old path and the entered title. The title
     * view and the toast update only when the database write reports success.
     */
    private void modifyTitle() {
        EidtTitleDialog dialog = new EidtTitleDialog(this);
        dialog.setTitle(ScanManager.getFileNameNoEx(ScanManager.getLastName(fileLibraryBean.getName())));
        dialog.setBtnSureClick(s -> {
            fileLibraryBean.setName(Tools.FixFileName(fileLibraryBean.getName(), s));
            DbHelper db = new DbHelper(this);
            if (db.fileDepotModifyFile(fileLibraryBean)) {
                _binding.title.setText(ScanManager.getFileNameNoEx(ScanManager.getLastName(fileLibraryBean.getName())));
                _binding.title.setSelected(true);
                Tool.Tip("修改成功", this);
            }
        });
        dialog.show();
    }

    /**
     * For a VIP user, picks the engine for the file's language. Engine 1 uploads the file and
     * hands the returned address to UrlToText, and engine 2 runs aiVoiceFile. Any other engine
     * value does nothing.
     */
    private void SeverVoiceToText() {
        if (UserManager.getInstance().isVip()) {
            if (DataManager.getVoiceEngine(fileLibraryBean.getLanguage(), 2) == 1) {
                if (promptDialog != null) {
                    promptDialog.showLoading("正在上传音频", false);
                }
                Net.sendVoiceFile(fileLibraryBean.getName(), new Callback<UploadMp3Bean>() {
                    @Override
                    public void onResponse(Call<UploadMp3Bean> call, Response<UploadMp3Bean> response) {
                        UploadMp3Bean res = response.body();
                        // A missing body or object counts as a failure and goes to onFailure with
                        // a null throwable, which only shows the error.
                        if (res == null || res.getObj() == null) {
                            onFailure(call, null);
                            return;
                        }
                        Log.e("jj", "2222" + res.getObj().getSrc());
                        // The returned src is appended to the configured base URL to form the
                        // address given to UrlToText.
                        UrlToText(ConfigManager.getInstance().getBaseUrl() + res.getObj().getSrc());
                    }

                    @Override
                    public void onFailure(Call<UploadMp3Bean> call, Throwable t) {
                        Log.e("jj", "2222");
                        if (promptDialog != null) {
                            promptDialog.showError("上传音频失败");
                        }
                    }

                }, "22");
            } else if (DataManager.getVoiceEngine(fileLibraryBean.getLanguage(), 2) == 2) {
                aiVoiceFile();
            }

        } else {
            DataManager.ShowNormalDialog(this, "该功能仅限vip用户使用,是否成为vip？", "取消", "开通VIP", b -> {
                if (b) {
                    startActivity(new Intent(this, BuyVipActivity.class));
                }
            });
        }
    }


    /**
     * Creates a BaiduApi transcription task for the uploaded file, passing the file's extension as
     * its format, and starts polling once a task id comes back. A reply without a task id shows an
     * error and ends the flow.
     */
    private void UrlToText(String url) {
        if (promptDialog != null) {
            promptDialog.showLoading("正在创建转写任务", false);
        }

        baiduApi.voiceToTextCreate(url, Tools.GetFileEx(fileLibraryBean.getName()), 80001, 16000,
                s -> {
                    BaiduFileToTextBean res = new Gson().fromJson(s, BaiduFileToTextBean.class);
                    if (res != null && Tool.isOkStr(res.getTask_id())) {
                        checkVoiceToText(res.getTask_id());
                    } else if (promptDialog != null) {
                        promptDialog.showError("创建转写任务失败");
                    }

                }, this);
    }

    private void checkVoiceToText(String taskID) {
        // Polling is chained on the main looper. A "Running" reply posts the next query at once,
        // with no delay, as soon as the previous answer arrives. A failed query or any other
        // status ends the chain with an error note in place of the loading.
        handler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    baiduApi.voiceToTextCheck(taskID, s -> {
                        if (promptDialog != null) {
                            promptDialog.showLoading("正在查询转写结果", false);
                        }

                        BaiduCheckVoiceToTextBean toTextBean = new Gson().fromJson(s, BaiduCheckVoiceToTextBean.class);
                        // Only the first entry of tasks_info is read, and its status picks the
                        // branch.
                        if (toTextBean != null && toTextBean.getTasks_info().get(0).getTask_status().equals("Running")) {
                            handler.sendEmptyMessage(1);
                        } else if (toTextBean != null && toTextBean.getTasks_info().get(0).getTask_status().equals("Success")) {
                            // On success, the first result string becomes the transcript and is
                            // saved, and both loading displays close.
                            toTextSuccessUi(toTextBean.getTasks_info().get(0).getTask_result().getResult().get(0), true);
                        } else if (promptDialog != null) {
                            promptDialog.showError("转写失败");
                        }

                    }, ShowFileActivity.this);
                }
            }
        };
        // The first query is posted at once.
        handler.sendEmptyMessage(1);
    }

    /**
     * Runs on the UI thread because callers come from network and timer threads. Writing the text
     * into etShow fires the text watcher, which switches on the active icons. With end true, the
     * loading displays close, and the bean, with its running flag now cleared, is written to the
     * database.
     */
    private void toTextSuccessUi(String res, boolean end) {
        this.runOnUiThread(() -> {
            fileLibraryBean.setText(res);
            fileLibraryBean.setFileTransIsRunning(0);
            _binding.etShow.setText(res);
            _binding.noText.setVisibility(View.GONE);
            if (end) {
                hideLoadingText();
                if (promptDialog != null) {
                    promptDialog.dismiss();
                }
                new DbHelper(this).fileDepotModifyFile(fileLibraryBean);
            }
        });
    }

    /**
     * _timerCheckDone polls the AlibabaCenter task, and _endTimeShow is started with the task's
     * timing values; deleteCheckTimer stops both.
     */
    protected Timer _timerCheckDone;
    protected EndTimeShow _endTimeShow;

    /**
     * 查询完成情况
     */
    public void checkTransDone(MircroVoiceFile.IOnGetMsgEx callBack, String taskId, long _timeStar, float _speed, int _total) {
        if (callBack != null) {
            _endTimeShow = new EndTimeShow(_timeStar, _speed, _total);
            _endTimeShow.start(callBack);
        }

        _timerCheckDone = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                NetManager.getInstance().create(Net.Req.class).CheckTrans(taskId)
                        .enqueue(new NetManager.CallbackEx<AliMp3QueryRep>() {
                            @Override
                            public void onOk(Call<AliMp3QueryRep> call, Response<AliMp3QueryRep> response) {
                                AliMp3QueryRep rep = response.body();
                                if (rep.getError() == 0) {//完成
                                    deleteCheckTimer();
                                    if (callBack != null) {
                                        String content = "";
                                        if (rep.getObj() != null && rep.getObj().getResult() != null && rep.getObj().getResult().getSentences() != null)
                                            for (int i = 0; i < rep.getObj().getResult().getSentences().size(); i++) {
                                                content += rep.getObj().getResult().getSentences().get(i).getText();
                                            }
                                        callBack.onGet(content, true);
                                    }
                                    AlibabaCenter.delFile(MyApplication.getContext(), rep.getMsg());
                                }
                            }

                            @Override
                            public void onFailed() {

                            }
                        });
            }
        };

        long delay = 2000;
        long period = 5000;
        _timerCheckDone.schedule(timerTask, delay, period);
    }

    /**
     * Stops and clears both the display and the poll timer; each is null-checked, so a second call
     * does nothing.
     */
    protected void deleteCheckTimer() {
        if (_endTimeShow != null) {
            _endTimeShow.stop();
            _endTimeShow = null;
        }

        if (_timerCheckDone != null) {
            _timerCheckDone.cancel();
            _timerCheckDone = null;
        }
    }

    protected ArrayList<String> _list = new ArrayList<>();
    /**
     * Runs on a new thread because conversion, file reading and task creation block. A file whose
     * lower-cased last name lacks ".mp3" is first converted into the cache dir under the name
     * Tools.changeName gives. The result is checked for size and handed to AlibabaCenter.mp3Trans,
     * with _callback receiving its state messages, task creation and result.
     */
    private void aiVoiceFile() {
        _list.clear();
        new Thread(() -> {
            String name = fileLibraryBean.getName();
            String src = name;
            String dst = name;
            {
                String fn = Tools.getLastName(name);
                fn = fn.toLowerCase();
                if (!fn.contains(".mp3")) {
                    showLoadingText("格式转换中...");
                    String dir = Tools.GetCacheDir(this);
                    dst = dir + Tools.changeName(Tools.getLastName(name), ".mp3");
                    Tools.ConverAudio(src, dst);
                    showLoadingText("格式转换完成...");
                } else {
                    dst = src;
                }
            }

            long fileSize = 0;
            try {
                File f = new File(dst);
                if (f.exists()) {
                    FileInputStream fis = new FileInputStream(f);
                    // available() is taken as the byte count and then cut to whole megabytes by
                    // integer division. 600,000,000 bytes gives 572, above the limit, while
                    // 537,919,487 bytes gives 512 and passes.
                    fileSize = fis.available();
                    fis.close();
                    fileSize = fileSize / 1024 / 1024;
                }
            } catch (Exception ex) {
            }

            if (fileSize > 512) {
                runOnUiThread(() -> {
                    Tool.Tip("文件转写最大不能超过512MB", this);
                });
            } else {
                String languageCode = DataManager.getVoiceEnginCode(fileLibraryBean.getLanguage(), 2, this);
                AlibabaCenter.mp3Trans(this, UserManager.getInstance().getUserInfo().getUid(), languageCode, dst, fileLibraryBean.getLen(), _callback);
            }
        }).start();
    }

    /**
     * Receives the AlibabaCenter flow's events. State text goes to the loading dialog, a final
     * result becomes the transcript, and a created task is saved to the bean and the database
     * before polling starts. The saved task id, start time, speed, total and running flag let
     * initView resume polling when the screen is reopened.
     */
    protected MircroVoiceFile.IOnGetMsgEx _callback = new MircroVoiceFile.IOnGetMsgEx() {
        @Override
        public void onStateMsg(String msg) {
            runOnUiThread(() -> showLoadingText(msg));
        }

        @Override
        public void onGet(Object data, boolean doMsg) {
            // Only data flagged with doMsg is taken as the finished transcript.
            if (doMsg) {
                toTextSuccessUi(data.toString(), true);
            }
        }

        @Override
        public void onTransCreatOk(long timeStar, float fSpeed, int len, String taskId) {
            fileLibraryBean.setFileTransStartTime(timeStar);
            fileLibraryBean.setFileTransSpeed(fSpeed);
            fileLibraryBean.setFileTransTotal(len);
            fileLibraryBean.setFileTransTaskId(taskId);
            fileLibraryBean.setFileTransIsRunning(1);
            new DbHelper(ShowFileActivity.this).fileDepotModifyFile(fileLibraryBean);
            checkTransDone(_callback, taskId, timeStar, fSpeed, len);
        }
    };
}
