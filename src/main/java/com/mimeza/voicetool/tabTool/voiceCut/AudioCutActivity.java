/*
 * Lets the user choose a start and end point in an audio file, preview that range and save it as a
 * new mp3. The file's description arrives as JSON in the "data" intent extra. initView reads it
 * and sets the duration, and refresh wires the listeners. One MediaPlayer drives playback. A
 * main-looper runnable does not read the player's position: it adds 100 ms on each tick and sends
 * the total to the edit view's cursor. Thumb drags store the range in milliseconds, and the save
 * dialog passes it to Tools.CutAudio on a worker thread.
 */
package com.mimeza.voicetool.tabTool.voiceCut;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.SeekBar;

import com.antpower.fast.FastActivity;
import com.antpower.fast.Tool;
import com.mimeza.voicetool.MainActivity;
import com.mimeza.voicetool.R;
import com.mimeza.voicetool.bean.FileLibraryBean;
import com.mimeza.voicetool.databinding.AudioCutActivityBinding;
import com.mimeza.voicetool.manager.GlobalConst;
import com.mimeza.voicetool.tools.Tools;
import com.mimeza.voicetool.util.ScanManager;
import com.mimeza.voicetool.util.ToolsUtil;
import com.mimeza.voicetool.weight.AudioEditView;
import com.mimeza.voicetool.weight.EidtTitleDialog;
import com.mimeza.voicetool.weight.prompt.PromptDialog;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Date;

public class AudioCutActivity extends FastActivity {
    protected AudioCutActivityBinding _binding;
    /**
     * Selection start in milliseconds, written only by onScrollThumb.
     */
    int currentStartTime;
    protected int currentEndTime;
    private int screenWidth;

    FileLibraryBean fileLibraryBean;

    PromptDialog promptDialog;

    private int voiceDuration;

    private MediaPlayer voicePlayer;
    /**
     * Used both as the tick delay and as the amount added to virtualPosition, so the cursor
     * assumes playback runs in real time.
     */
    private int refreshInterval = 100;
    /**
     * msg.what carries the cursor position in milliseconds, and the update runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            _binding.audioEditView.updateCursor(msg.what, false);
        }
    };
    /**
     * Gate for the tick runnable: stopPlay clears it, so a pending tick returns without
     * rescheduling itself.
     */
    private boolean isRun;
    /**
     * Estimated playback position in milliseconds, kept by counting ticks rather than asking the
     * player.
     */
    private int virtualPosition;

    /**
     * Counts play taps. Only the first tap, or the first after a failed load resets this to 0,
     * loads the file; later taps just pause or resume.
     */
    private int clickPlay = 0;

    private boolean isPlaying = false;

    @Override
    protected void initView(Bundle saveInstanceState) {
        _binding = DataBindingUtil.setContentView(this, R.layout.audio_cut_activity);
        screenWidth = getResources().getDisplayMetrics().widthPixels;

        promptDialog = new PromptDialog(this);

        // The bean's name is used as the audio file's path, and fileLibraryBean stays null when
        // the extra is empty.
        String data = getIntent().getStringExtra("data");
        if (Tool.isOkStr(data)) {
            fileLibraryBean = new Gson().fromJson(data, FileLibraryBean.class);
            _binding.title.setText(Tools.getLastName(fileLibraryBean.getName()));
            _binding.tvEndTime.setText("" + ToolsUtil.secToTime(ToolsUtil.GetFileMP3Time(fileLibraryBean.getName())));
            // GetFileMP3Time is treated as seconds here, so 95 becomes 95000 ms; the prepared
            // listener later overwrites this with the player's own duration.
            voiceDuration = ToolsUtil.GetFileMP3Time(fileLibraryBean.getName()) * 1000;
            _binding.audioEditView.setDuration(voiceDuration);
        }
    }

    @Override
    protected void refresh() {
        initClick();
    }

    @Override
    public void finish() {
        super.finish();
        // finish and onDestroy both clean up, and release nulls the player, so the second pass
        // only pauses nothing and resets the button.
        stopPlay();
        release();
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopPlay();
        release();
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
    }

