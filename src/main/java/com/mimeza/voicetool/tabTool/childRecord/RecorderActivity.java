/*
 * Records microphone audio to an MP3 file in the cache directory, with pause and resume, a running
 * seconds counter and a live waveform, and hands the finished file to MainActivity. The record
 * button is a toggle. Its first press gets permissions and creates the MP3Recorder, and later
 * presses alternate pause and resume through resolvePause. isRunning drives the button and the
 * tick chain, mIsRecord marks a recorder that really started, and clickTime separates first start
 * from resume. Errors delete the file and reset state; onPause pauses and onDestroy stops.
 */
package com.mimeza.voicetool.tabTool.childRecord;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.antpower.fast.FastActivity;
import com.antpower.fast.Tool;
import com.mimeza.voicetool.MainActivity;
import com.mimeza.voicetool.R;
import com.mimeza.voicetool.databinding.RecorderActivityBinding;
import com.mimeza.voicetool.manager.GlobalConst;
import com.mimeza.voicetool.tools.Tools;
import com.mimeza.voicetool.util.ToolsUtil;
import com.czt.mp3recorder.MP3Recorder;
import com.shuyu.waveview.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Timer;

public class RecorderActivity extends FastActivity {

    protected RecorderActivityBinding _binding;
    /**
     * Becomes true only once mRecorder.start() has succeeded; resolvePause does nothing while it
     * is false.
     */
    boolean mIsRecord = false;
    MP3Recorder mRecorder;
    /**
     * Cache path of the take; resolveError empties it so resolveRecord builds a fresh name.
     */
    String filePath;
    Timer timer;
    Handler handler;
    /**
     * True while recording should advance: it decides what the record button does and whether the
     * next counter tick is scheduled.
     */
    private boolean isRunning = false;
    int time = 0;
    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
    /**
     * Presses that started or resumed recording since the last error: 1 means first start, higher
     * means resume.
     */
    private int clickTime = 0;
    /**
     * Total milliseconds spent recording, summed over every run between a start or resume and the
     * following pause.
     */
    Long recordTime = 0l;
    Long startTime = 0l;

    @Override
    protected void initView(Bundle savedInstanceState) {
        _binding = DataBindingUtil.setContentView(this, R.layout.recorder_activity);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕常亮
    }

