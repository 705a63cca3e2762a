/*
 * Records speech in segments while showing a live transcription. start() toggles recording and,
 * based on RecognitionEngine, starts one of three engines that write to a new .pcm file in the
 * cache directory; pauseRecord stops it and appends that file to listPath. Engine callbacks show
 * confirmed text from totalList followed by the pending text in blue, and feed sample buffers to
 * the wave view. A one-second tick loop counts recorded seconds and pauses non-VIP users at 60.
 * Saving converts each segment to mp3, concatenates them, reports usage and opens MainActivity
 * with the merged file and the text.
 */
package com.mimeza.voicetool.homePage;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.antpower.fast.FastActivity;
import com.antpower.fast.Tool;
import com.mimeza.voicetool.MainActivity;
import com.mimeza.voicetool.R;
import com.mimeza.voicetool.baidu.RecordToTextManager;
import com.mimeza.voicetool.bean.BaiDuVoice;
import com.mimeza.voicetool.bean.CommonRetBean;
import com.mimeza.voicetool.bean.UserCountReq;
import com.mimeza.voicetool.databinding.RealtimeRecordActivityBinding;
import com.mimeza.voicetool.manager.DataManager;
import com.mimeza.voicetool.manager.Net;
import com.mimeza.voicetool.manager.NetManager;
import com.mimeza.voicetool.manager.UserManager;
import com.mimeza.voicetool.tabMy.BuyVipActivity;
import com.mimeza.voicetool.tabTool.childRecord.RecorderActivity;
import com.mimeza.voicetool.tools.AlibabaRealVoice;
import com.mimeza.voicetool.tools.MicroRealVoice;
import com.mimeza.voicetool.tools.Tools;
import com.mimeza.voicetool.util.ScanManager;
import com.mimeza.voicetool.util.ToolsUtil;
import com.mimeza.voicetool.weight.prompt.PromptDialog;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class RealtimeRecordActivity extends FastActivity implements MicroRealVoice.IRealVoice, RecordToTextManager.CallBackMessage {
    protected static final int STATE_PREPARE = 1;
    /**
     * start() sets STATE_RUNNING, and pauseRecord sets it back to STATE_PREPARE after stopping the
     * engine.
     */
    protected static final int STATE_RUNNING = 2;
    protected RealtimeRecordActivityBinding _binding;
    protected AlibabaRealVoice alibabaRealVoice;
    protected MicroRealVoice microRealVoice;
    private PromptDialog promptDialog;   //提示

    /**
     * Samples per wave bar. Example: a 1280-sample buffer gives 4 bars, and the last 80 samples
     * are not drawn.
     */
    private int mWaveSpeed = 300;
    private boolean isTranslating = false;
    /**
     * Engine locale code, overwritten by refreshEngine before any recording. It is passed to the
     * engines, the usage report and MainActivity.
     */
    private String pid = "1537";
    /**
     * One .pcm path per recorded segment, in recording order; save merges them in this order. A
     * non-empty list means unsaved work and triggers the exit prompt.
     */
    private List<String> listPath = new ArrayList<>();
    /**
     * Holds only segments whose mp3 conversion returned 0.
     */
    private List<String> listSavePath = new ArrayList<>();
    /**
     * 1 selects RecordToTextManager, 3 selects AlibabaRealVoice, and any other value selects
     * MicroRealVoice.
     */
    private int RecognitionEngine = 2;
    String[] permissions = new String[]{
            Manifest.permission.MODIFY_AUDIO_SETTINGS,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
    };

    /**
     * Confirmed text segments; joined, they form the text shown and passed on save.
     */
    protected ArrayList<String> totalList = new ArrayList<>();

    protected String getTotalStr() {
        return TextUtils.join("", totalList);
    }

    protected String getCurrentStr(String str) {
        // While nothing is confirmed yet, one leading newline is dropped, so the text does not
        // open with a blank line. Example: "\nhi" becomes "hi" only when totalList is empty.
        return totalList.size() > 0 ? str : str.replaceFirst("^\n", "");
    }

    protected void pushStr(String str) {
        totalList.add(totalList.size() > 0 ? str : str.replaceFirst("^\n", ""));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        _binding = DataBindingUtil.setContentView(this, R.layout.realtime_record_activity);
        // Keeps the screen awake while recording, so the display does not sleep mid-session.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        showVoiceLine(false);
    }

    protected void showVoiceLine(boolean show) {
    }

    /**
     * Seconds recorded in total. It is never reset on pause, so the 60-second limit and the
     * reported length cover all segments.
     */
    private int time = 0;

    private void refreshTime() {
        runOnUiThread(new Thread(() -> _binding.time.setText("" + ToolsUtil.secToTime(time))));
    }

    /**
     * Message 1 runs one tick: a thread sleeps one second, increments time, then posts 1 again.
     * The loop ends at the first message after isTranslating is false. For a non-VIP user who
     * reaches 60, it instead calls start(), which flips recording off, and offers the VIP screen.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (isTranslating) {
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                try {
                                    sleep(1000);
                                    time++;
                                    refreshTime();
                                    if (!UserManager.getInstance().isVip() && time >= 60) {
                                        runOnUiThread(() -> {
                                            try {
                                                // A dialog on a finishing activity would fail, so
                                                // the tick stops here.
                                                if (isFinishing()) {
                                                    return;
                                                }
                                                RealtimeRecordActivity.this.start();
                                                DataManager.ShowNormalDialog(RealtimeRecordActivity.this, "普通用户仅支持录制60s，开通会员可享受无限时长录制", "取消", "开通VIP", isSure -> {
                                                    if (isSure) {
                                                        startActivity(new Intent(RealtimeRecordActivity.this, BuyVipActivity.class));
                                                    }
                                                });
                                            } catch (Exception e) {
                                            }
                                        });
                                    } else {
                                        timeHandler.sendEmptyMessage(1);
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }.start();
                    }
                    break;
            }
        }
    };

    private int state = STATE_PREPARE;

    @Override
    protected void refresh() {
        // Sets the default language, so the engine and pid are valid before the first start.
        refreshEngine("普通话");

        listPath.clear();
        listSavePath.clear();
        ScanManager.getInstance().DelPcmList(this);

        promptDialog = new PromptDialog(this);
        _binding.btBack.setOnClickListener(view -> {
            // Leaving with recorded segments or an active recording asks for confirmation first.
            if (listPath.size() > 0 || isTranslating) {
                DataManager.ShowNormalDialog(RealtimeRecordActivity.this, "文件尚未保存，是否退出此页面", "取消", "退出", isSure -> {
                    if (isSure) {
                        listPath.clear();
                        finish();
                    }
                });
            } else {
                finish();
            }
        });

        _binding.start.setOnClickListener(v -> {
            // Recording may start or pause below 60 seconds for anyone and at any time for VIP
            // users; otherwise only the VIP offer appears.
            if (time < 60) {
                start();
            } else if (UserManager.getInstance().isVip()) {
                start();
            } else if (time >= 60) {
                DataManager.ShowNormalDialog(RealtimeRecordActivity.this, "普通用户仅支持录制60s，开通会员可享受无限时长录制", "取消", "开通VIP", isSure -> {
                    if (isSure) {
                        startActivity(new Intent(RealtimeRecordActivity.this, BuyVipActivity.class));
                    }
                });
            }
        });

        _binding.save.setOnClickListener(v -> {
            if (listPath.size() <= 0) {
                return;
            }
            listSavePath.clear();
            for (int i = 0; i < listPath.size(); i++) {
                // The mp3 path is the pcm path passed through getFileNameNoEx with ".mp3" added.
                String mp3Path = ScanManager.getFileNameNoEx(listPath.get(i)) + ".mp3";
                // A return of 0 means success; a segment that fails is left out of the merge
                // without notice.
                if (Tools.PcmToMp3(listPath.get(i), mp3Path) == 0) {
                    listSavePath.add(mp3Path);
                }
            }
            if (listSavePath.size() > 0) {
                // The merged name uses the current milliseconds, and all spaces are then removed
                // from the whole path.
                String mergedPath = Tools.GetFileDir(RealtimeRecordActivity.this) + "提取音频" + new Date().getTime() + ".mp3";
                mergedPath = mergedPath.replaceAll(" ", "");
                if (Tools.ConcatAudio(listSavePath.toArray(new String[listSavePath.size()]), mergedPath) == 0) {
                    try {
                        int tmpTime = time;
                        int uid = UserManager.getInstance().getUserInfo().getUid();
                        // Only recordings longer than 5 seconds are reported, and the reply is
                        // ignored. Any exception while building or sending the report is
                        // swallowed, so saving still goes on to MainActivity.
                        if (tmpTime > 5) {
                            UserCountReq req = new UserCountReq();
                            req.setLen(tmpTime);
                            req.setLocale(pid);
                            req.setUid(uid);
                            req.setType(2);
                            NetManager.getInstance().create(Net.Req.class).UseCount(ToolsUtil.java2Map(req)).enqueue(new NetManager.CallbackEx<CommonRetBean>() {
                                @Override
                                public void onFailed() {

                                }

                                @Override
                                public void onOk(Call<CommonRetBean> call, Response<CommonRetBean> response) {

                                }
                            });
                        }
                    } catch (Exception e) {

                    }
                    // MainActivity receives the merged path, tab 1, the locale code and the shown
                    // text; this screen then closes.
                    Intent intent = new Intent(RealtimeRecordActivity.this, MainActivity.class);
                    intent.putExtra("path", mergedPath);
                    intent.putExtra("tab", 1);
                    intent.putExtra("language", "" + pid);
                    intent.putExtra("TXT", _binding.showText.getText().toString());
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(RealtimeRecordActivity.this, "保存出错", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(RealtimeRecordActivity.this, "保存出错", Toast.LENGTH_LONG).show();
            }
        });

        _binding.change.setOnClickListener(v -> {
            DataManager.showLanguageBottomSheet(RealtimeRecordActivity.this, language -> {
                // Changing language mid-recording ends the current segment and asks the user to
                // restart. The new engine and pid take effect on the next start().
                if (isTranslating) {
                    promptDialog.showInfoDelay("重新点击下方按钮开始实时转写", 2000);
                }
                if (isTranslating) {
                    pauseRecord();
                }
                _binding.language.setText(language);
                refreshEngine(language);
            }, 0);

        });
    }

    private void start() {
        // The same method starts and pauses; the flipped flag decides which.
        isTranslating = !isTranslating;
        showVoiceLine(isTranslating);
        if (isTranslating) {
            state = STATE_RUNNING;
            _binding.save.setVisibility(View.GONE);
            _binding.start.setBackgroundResource(R.drawable.playing_big);
            _binding.audioWave.startView();
            // Each segment gets its own file named by the current milliseconds; pauseRecord later
            // adds this path to listPath.
            path = getCacheDir() + File.separator + new Date().getTime() + ".pcm";
            timeHandler.sendEmptyMessage(1);

            if (RecognitionEngine == 1) {
                // Engine 1 starts directly. The other two ask for the audio and storage
                // permissions with request code 11, then build a new engine object for every
                // segment.
                RecordToTextManager.getInstance().startScan(pid, path, this, this, true);
            } else if (RecognitionEngine == 3) {
                Tool.getPermission(RealtimeRecordActivity.this, 11, () -> {
                    alibabaRealVoice = new AlibabaRealVoice(RealtimeRecordActivity.this);
                    alibabaRealVoice.setDelegate(RealtimeRecordActivity.this);
                    alibabaRealVoice.start("" + pid, path);
                }, Manifest.permission.MODIFY_AUDIO_SETTINGS,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO);
            } else {
                Tool.getPermission(RealtimeRecordActivity.this, 11, () -> {
                    microRealVoice = new MicroRealVoice();
                    microRealVoice.setDelegate(RealtimeRecordActivity.this);
                    microRealVoice.start("" + pid, path);
                }, Manifest.permission.MODIFY_AUDIO_SETTINGS,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO);
            }
        } else {
            pauseRecord();
        }
    }

    protected void refreshEngine(String language) {
        // Both the engine choice and the locale code come from the same language name.
        RecognitionEngine = DataManager.getVoiceEngine(language, 1);
        pid = DataManager.getVoiceEnginCode(language, 1, this);
    }

    /**
     * The engine is stopped only when state is STATE_RUNNING. The UI reset and the path append
     * happen in every case.
     */
    private void pauseRecord() {
        if (state == STATE_RUNNING) {
            if (RecognitionEngine == 1) {
                RecordToTextManager.getInstance().stop();
            } else if (RecognitionEngine == 3) {
                if (alibabaRealVoice != null) {
                    alibabaRealVoice.stop();
                }
            } else if (microRealVoice != null) {
                microRealVoice.stop();
            }
            state = STATE_PREPARE;
        }
        _binding.save.setVisibility(View.VISIBLE);
        listPath.add(path);
        _binding.start.setBackgroundResource(R.drawable.real_record1);
        _binding.audioWave.stopView();
        // Clearing the flag here lets the next start() flip it back to true after a pause
        // triggered by a language change.
        isTranslating = false;
    }


    /**
     * Messages from the engine-1 path arrive as JSON parsed into BaiDuVoice. A partial result is
     * shown in blue after the confirmed text; a final result is added to totalList and the plain
     * text is shown. Other result types change nothing.
     */
    protected void handleMsg(Message msg) {
        if (msg.obj != null) {
            BaiDuVoice voiceResult = new Gson().fromJson(msg.obj.toString(), BaiDuVoice.class);
            if (_binding.showText != null && voiceResult.getBest_result() != null) {
                _binding.textWarn.setVisibility(View.GONE);
                String bestResult = voiceResult.getBest_result();
                if (voiceResult.getResult_type().equals("partial_result")) {
                    _binding.showText.setText(Html.fromHtml(getTotalStr() + "<font color='#00a5ff'>" + bestResult + "</font>"));
                } else if (voiceResult.getResult_type().equals("final_result")) {
                    pushStr(bestResult);
                    _binding.showText.setText(getTotalStr());
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // MicroRealVoice is stopped only if still recording, then closed. Clearing both handlers
        // drops pending ticks and scrolls that would touch this activity's views.
        RecordToTextManager.getInstance().release();

        if (null != microRealVoice) {
            if (isTranslating) {
                microRealVoice.stop();
            }
            microRealVoice.close();
        }

        if (alibabaRealVoice != null) {
            alibabaRealVoice.close();
        }

        if (timeHandler != null) {
            timeHandler.removeCallbacksAndMessages(null);
        }

        if (scrollHandler != null) {
            scrollHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Path of the segment currently being recorded, set in start() and read by pauseRecord.
     */
    String path;

    @Override
    public void onRecognizeText(String result) {
    }

    @Override
    public void onRecognizing(String result) {
        // The callback is moved onto the UI thread before touching views. Newlines become <br/>
        // because HTML rendering ignores raw line breaks.
        runOnUiThread(() -> {
            if (_binding.showText != null && result != null) {
                _binding.textWarn.setVisibility(View.GONE);
                _binding.showText.setText(Html.fromHtml((getTotalStr()).replace("\n", "<br/>") + "<font color='#00a5ff'>" + getCurrentStr(result).replace("\n", "<br/>") + "</font>"));
                scroll2Bottom(_binding.scollView, _binding.showText);
            }
        });
    }

    @Override
    public void onRecognized(String result) {
        runOnUiThread(() -> {
            // The confirmed text is added before display, so the view shows it in plain colour
            // without the blue pending part.
            pushStr(result);
            if (_binding.showText != null && result != null) {
                _binding.textWarn.setVisibility(View.GONE);
                _binding.showText.setText(getTotalStr());
            }
        });
    }

    @Override
    public void onSendData(short[] buffer, int bufferSize) {
        // This callback and sendData come from different engine interfaces, but both feed the same
        // wave view.
        setWaveView(buffer, bufferSize);
    }

    @Override
    public void callMessage(Message msg) {
        handleMsg(msg);
    }

    @Override
    public void sendData(short[] buffer, int bufferSize) {
        setWaveView(buffer, bufferSize);
    }

    /**
     * Cuts the buffer into chunks of mWaveSpeed samples and adds one bar per chunk with the
     * chunk's peak, discarding the oldest bar once the list grows past one screen width in dp.
     */
    private void setWaveView(short[] buffer, int bufferSize) {
        ArrayList<Short> recList = _binding.audioWave.getRecList();
        if (recList == null) {
            return;
        }
        // the last peak found carries over to chunks without a positive sample
        short maxAmpl = 0;
        short minAmpl;
        // Bars that fit across the screen at one dp each. Example: 1080 px at 3 px per dp gives
        // 360.
        int size = RecorderActivity.getScreenWidth(this) / RecorderActivity.dip2px(RealtimeRecordActivity.this, 1);
        for (short i = 0, k = 0; i < bufferSize / mWaveSpeed; i++) {
            short chunkMax = 0;
            minAmpl = 1000;
            for (short j = k; j < k + mWaveSpeed; j++) {
                if (buffer[j] > chunkMax) {
                    maxAmpl = buffer[j];
                    chunkMax = maxAmpl;
                } else if (buffer[j] < minAmpl) {
                    minAmpl = buffer[j];
                }
            }

            // Removing one bar before each add keeps the list at no more than size + 1 entries.
            if (recList.size() > size) {
                recList.remove(0);
            }
            recList.add(maxAmpl);

            k += mWaveSpeed;
        }
    }

    Handler scrollHandler = new Handler();

    @Override
    public void onBackPressed() {
        // Follows the same exit rule as the back button in the layout.
        if (listPath.size() > 0 || isTranslating) {
            DataManager.ShowNormalDialog(RealtimeRecordActivity.this, "文件尚未保存，是否退出此页面", "取消", "退出", isSure -> {
                if (isSure) {
                    listPath.clear();
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    /**
     * Posted so that it runs after the new text has been measured. The offset is the inner height
     * minus the scroll height, clamped to 0 when the text still fits.
     */
    public void scroll2Bottom(final NestedScrollView scroll, final View inner) {
        scrollHandler.post(new Runnable() {
            public void run() {
                if (scroll == null || inner == null) {
                    return;
                }
                // 内层高度超过外层
                int offset = inner.getMeasuredHeight() - scroll.getMeasuredHeight();
                if (offset < 0) {
                    System.out.println("定位...");
                    offset = 0;
                }
                scroll.scrollTo(0, offset + 2131100168);
            }
        });
    }
}
