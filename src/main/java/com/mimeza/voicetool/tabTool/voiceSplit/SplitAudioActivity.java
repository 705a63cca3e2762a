/*
 * Splits one audio file into two parts at a chosen cursor position. The activity reads a
 * FileLibraryBean from the "data" JSON extra, shows it in AudioEditView and plays it through one
 * MediaPlayer. A 20 ms runnable tracks progress by counting virtualPosition up and passing it, as
 * the message code, to the main-thread handler that moves the cursor. Scroll callbacks from the
 * edit view keep currentTime, currentStartTime, currentEndTime, the time labels and the player
 * position in step. Confirming a split cuts two files on a worker thread, stores them in the
 * database when both cuts return 0, and then returns to MainActivity on tab 1.
 */
package com.mimeza.voicetool.tabTool.voiceSplit;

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
import com.mimeza.voicetool.databinding.SplitAudioActivityBinding;
import com.mimeza.voicetool.manager.DataManager;
import com.mimeza.voicetool.manager.DbHelper;
import com.mimeza.voicetool.manager.GlobalConst;
import com.mimeza.voicetool.tabTool.voiceCut.TimerUtils;
import com.mimeza.voicetool.tabTool.voiceCut.ViewUtil;
import com.mimeza.voicetool.tools.Tools;
import com.mimeza.voicetool.util.ToolsUtil;
import com.mimeza.voicetool.weight.AudioEditView;
import com.mimeza.voicetool.weight.prompt.PromptDialog;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.Date;

public class SplitAudioActivity extends FastActivity {
    protected SplitAudioActivityBinding _binding;
    private int screenWidth;

