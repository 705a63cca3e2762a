/*
 * Lets the user pick one video, pulls its audio track into a cache file and plays that audio back.
 * The start button first sends two BaiduApi speech requests with fixed arguments whose results are
 * only logged. It then asks for storage and camera permissions and opens ImagePicker limited to a
 * single video. The pick comes back through onActivityResult, which extracts the audio with
 * Tools.GetVideoAudio and replaces the shared mediaPlayer field. onDestroy releases whichever
 * player is left, and GlideLoader feeds thumbnails to the picker.
 */
package com.mimeza.voicetool.tabTool.audioToText;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.antpower.fast.FastActivity;
import com.antpower.fast.Tool;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.mimeza.voicetool.R;
import com.mimeza.voicetool.baidu.BaiduApi;
import com.mimeza.voicetool.databinding.VideoToTextActivityBinding;
import com.mimeza.voicetool.tools.Tools;
import com.lcw.library.imagepicker.ImagePicker;
import com.lcw.library.imagepicker.utils.ImageLoader;

import java.io.File;
import java.util.ArrayList;

public class VideoToTextActivity extends FastActivity {

    /**
     * Passed to ImagePicker.start and matched again in onActivityResult to recognise the picker's
     * reply.
     */
    private static final int REQUEST_SELECT_IMAGES_CODE = 1;
    protected VideoToTextActivityBinding _binding;
    /**
     * At most one player is held; it is released before a new one replaces it and again in
     * onDestroy.
     */
    private MediaPlayer mediaPlayer;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // refresh uses _binding without a null check, so it relies on this assignment having
        // happened first.
        _binding = DataBindingUtil.setContentView(this,R.layout.video_to_text_activity);
    }

    @Override
    protected void refresh() {

        _binding.btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        _binding.btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check request is sent right after create and is not chained to create's
                // callback; both callbacks only write the result to the debug log.
                BaiduApi api = new BaiduApi();
                api.voiceToTextCreate("http://audio.example/Content/hello2.mp3",
                        "mp3",
                        80001, 16000, result -> {
                            Log.d("dd123321", result);
                        }, VideoToTextActivity.this);
                api.voiceToTextCheck("5fa3b90c937f2e60f59e2579", result -> {
                    Log.d("dd123321", result);
                }, VideoToTextActivity.this);

                // The picker is started from the callback handed to Tool.getPermission along with
                // the storage and camera permissions; the 5 is passed through as given.
                Tool.getPermission(VideoToTextActivity.this, 5, () -> {
                    ImagePicker.getInstance()
                            .setTitle("标题")//设置标题
                            .showCamera(false)//设置是否显示拍照按钮
                            .showImage(false)//设置是否展示图片
                            .showVideo(true)//设置是否展示视频
                            .setMaxCount(1)//设置最大选择数目
                            .setSingleType(true)//设置图片视频不能同时选择
                            .setImageLoader(new GlideLoader())//设置自定义图片加载器
                            .start(VideoToTextActivity.this, VideoToTextActivity.REQUEST_SELECT_IMAGES_CODE);//REQUEST_SELECT_IMAGES_CODE为Intent调用的requestCode
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA);

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled pick or any other request code leaves the activity untouched.
        if (requestCode == REQUEST_SELECT_IMAGES_CODE && resultCode == RESULT_OK) {
            ArrayList<String> imagePaths = intent.getStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES);
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("当前选中图片路径：\n\n");
            for (int i = 0; i < imagePaths.size(); i++) {
                stringBuffer.append(imagePaths.get(i) + "\n\n");
                // Every extraction targets the same cache file name, so a new pick overwrites the
                // previous audio.
                File audioFile = new File(getExternalCacheDir().getAbsolutePath() + File.separator + "yyy.mp3");
                // Only a return of 0 counts as success; any other value skips both the toast and
                // playback.
                if (Tools.GetVideoAudio(imagePaths.get(i), audioFile.getAbsolutePath()) == 0) {
                    Toast.makeText(this, "提取成功!", Toast.LENGTH_LONG).show();

                    try {
                        // Releasing the old player first keeps a second pick from holding two
                        // native players at once.
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                        }
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setDataSource(audioFile.getAbsolutePath());
                        // Preparation completes in the background and is reported through this
                        // thread's looper, so the listener set on the next line still receives it.
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mediaPlayer.start();
                            }
                        });

                    } catch (Exception e) {

                    }

                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    /**
     * Supplies images to the picker: grid thumbnails are center-cropped, decoded as RGB_565 and
     * show a default placeholder while loading, whereas previews bypass the memory cache.
     */
    public class GlideLoader implements ImageLoader {

        private RequestOptions mOptions = new RequestOptions().centerCrop()
                .format(DecodeFormat.PREFER_RGB_565)
                .placeholder(R.mipmap.icon_image_default);

        private RequestOptions mPreOptions = new RequestOptions().skipMemoryCache(true);

        @Override
        public void loadImage(ImageView imageView, String imagePath) {
            Glide.with(imageView.getContext()).load(imagePath).apply(mOptions)
                    .into(imageView);
        }

        @Override
        public void loadPreImage(ImageView imageView, String imagePath) {
            Glide.with(imageView.getContext()).load(imagePath).apply(mPreOptions)
                    .into(imageView);
        }

        /**
         * Left empty, so entries already in Glide's caches stay there.
         */
        @Override
        public void clearMemoryCache() {
        }


    }
}
