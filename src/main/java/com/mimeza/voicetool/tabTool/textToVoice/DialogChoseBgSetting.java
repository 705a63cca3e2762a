/*
 * Bottom-sheet content for background-music settings: an on/off switch, a volume seek bar and a
 * chosen track. setInfo loads a UseMp3SettingInfo into these controls. The confirm button reads
 * the controls back into a new UseMp3SettingInfo, passes it to the IBgMp3Setting delegate and then
 * dismisses. Choosing a track opens a nested DialogChoseBgMusic with this view as its IchoseMusic
 * delegate, so onChose fills mFilePath and mFileName. setDialog must be called before cancel or
 * confirm is pressed, since both dismiss _dlg.
 */
package com.mimeza.voicetool.tabTool.textToVoice;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.design.widget.BottomSheetDialog;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.antpower.fast.Tool;
import com.mimeza.voicetool.R;
import com.mimeza.voicetool.databinding.DialogBgMusicSettingBinding;
import com.mimeza.voicetool.util.MediaPlayerManager;

public class DialogChoseBgSetting extends LinearLayout implements ItemChoseMusic.IchoseMusic {

    /**
     * Carries the settings in and out of the dialog. mp3Volume is the seek bar progress and starts
     * at 50.
     */
    public static class UseMp3SettingInfo {
        public boolean bUseMp3 = false;
        public int mp3Volume = 50;
        public String mp3Path;
        public String mp3Name;
    }

    public interface IBgMp3Setting {
        void onGetMp3SettingInfo(UseMp3SettingInfo info);
    }

    public DialogChoseBgSetting(Context context) {
        super(context);
        initView(context);
    }

    public DialogChoseBgSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DialogChoseBgSetting(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    protected View view;
    protected DialogBgMusicSettingBinding _binding;
    protected Context context;

    protected IBgMp3Setting _delegate = null;

    public void setDelegate(IBgMp3Setting delegate) {
        _delegate = delegate;
    }

    protected void initView(Context _context) {
        context = _context;
        view = inflate(context, R.layout.dialog_bg_music_setting, this);
        view.setTag("layout/dialog_bg_music_setting_0");
        _binding = DataBindingUtil.bind(view);

        _binding.cancel.setOnClickListener(view -> {
            _dlg.dismiss();
        });
        _binding.btSure.setOnClickListener(view -> {
            boolean use = _binding.switchOpen.isChecked();
            int volume = _binding.seekBarVoice.getProgress();

            // With the switch on, a chosen track name is required before anything is sent. With
            // the switch off, the info is still sent and carries any earlier path and name.
            if (use) {
                if (!Tool.isOkStr(mFileName)) {
                    Tool.Tip("请选择背景音乐", context);
                    return;
                }
            }
            if (_delegate != null) {
                UseMp3SettingInfo info = new UseMp3SettingInfo();
                info.bUseMp3 = use;
                info.mp3Name = mFileName;
                info.mp3Path = mFilePath;
                info.mp3Volume = volume;
                _delegate.onGetMp3SettingInfo(info);
            }
            _dlg.dismiss();
        });

        // This only shows or hides useNode; mFileName and mFilePath keep their values when the
        // switch is turned off.
        _binding.switchOpen.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                _binding.useNode.setVisibility(VISIBLE);
            } else {
                _binding.useNode.setVisibility(GONE);
            }
        });

        _binding.btChangeNode.setOnClickListener(view -> {
            // A new picker, and so a new music-list request, is built each time the button is
            // pressed.
            BottomSheetDialog dialog = new BottomSheetDialog(_context, R.style.BottomSheetDialog);
            DialogChoseBgMusic dialogChoseBgMusic = new DialogChoseBgMusic(_context);
            dialogChoseBgMusic.setDialog(dialog);
            dialogChoseBgMusic.setDelegate(this);
            dialog.setContentView(dialogChoseBgMusic);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);

            dialog.show();

            // The shared MediaPlayerManager is stopped whenever the picker closes, whether by its
            // back button, by cancel or by touching outside it.
            dialog.setOnDismissListener(dialogInterface -> {
                MediaPlayerManager.getInstance().stop();
            });
            // This runs after show. The catch covers a parent that is null or is not a ViewGroup,
            // in which case the background is left as it was.
            try {
                ((ViewGroup) dialogChoseBgMusic.getParent()).setBackgroundResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        _binding.seekBarVoice.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // The label mirrors the seek bar value, and it also updates when setInfo changes
                // the progress programmatically.
                _binding.voiceSeek.setText(progress + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    protected BottomSheetDialog _dlg = null;

    public void setDialog(BottomSheetDialog dialog) {
        _dlg = dialog;
    }

    protected String mFilePath;
    protected String mFileName;

    @Override
    public void onChose(String filePath, String fileName) {
        _binding.musicName.setText(fileName);
        mFileName = fileName;
        mFilePath = filePath;
    }

    public void setInfo(UseMp3SettingInfo info) {
        // setChecked fires the switch listener only when the state changes, so visibility is also
        // set explicitly in both branches below.
        _binding.switchOpen.setChecked(info.bUseMp3);
        if (info.bUseMp3) {
            mFilePath = info.mp3Path;
            mFileName = info.mp3Name;
            _binding.musicName.setText(Tool.getOkStr(info.mp3Name));
            _binding.useNode.setVisibility(VISIBLE);
        } else {
            // When the switch is off, only the label is cleared; mFilePath and mFileName keep
            // their earlier values.
            _binding.musicName.setText("");
            _binding.useNode.setVisibility(GONE);
        }

        _binding.seekBarVoice.setProgress(info.mp3Volume);
    }
}
