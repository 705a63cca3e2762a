/*
 * A list row that previews a music track, downloads it with Aria into the app's files directory
 * and hands the saved file to a chooser. The static nowPlaying lets at most one row show the
 * playing icon at a time. Download progress, completion and failure arrive through running,
 * taskComplete and taskFail, and each checks the task key against this row's URL. refreshState
 * decides from the disk whether the button offers "下载" or "使用". Callers must call referesh to set
 * the URL before the play or download button is tapped.
 */
package com.mimeza.voicetool.tabTool.textToVoice;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.design.widget.BottomSheetDialog;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.mimeza.voicetool.R;
import com.mimeza.voicetool.databinding.ItemChoseMusicBinding;
import com.mimeza.voicetool.tools.Tools;
import com.mimeza.voicetool.util.MediaPlayerManager;

import java.io.File;

public class ItemChoseMusic extends RelativeLayout {
    /**
     * Shared by every row, so starting playback in one row can reset the icon of the row that was
     * playing before.
     */
    protected static ItemChoseMusic nowPlaying = null;

    public interface IchoseMusic {
        public void onChose(String local, String name);
    }

    protected Context context;
    protected View view;
    protected IchoseMusic _callBack = null;
    protected BottomSheetDialog _dlg = null;
    protected ItemChoseMusicBinding _binding;
    protected boolean isPlaying = false;
    /**
     * True when the file already exists at getSavePath; it is set only by refreshState.
     */
    protected boolean bHave = false;
    protected String path;
    protected String name;
    /**
     * Blocks a second Aria request for the same row while one is in flight; only taskFail clears
     * it.
     */
    protected boolean isDownning = false;

    public ItemChoseMusic(Context context) {
        super(context);
        initView(context);
    }

    public ItemChoseMusic(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemChoseMusic(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public void setDialog(BottomSheetDialog dlg) {
        _dlg = dlg;
    }

    public void setDelegate(IchoseMusic callBack) {
        _callBack = callBack;
    }

    protected void initView(Context context) {
        this.context = context;
        view = inflate(context, R.layout.item_chose_music, this);
        view.setTag("layout/item_chose_music_0");
        _binding = DataBindingUtil.bind(view);

        // Registers this view with Aria so download events reach running, taskComplete and taskFail.
        Aria.download(this).register();
        _binding.btPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A single button toggles between play and pause through this flag.
                isPlaying = !isPlaying;
                if (isPlaying) {
                    // Only the other row's flag and icon are reset here; the new setMediaPlayer
                    // call below takes over the shared player.
                    if (nowPlaying != null && nowPlaying != ItemChoseMusic.this) {
                        nowPlaying.pausePlay();
                    }
                    _binding.btPlay.setImageResource(R.drawable.music_playing);
                    String playPath = path;
                    // A downloaded track plays from the local copy; otherwise the remote URL is
                    // played directly.
                    if (bHave) {
                        playPath = getSavePath();
                    }
                    MediaPlayerManager.getInstance().setMediaPlayer(playPath, new MediaPlayerManager.onPlayCallBack() {
                        @Override
                        public void playCallBack(boolean isEnd) {
                            // Whatever the player reports, the row falls back to its idle icon.
                            pausePlay();
                        }
                    }, 1f, 0);
                    nowPlaying = ItemChoseMusic.this;
                } else {
                    MediaPlayerManager.getInstance().pause();
                    _binding.btPlay.setImageResource(R.drawable.file6);
                    nowPlaying = null;
                }
            }
        });
        _binding.btDownload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Once the file exists, the button acts as "使用": it returns the local path and
                // track name, then closes the sheet.
                if (bHave) {
                    if (_callBack != null) {
                        _callBack.onChose(getSavePath(), name);
                    }
                    if (_dlg != null) {
                        _dlg.dismiss();
                    }
                } else {
                    if (!isDownning) {
                        Aria.download(ItemChoseMusic.this)
                                .load(path)
                                .setFilePath(getSavePath())
                                .create();
                        // The button text, style and progress bar change right after the request
                        // is created, before Aria reports any progress.
                        isDownning = true;
                        _binding.btDownload.setText("下载中");
                        _binding.btDownload.setBackground(getResources().getDrawable(R.drawable.round_rect_line_green, null));
                        _binding.btDownload.setTextColor(getResources().getColor(R.color.baseColor, null));
                        _binding.progress.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Binds a track to this row and reads the disk at once, so a file downloaded earlier shows
     * "使用" immediately.
     */
    public void referesh(String name, String url) {
        _binding.name.setText(name);
        path = url;
        this.name = name;
        refreshState();
    }

    protected void running(DownloadTask task) {
        // Aria delivers events for every task to every registered row, so a row ignores tasks
        // whose key is not its own URL.
        if (!task.getKey().equals(path)) {
            return;
        }
        // getPercent is used directly as the bar value, so the bar is expected to run from 0 to
        // 100.
        _binding.progress.setProgress(task.getPercent());
    }

    void taskComplete(DownloadTask task) {
        if (!task.getKey().equals(path)) {
            return;
        }
        // refreshState now finds the file and switches the button to "使用"; isDownning stays set,
        // but the download branch is skipped once bHave is true.
        _binding.progress.setVisibility(View.GONE);
        refreshState();
    }

    /**
     * A failed download puts the row back to "下载", so a later tap starts it again.
     */
    void taskFail(DownloadTask task) {
        if (!task.getKey().equals(path)) {
            return;
        }
        isDownning = false;
        _binding.progress.setVisibility(View.GONE);
        refreshState();
    }

    /**
     * A row leaves the window only when its sheet closes, so it stops taking download events and
     * gives up the playing slot.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Aria.download(this).destroy();
        if (nowPlaying == this) {
            nowPlaying = null;
        }
    }

    /**
     * Builds the path as filesDir/choseMusic/ followed by Tools.getLastName of the URL, and
     * creates the folder on first use. If anything throws, the empty initial path is returned.
     */
    protected String getSavePath() {
        String path = "";
        try {
            String name = Tools.getLastName(this.path);
            String samplePath = context.getFilesDir() + File.separator + "choseMusic";
            if (!Tools.isExistDirectory(samplePath)) {
                File file = new File(samplePath);
                if (!file.exists() && !file.isDirectory())      //检测文件是否存在
                {
                    file.mkdirs();                              //创建目录
                }
            }
            path = samplePath + File.separator + name;
        } catch (Exception e) {
        }
        return path;
    }

    /**
     * The file's existence on disk is the only test for bHave, so a file that is deleted outside
     * the app flips the row back to "下载" the next time this runs.
     */
    protected void refreshState() {
        bHave = false;
        try {
            File file = new File(getSavePath());
            if (file.exists()) {
                bHave = true;
            }
        } catch (Exception e) {
        }

        if (bHave) {
            _binding.btDownload.setText("使用");
            _binding.btDownload.setBackground(getResources().getDrawable(R.drawable.round_rect_line_green, null));
            _binding.btDownload.setTextColor(getResources().getColor(R.color.baseColor, null));
        } else {
            _binding.btDownload.setText("下载");
            _binding.btDownload.setBackground(getResources().getDrawable(R.drawable.round_rect_green, null));
            _binding.btDownload.setTextColor(getResources().getColor(R.color.white, null));
        }
    }

    /**
     * Only this row's flag and icon are changed here; MediaPlayerManager is not called, so the
     * caller handles the player.
     */
    public void pausePlay() {
        isPlaying = false;
        _binding.btPlay.setImageResource(R.drawable.file6);
    }
}