    @Override
    protected void refresh() {
        Date date = new Date();
        filePath = Tools.GetCacheDir(this) + "录音文件" + date.getTime() + ".mp3";
        initClick();

        // Each message 1 adds a second and posts the next one 1000 ms later; once isRunning is
        // false the pending tick returns without reposting, which ends the chain.
        handler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {

                    if (isRunning == false)
                        return;

                    time++;
                    _binding.playText.setText(ToolsUtil.secToTime(time));


                    sendEmptyMessageDelayed(1, 1000);

                } else if (msg.what == 0) {

                }
            }
        };
    }

    private void initClick() {
        _binding.btBack.setOnClickListener(view -> finish());

        _binding.record.setOnClickListener(view -> {
            //点击录音
            if (isRunning) {
                // E.g. startTime 10000 and now 13500 add 3500 ms to recordTime.
                recordTime += System.currentTimeMillis() - startTime;

                resolvePause();
                _binding.record.setBackgroundResource(R.drawable.real_record1);
                //录音暂停

                _binding.save.setVisibility(View.VISIBLE);
                isRunning = false;
                return;
            }

            _binding.record.setBackgroundResource(R.drawable.playing_big);
            _binding.save.setVisibility(View.GONE);
            clickTime++;
            // Set again inside the permission callback so time spent in the permission dialog is
            // not counted.
            startTime = System.currentTimeMillis();

            // From the second press on, the recorder already exists and is paused, so resolvePause
            // toggles it back to running. The tick is queued before isRunning is set, but it runs
            // on the main looper only after this listener returns, so it sees true.
            if (clickTime > 1) {
                handler.sendEmptyMessage(1);//录音开始
                resolvePause();
                isRunning = true;
            } else {
                // The first press creates the recorder only from the permission callback; 2 is
                // passed through as given.
                Tool.getPermission(this, 2, () -> {
                    startTime = System.currentTimeMillis();
                    handler.sendEmptyMessage(1);//录音开始
                    resolveRecord();
                }, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            }

        });

        _binding.save.setOnClickListener(view -> {

            //录音保存复制准备
            String newFilePath = Tools.GetFileDir(this) + Tools.GetFileName(filePath) + ".mp3";

            File f = new File(newFilePath);
            // The copy is made only when no file of that name exists yet; otherwise, or if copying
            // fails, the screen stays open and nothing is reported.
            if (f.exists() == false && Tools.copyFile(filePath, f.getAbsolutePath())) {
                // MainActivity receives the copied path, tab 1, the current GlobalConst.language
                // and an empty TXT, and this screen then finishes.
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("path", newFilePath);
                intent.putExtra("tab", 1);
                intent.putExtra("language", GlobalConst.language);
                intent.putExtra("TXT", "");
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen pauses a running recording as the record button does, so the take is
        // kept and the button goes on with it after the user returns.
        if (isRunning) {
            _binding.record.callOnClick();
        }
    }

    private void resolveRecord() {
        isRunning = true;
        //开始录音
        int audioSize = dip2px(this, 1);

        // An error leaves filePath empty, so a fresh cache name is built before recording again.
        if (!Tool.isOkStr(filePath)) {
            Date date = new Date();
            filePath = Tools.GetCacheDir(this) + "录音文件" + date.getTime() + ".mp3";
        }

        mRecorder = new MP3Recorder(new File(filePath));

        //波形采样比率按屏幕宽度计算
        int rateX = getScreenWidth(this) / audioSize;

        mRecorder.setDataList(_binding.audioWave.getRecList(), rateX);

        mRecorder.setErrorHandler(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // What MP3Recorder.ERROR_TYPE is shown to the user as the missing-microphone message.
                if (msg.what == MP3Recorder.ERROR_TYPE) {
                    Toast.makeText(RecorderActivity.this, "没有麦克风权限", Toast.LENGTH_SHORT).show();
                    resolveError();
                }
            }
        });



        try {
            //开始录音
            mRecorder.start();
            _binding.audioWave.startView();
        } catch (IOException e) {
            // A failed start deletes the file and resets state; returning here leaves mIsRecord
            // false.
            e.printStackTrace();
            Toast.makeText(RecorderActivity.this, "录音出现异常", Toast.LENGTH_SHORT).show();
            resolveError();
            return;
        }

        // Set only after start succeeds. resolvePause relies on it to know a recorder is live.
        mIsRecord = true;
    }

    private void resolveStopRecord() {
        try {
            if (mRecorder != null && mRecorder.isRecording()) {
                mRecorder.setPause(false);
                mRecorder.stop();
                _binding.audioWave.stopView();
            }
            mIsRecord = false;
        } catch (Exception e) {

        }
    }

    /**
     * 录音出现异常回调
     *
     */
    private void resolveError() {
        // Deletes the partial take; the empty path tells resolveRecord to choose a new name.
        FileUtils.deleteFile(filePath);
        filePath = "";
        isRunning = false;
        // Resetting to 0 makes the next press go through permissions and resolveRecord instead of
        // resume.
        clickTime = 0;
        _binding.record.setBackgroundResource(R.drawable.real_record1);
        if (mRecorder != null && mRecorder.isRecording()) {
            mRecorder.stop();
            _binding.audioWave.stopView();
        }
    }

    /**
     * 暂停录音
     *
     */
    private void resolvePause() {
        // Each call flips the recorder and wave view between paused and running, so calls must
        // alternate in step with isRunning.
        if (!mIsRecord) {
            return;
        }

        if (mRecorder.isPause()) {
            _binding.audioWave.setPause(false);
            mRecorder.setPause(false);
        } else {
            _binding.audioWave.setPause(true);
            mRecorder.setPause(true);
        }
    }

    /**
     * 获取屏幕的宽度
     *
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }


    /**
     * 根据手机的屏幕密度将 dip 单位转成为 px
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest, e.g. 1 dp at density 2.625 gives 3.125, truncated to 3.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (handler != null) {
            // Dropping every queued message ends the tick chain so no tick touches the views after
            // destroy.
            handler.removeCallbacksAndMessages(null);
        }
        // The recorder is stopped, and the microphone let go, when the screen goes away.
        resolveStopRecord();
    }
}
