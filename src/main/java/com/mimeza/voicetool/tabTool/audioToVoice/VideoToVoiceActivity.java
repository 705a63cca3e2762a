/*
 * Lets the user pick one video, extracts its audio into a cache file, plays it and uploads it
 * through Net.sendVoiceFile. The start button asks XXPermissions for read and write storage
 * access. It opens ImagePicker for a single video only when every permission is granted. The
 * chosen path returns through onActivityResult, where extraction, blocking preparation, playback
 * and the upload run in that order inside one try block. The mediaPlayer field is shared with
 * onDestroy, which releases the last player.
 */
package com.mimeza.voicetool.tabTool.audioToVoice;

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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.mimeza.voicetool.R;
import com.mimeza.voicetool.bean.UploadMp3Bean;
import com.mimeza.voicetool.databinding.VideoToVoiceActivityBinding;
import com.mimeza.voicetool.manager.Net;
import com.mimeza.voicetool.tools.Tools;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.lcw.library.imagepicker.ImagePicker;
import com.lcw.library.imagepicker.utils.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoToVoiceActivity extends FastActivity {

    /**
     * Request code sent with ImagePicker.start and checked in onActivityResult.
     */
    private static final int REQUEST_SELECT_IMAGES_CODE = 1;
    protected VideoToVoiceActivityBinding _binding;
    private MediaPlayer mediaPlayer;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Assigned here and used by refresh without a null check, so this must run first.
        _binding = DataBindingUtil.setContentView(this, R.layout.video_to_voice_activity);
    }

    /**
     * Storage read and write are the only permissions requested before the picker opens.
     */
    String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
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

                XXPermissions.with(VideoToVoiceActivity.this)
                        .permission(permissions)
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                // isAll is false when only part of the list was granted; the
                                // picker then stays closed and the user gets no message.
                                if(!isAll){
                                    return;
                                }
                                // Videos only, at most one, so onActivityResult normally receives
                                // a single path.
                                ImagePicker.getInstance()
                                        .setTitle("标题")//设置标题
                                        .showCamera(false)//设置是否显示拍照按钮
                                        .showImage(false)//设置是否展示图片
                                        .showVideo(true)//设置是否展示视频
                                        .setMaxCount(1)//设置最大选择数目
                                        .setSingleType(true)//设置图片视频不能同时选择
                                        .setImageLoader(new GlideLoader())//设置自定义图片加载器
                                        .start(VideoToVoiceActivity.this, VideoToVoiceActivity.REQUEST_SELECT_IMAGES_CODE);//REQUEST_SELECT_IMAGES_CODE为Intent调用的requestCode
                            }

                            // Left empty: a denial simply leaves the screen as it was.
                            @Override
                            public void noPermission(List<String> denied, boolean quick) {

                            }
                        });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Cancelled picks and other request codes are ignored.
        if (requestCode == REQUEST_SELECT_IMAGES_CODE && resultCode == RESULT_OK) {
            ArrayList<String> imagePaths = intent.getStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES);
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("当前选中图片路径：\n\n");
            for (int i = 0; i < imagePaths.size(); i++) {
                stringBuffer.append(imagePaths.get(i) + "\n\n");
                // All picks share one cache file name, so each extraction overwrites the last.
                File audioFile = new File(getExternalCacheDir().getAbsolutePath() + File.separator + "yyy.mp3");
                // Extraction counts as successful only when GetVideoAudio returns 0; otherwise
                // nothing is played or uploaded.
                if (Tools.GetVideoAudio(imagePaths.get(i), audioFile.getAbsolutePath()) == 0) {
                    Toast.makeText(this, "提取成功!", Toast.LENGTH_LONG).show();

                    try {
                        // Frees the previous pick's player before the field is overwritten, so
                        // only one native player is held.
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                        }
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setDataSource(audioFile.getAbsolutePath());
                        // prepare() blocks the main thread until the file is ready; if it throws,
                        // the catch below is reached before start and the upload, so neither
                        // happens.
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                        // The upload begins while the audio is playing; Retrofit delivers
                        // onResponse or onFailure later, on the main thread on Android, and both
                        // only log. The "22" is passed as given.
                        Net.sendVoiceFile(audioFile.getAbsolutePath(), new Callback<UploadMp3Bean>() {
                            @Override
                            public void onResponse(Call<UploadMp3Bean> call, Response<UploadMp3Bean> response) {
                                Log.e("jj", "2222");
                                UploadMp3Bean upload = response.body();
                            }

                            @Override
                            public void onFailure(Call<UploadMp3Bean> call, Throwable t) {
                                Log.e("jj", "2222");
                            }
                        }, "22");
                    } catch (Exception e) {

                    }

                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player left from the last pick when the screen goes away.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    /**
     * Picker image loader: center-cropped RGB_565 thumbnails with a placeholder for the grid, and
     * previews that skip the memory cache.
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
         * Empty, so nothing is evicted from Glide when the picker asks.
         */
        @Override
        public void clearMemoryCache() {
        }


    }
}