    private boolean isRun;
    /**
     * Tick length in milliseconds; each tick both reschedules the runnable and adds exactly this
     * much to virtualPosition.
     */
    private int refreshInterval = 20;
    //主线程刷新播放进度
    private Handler handler = new Handler(Looper.getMainLooper()) {
        // msg.what carries the playback position in milliseconds, not a message type; a position
        // of 0 disables the split button and any other position enables it.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0)
                resetUi(false);
            else
                resetUi(true);

            currentTime = msg.what;

            _binding.audioEditView.updateCursor(msg.what, false);
        }
    };

    /**
     * currentTime is the cursor in milliseconds and becomes the split point; currentEndTime comes
     * from the end thumb and bounds the second part.
     */
    protected int currentTime, currentEndTime;
    private int currentStartTime;

    private MediaPlayer voicePlayer;
    /**
     * Starts as the MP3 length in whole seconds times 1000 and is replaced by the player's
     * millisecond duration once it is prepared.
     */
    private int voiceDuration;

    private PromptDialog promptDialog;
    /**
     * Created only when a split is confirmed; it receives the worker thread's completion message.
     */
    private Handler splitHandler;

    /**
     * Counts taps on the play button; only a tap that brings the count to 1 loads the file, and
     * later taps just pause or resume.
     */
    private int clickPlay = 0;
    private boolean isPlaying = false;

    private FileLibraryBean fileLibraryBean;

    @Override
    protected void initView(Bundle savedInstanceState) {
        _binding = DataBindingUtil.setContentView(this, R.layout.split_audio_activity);
        screenWidth = getResources().getDisplayMetrics().widthPixels;

        promptDialog = new PromptDialog(this);

        // Without a usable "data" extra, fileLibraryBean stays null.
        String data = getIntent().getStringExtra("data");
        if (Tool.isOkStr(data)) {
            fileLibraryBean = new Gson().fromJson(data, FileLibraryBean.class);

            _binding.title.setText(Tools.getLastName(fileLibraryBean.getName()));
            _binding.tvEndTime.setText("" + ToolsUtil.secToTime(ToolsUtil.GetFileMP3Time(fileLibraryBean.getName())));

            // For example, a 95-second file gives 95000 ms for the edit view's time scale.
            voiceDuration = ToolsUtil.GetFileMP3Time(fileLibraryBean.getName()) * 1000;
            _binding.audioEditView.setDuration(voiceDuration);
        }
    }

    @Override
    protected void refresh() {
        _binding.audioEditView.setCutModel(true);
        initClick();
    }

    /**
     * Stops and releases here as well as in onDestroy; release nulls the player, so the second
     * call finds nothing to free.
     */
    @Override
    public void finish() {
        super.finish();
        stopPlay();
        release();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopPlay();
        release();
        if (promptDialog != null)
            promptDialog.dismiss();
        // Dropping pending messages keeps tick and split messages from reaching views after the
        // activity is gone.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        if (splitHandler != null)
            splitHandler.removeCallbacksAndMessages(null);
    }

    private void initClick() {
        _binding.btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        _binding.playVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trace: the first tap sets clickPlay to 1 and isPlaying to true, then loads the
                // file; the second makes isPlaying false and pauses; the third makes it true again
                // and resumes from the paused point.
                clickPlay++;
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

        _binding.audioEditView.setOnScrollListener(new AudioEditView.OnScrollListener() {

            @Override
            public void onScrollThumb(AudioEditView.ScrollInfo scrollInfo) {
                currentStartTime = scrollInfo.getStartTime();
                currentEndTime = scrollInfo.getEndTime();
                _binding.tvStartTime.setText(TimerUtils.intToTime(scrollInfo.getStartTime() / 1000));
                _binding.tvEndTime.setText(TimerUtils.intToTime(scrollInfo.getEndTime() / 1000));
                _binding.tvIndexTime.setText(TimerUtils.intToTime(scrollInfo.getIndexTime() / 1000));

                // Centers the start label on its thumb: a thumb at 300 px with an 80 px label
                // gives a 260 px left margin.
                int startMargin = (int) scrollInfo.getStartPx() - (_binding.tvStartTime.getWidth() / 2);
                int indexMargin = (int) scrollInfo.getIndexPx() - (_binding.tvIndexTime.getWidth() / 2);
                // The end label is right-aligned to its thumb: on a 1080 px screen, with the thumb
                // at 900 px and an 80 px label, the right margin is 100.
                int endMargin = (int) (screenWidth - scrollInfo.getEndPx() - _binding.tvEndTime.getWidth());
                ViewUtil.setMargins(_binding.tvStartTime, startMargin, 0, 0, 0);
                ViewUtil.setMargins(_binding.tvIndexTime, indexMargin, 0, 0, 0);
                ViewUtil.setMargins(_binding.tvEndTime, 0, 0, endMargin, 0);
                // When the cursor reaches the end thumb, playback pauses and both the player and
                // the tick counter go back to the start thumb, so the next play repeats the
                // selection.
                if (scrollInfo.getIndexPx() == scrollInfo.getEndPx()) {
                    stopPlay();
                    virtualPosition = scrollInfo.getStartTime();
                    if (voicePlayer != null) {
                        voicePlayer.seekTo(scrollInfo.getStartTime());
                    }
                    isPlaying = false;
                }
            }

            @Override
            public void onScrollCursor(AudioEditView.ScrollInfo scrollInfo) {
                // A cursor at 0 px disables splitting; otherwise its time becomes the split point.
                if (scrollInfo.getIndexPx() == 0)
                    resetUi(false);
                else {
                    currentTime = scrollInfo.getIndexTime();
                    resetUi(true);
                }
                if (voicePlayer != null) {
                    voicePlayer.seekTo(scrollInfo.getIndexTime());
                }
                // virtualPosition must follow the seek, or the next tick would move the cursor
                // back to the old position.
                virtualPosition = scrollInfo.getIndexTime();
                // stopPlay leaves isPlaying set, so a finished scroll (isScolled) resumes playback
                // from the new position.
                if (isPlaying)
                    stopPlay();

                if (scrollInfo.isScolled()) {
                    if (isPlaying)
                        startPlayVoice(false);
                }
            }
        });
        _binding.seekBarVoice.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps progress to the player's volume, so a progress of 50 becomes 0.5 on both
                // channels.
                float v = seekBar.getProgress() * 1.0f / 100;
                if (voicePlayer != null) {
                    voicePlayer.setVolume(v, v);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Cancel clears the selection and resets the buttons; rewinding to 0 and pausing happen
        // only once a player exists.
        _binding.btn1.setOnClickListener(v -> {
            //取消截取
            resetUi(false);
            _binding.audioEditView.resetView();
            if (voicePlayer != null) {
                voicePlayer.seekTo(0);
                virtualPosition = 0;
                stopPlay();
            }

            isPlaying = false;
        });

        _binding.btn2.setOnClickListener(v -> {
            //分割
            showCutDialog();
        });
    }

    /**
     * Reuses the player when present; stop and reset put it back into the idle state that
     * setDataSource needs.
     */
    private void playVoice(String file) {
        if (voicePlayer == null) {
            voicePlayer = new MediaPlayer();
            voicePlayer.setVolume(0.5f, 0.5f);
        } else {
            voicePlayer.stop();
            voicePlayer.reset();
        }


        voicePlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        try {
            voicePlayer.setDataSource(file);
            // Preparation is asynchronous, so playback and the real duration arrive in the
            // prepared listener below, while the tick loop starts at once.
            voicePlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            // Nothing plays, so the next tap tries again.
            clickPlay = 0;
            isPlaying = false;
            return;
        }

        voicePlayer.setOnPreparedListener(mp -> {
            mp.start();
            voiceDuration = mp.getDuration();
            _binding.audioEditView.setDuration(voiceDuration);
        });
        isRun = true;
        _binding.playVoice.setBackgroundResource(R.drawable.playing_big);
        // Removing before posting keeps a single tick loop; two loops would advance
        // virtualPosition twice as fast.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, refreshInterval);
    }

    /**
     * jump seeks to the start thumb after starting; the play button passes false, which resumes
     * where playback paused.
     */
    private void startPlayVoice(boolean jump) {
        if (voicePlayer != null) {
            voicePlayer.start();
            if (jump)
                voicePlayer.seekTo(currentStartTime);
        }
        isRun = true;
        _binding.playVoice.setBackgroundResource(R.drawable.playing_big);
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, refreshInterval);
    }

    private int virtualPosition;
    /**
     * Position is estimated by counting ticks rather than read from the player; the loop ends
     * itself once isRun is false or the player is released.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isRun && voicePlayer != null) {
                //协助进度
                virtualPosition = virtualPosition + refreshInterval;
                handler.sendEmptyMessage(virtualPosition);
                handler.postDelayed(this, refreshInterval);
            }
        }
    };

    /**
     * Pauses rather than stops, so the player stays prepared and can resume with start.
     */
    private void stopPlay() {
        isRun = false;
        if (voicePlayer != null) {
            voicePlayer.pause();
        }
        _binding.playVoice.setBackgroundResource(R.drawable.real_record2);
    }

    private void showCutDialog() {
        DataManager.ShowNormalDialog(this, "是否分割该音频?", "取消", "确定", new DataManager.DialogCallBack() {
            @Override
            public void callBack(boolean bval) {
                if (bval) {
                    // Message 1 dismisses the loading dialog, opens MainActivity on tab 1 and
                    // closes this screen.
                    splitHandler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            if (msg.what == 1) {
                                promptDialog.dismiss();
                                Intent intent = new Intent(SplitAudioActivity.this, MainActivity.class);
                                intent.putExtra("tab", 1);
                                startActivity(intent);
                                finish();
                            }
                        }
                    };

                    new Thread(() -> {
                        // The worker thread cannot touch views, so the loading dialog is shown on
                        // the UI thread.
                        runOnUiThread(() -> {
                            if (promptDialog != null)
                                promptDialog.showLoading("正在分割", false);
                        });

                        String[] path = new String[2];
                        // Both output names use the app file directory, a millisecond timestamp
                        // and a (1) or (2) suffix.
                        path[0] = Tools.GetFileDir(SplitAudioActivity.this) + "分割" + new Date().getTime() + "(1).mp3";
                        path[1] = Tools.GetFileDir(SplitAudioActivity.this) + "分割" + new Date().getTime() + "(2).mp3";

                        // The last two arguments are in seconds, and the second cut runs only if
                        // the first returns 0. With the cursor at 12000 ms and the end at 30000
                        // ms, part one gets 0.0 and 12.0, and part two gets 12.0 and 18.0.
                        int ret = Tools.CutAudio(fileLibraryBean.getName(), path[0], 0.0f, currentTime / 1000.0f);
                        if (ret == 0)
                            ret = Tools.CutAudio(fileLibraryBean.getName(), path[1], currentTime / 1000.0f, (currentEndTime - currentTime) / 1000.0f);

                        if (ret == 0) {
                            // Each part becomes a library record with its path, modification time,
                            // size, length in seconds, current language and empty text; the id
                            // returned by the insert is cast to int.
                            for (int j = 0; j < path.length; j++) {
                                FileLibraryBean fileLibrary = new FileLibraryBean();
                                File file = new File(path[j]);
                                fileLibrary.setName(path[j]);
                                fileLibrary.setTime(file.lastModified());
                                fileLibrary.setSize(file.length());
                                fileLibrary.setLen(ToolsUtil.GetFileMP3Time(path[j]));
                                fileLibrary.setLanguage(GlobalConst.language);
                                fileLibrary.setText("");
                                DbHelper dbHelper = new DbHelper(SplitAudioActivity.this);
                                int id = (int) dbHelper.fileDepotAddFile(fileLibrary);
                                fileLibrary.setId(id);
                            }
                        }

                        // Sent whatever ret is, so the loading dialog is always closed and the
                        // screen left.
                        splitHandler.sendEmptyMessage(1);
                    }).start();
                }
            }
        });
    }

    /**
     * false shows the greyed buttons and makes the split button unclickable; true restores their
     * colors and enables it.
     */
    private void resetUi(boolean bOk) {
        if (!bOk) {
            _binding.btn1.setBackgroundResource(R.drawable.cut_icon_cancel1);
            _binding.btn1.setTextColor(getResources().getColor(R.color.lightGray));
            _binding.btn2.setBackgroundResource(R.drawable.cut_icon_sure1);
            _binding.btn2.setTextColor(getResources().getColor(R.color.white));
            _binding.btn2.setClickable(false);
        } else {
            _binding.btn1.setBackgroundResource(R.drawable.cut_icon_cancel2);
            _binding.btn1.setTextColor(getResources().getColor(R.color.baseColor));
            _binding.btn2.setBackgroundResource(R.drawable.trans_bg1);
            _binding.btn2.setTextColor(getResources().getColor(R.color.white));
            _binding.btn2.setClickable(true);
        }
    }

    /**
     * Nulling the field lets playVoice and the null checks elsewhere see that no player exists.
     */
    private void release() {
        if (voicePlayer != null) {
            voicePlayer.release();
            voicePlayer = null;
        }
    }
}