    private void initClick() {
        _binding.btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioCutActivity.this.finish();
            }
        });
        //播放
        _binding.playVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: tap 1 loads and plays with isPlaying true; tap 2 makes it false and
                // pauses; tap 3 makes it true and resumes from the paused point.
                clickPlay += 1;
                isPlaying = !isPlaying;
                if (clickPlay == 1) {
                    playVoice(fileLibraryBean.getName());
                } else {
                    if (isPlaying) {
                        startPlayVoice(false);
                    } else {
                        stopPlay();
                    }
                }
            }
        });

        //截取
        _binding.audioEditView.setOnScrollListener(new AudioEditView.OnScrollListener() {
            @Override
            public void onScrollThumb(AudioEditView.ScrollInfo scrollInfo) {
                currentStartTime = scrollInfo.getStartTime();
                currentEndTime = scrollInfo.getEndTime();
                _binding.tvStartTime.setText(TimerUtils.intToTime(scrollInfo.getStartTime() / 1000));
                _binding.tvEndTime.setText(TimerUtils.intToTime(scrollInfo.getEndTime() / 1000));
                _binding.tvIndexTime.setText(TimerUtils.intToTime(scrollInfo.getIndexTime() / 1000));
                // Centres the start and cursor labels on their thumbs, while the end label is
                // placed by a right margin measured from the screen edge.
                int startRestMargin = (int) scrollInfo.getStartPx() - _binding.tvStartTime.getWidth() / 2;
                int indexRestMargin = (int) scrollInfo.getIndexPx() - _binding.tvIndexTime.getWidth() / 2;
                int endRestMargin = (int) (screenWidth - scrollInfo.getEndPx() - _binding.tvEndTime.getWidth());
                ViewUtil.setMargins(_binding.tvStartTime, startRestMargin, 0, 0, 0);
                ViewUtil.setMargins(_binding.tvIndexTime, indexRestMargin, 0, 0, 0);
                ViewUtil.setMargins(_binding.tvEndTime, 0, 0, endRestMargin, 0);
                // Integer seconds are compared: with a 95 s file, a 0–95000 ms range gives 95 and
                // greys out the buttons, while 0–94999 ms gives 94 and enables them.
                if (ToolsUtil.GetFileMP3Time(fileLibraryBean.getName()) <= ((scrollInfo.getEndTime() - scrollInfo.getStartTime()) / 1000)) {
                    resetUi(false);
                } else {
                    resetUi(true);
                }

                // When the cursor reaches the end thumb, playback pauses and rewinds to the
                // selection start, so the next resume begins there.
                if (scrollInfo.getIndexTime() >= scrollInfo.getEndTime()) {
                    stopPlay();
                    virtualPosition = scrollInfo.getStartTime();
                    if (voicePlayer != null) voicePlayer.seekTo(scrollInfo.getStartTime());
                    isPlaying = false;
                }
            }

            @Override
            public void onScrollCursor(AudioEditView.ScrollInfo scrollInfo) {
                // isPlaying is not cleared by stopPlay, so after a finished drag playback resumes
                // from the new cursor position.
                if (voicePlayer != null) voicePlayer.seekTo(scrollInfo.getIndexTime());
                virtualPosition = scrollInfo.getIndexTime();
                if (isPlaying) stopPlay();
                if (scrollInfo.isScolled() && isPlaying) {
                    startPlayVoice(false);
                }
            }
        });

        _binding.seekBarVoice.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 50 gives volume 0.5, assuming a maximum of 100; with no player yet,
                // nothing is applied.
                float volume = seekBar.getProgress() * 1.0f / 100;
                if (voicePlayer != null) {
                    voicePlayer.setVolume(volume, volume);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Clears the selection; the player is rewound only if it exists.
        _binding.btn1.setOnClickListener(v -> {
            resetUi(false);
            _binding.audioEditView.resetView();
            if(voicePlayer != null){
                voicePlayer.seekTo(0);
                virtualPosition = 0;
            }
        });
        _binding.btn2.setOnClickListener(v -> {
            showCutDialog();
        });
    }

    /**
     * An existing player is stopped and reset because setDataSource needs the idle state.
     * prepareAsync returns at once, and playback actually starts in the prepared listener.
     */
    private void playVoice(String path) {
        if (voicePlayer == null) {
            voicePlayer = new MediaPlayer();
            voicePlayer.setVolume(0.5f, 0.5f);
        } else {
            voicePlayer.stop();
            voicePlayer.reset();
        }
        voicePlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            voicePlayer.setDataSource(path);
            voicePlayer.prepareAsync();
        } catch (IOException e) {
            // If loading fails, clickPlay and isPlaying go back to 0 and false, and the method
            // returns before the tick loop is started.
            e.printStackTrace();
            // Nothing plays, so the next tap tries again.
            clickPlay = 0;
            isPlaying = false;
            return;
        }
        // Once prepared, the player starts, takes its real duration and jumps to the selection
        // start.
        voicePlayer.setOnPreparedListener(mp -> {
            mp.start();
            voiceDuration = mp.getDuration();
            mp.seekTo(currentStartTime);
            _binding.audioEditView.setDuration(voiceDuration);
        });
        // Starts the cursor at the selection start, to match the seek in the prepared listener.
        virtualPosition = currentStartTime;
        isRun = true;
        _binding.playVoice.setBackgroundResource(R.drawable.playing_big);
        // Removing first keeps repeated calls from stacking several tick loops, which would
        // advance the cursor too fast.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, refreshInterval);
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Stops ticking once playback is paused or the player is released.
            if (!isRun || voicePlayer == null) return;
            virtualPosition += refreshInterval;
            handler.sendEmptyMessage(virtualPosition);
            handler.postDelayed(this, refreshInterval);
        }
    };

    /**
     * Both callers pass false, so this resumes from wherever the player was paused.
     */
    private void startPlayVoice(boolean isNew) {
        if (voicePlayer != null) {
            voicePlayer.start();
            if (isNew) voicePlayer.seekTo(currentStartTime);
        }
        isRun = true;
        _binding.playVoice.setBackgroundResource(R.drawable.playing_big);
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, refreshInterval);
    }

    private void stopPlay() {
        isRun = false;
        // The player is paused rather than stopped, so it stays prepared and start can resume it.
        if (voicePlayer != null) voicePlayer.pause();
        _binding.playVoice.setBackgroundResource(R.drawable.real_record2);
    }

    /**
     * Shared between the dialog's default name and the worker thread that writes the cut file.
     */
    String path = "";

    private void showCutDialog() {
        // The current time in milliseconds makes the suggested name unique, and the dialog shows
        // it without directory or extension.
        path = Tools.GetFileDir(this) + "裁剪" + new Date().getTime() + ".mp3";
        EidtTitleDialog dialog = new EidtTitleDialog(this);
        dialog.setTitle(ScanManager.getFileNameNoEx(ScanManager.getLastName(path)));
        dialog.setType(EidtTitleDialog.TYPE_SAVE);
        dialog.setBtnSureClick( name -> {
            dialog.dismiss();

            // The cut runs off the UI thread; the loading dialog and the result are posted back
            // with runOnUiThread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    AudioCutActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (promptDialog != null) promptDialog.showLoading("正在保存文件", false);
                        }
                    });
                    // Rebuilt from the name the user confirmed, replacing the suggested path.
                    path = Tools.GetFileDir(AudioCutActivity.this) + name + ".mp3";
                    // Start and length are passed as seconds: a range of 12500–30000 ms becomes
                    // start 12.5 and length 17.5.
                    int result = Tools.CutAudio(fileLibraryBean.getName(),
                            path, currentStartTime / 1000f,
                            (currentEndTime - currentStartTime) / 1000f);
                    AudioCutActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A result of 0 counts as success: MainActivity opens on tab 1 with
                            // the new path and the file's language, or the global language if it
                            // has none, and this screen closes.
                            if (result == 0) {
                                if (promptDialog != null) {
                                    promptDialog.dismiss();
                                    promptDialog.showSuccess("裁剪成功");
                                }
                                Intent intent = new Intent(AudioCutActivity.this, MainActivity.class);
                                intent.putExtra("path", path);
                                intent.putExtra("tab", 1);
                                if (Tool.isOkStr(fileLibraryBean.getLanguage())) {
                                    intent.putExtra("language", "" + fileLibraryBean.getLanguage());
                                } else {
                                    intent.putExtra("language", GlobalConst.language);
                                }
                                intent.putExtra("TXT", "");
                                AudioCutActivity.this.startActivity(intent);
                                AudioCutActivity.this.finish();
                            } else if (promptDialog != null) {
                                promptDialog.dismiss();
                                promptDialog.showInfoDelay("裁剪失败", 2000);
                            }
                        }
                    });
                }
            }).start();
        });
        dialog.show();
    }

    /**
     * true gives both buttons their active styling; false shows the cancel button in grey.
     */
    private void resetUi(boolean isOk) {
        if (isOk) {
            _binding.btn1.setBackgroundResource(R.drawable.cut_icon_cancel2);
            _binding.btn1.setTextColor(getResources().getColor(R.color.baseColor));
            _binding.btn2.setBackgroundResource(R.drawable.trans_bg1);
            _binding.btn2.setTextColor(getResources().getColor(R.color.white));
        } else {
            _binding.btn1.setBackgroundResource(R.drawable.cut_icon_cancel1);
            _binding.btn1.setTextColor(getResources().getColor(R.color.lightGray));
            _binding.btn2.setBackgroundResource(R.drawable.cut_icon_sure1);
            _binding.btn2.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Nulling the player lets the tick runnable and the listeners see that there is no player any
     * more.
     */
    private void release() {
        if (voicePlayer != null) {
            voicePlayer.release();
            voicePlayer = null;
        }
    }
}
