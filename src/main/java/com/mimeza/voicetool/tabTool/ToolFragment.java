/*
 * Tool menu screen where each button opens one feature. btn8 to btn10 open AudioDealActivity with
 * type 1, 2 or 3. btn3 and btn4 share VoiceToText, which first asks for a language in a bottom
 * sheet and stores it in GlobalConst.language. It then requests storage permission and opens
 * ImagePicker for a single video. GlideLoader supplies the picker's thumbnail and preview loading.
 */
package com.mimeza.voicetool.tabTool;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.antpower.fast.FastActivity;
import com.antpower.fast.FastFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.mimeza.voicetool.R;
import com.mimeza.voicetool.databinding.ToolFragmentBinding;
import com.mimeza.voicetool.manager.DataManager;
import com.mimeza.voicetool.manager.GlobalConst;
import com.mimeza.voicetool.tabTool.childRecord.RecorderActivity;
import com.mimeza.voicetool.tabTool.childWxQq.QQVoiceFileActivity;
import com.mimeza.voicetool.tabTool.childWxQq.WxOutfileActivity;
import com.mimeza.voicetool.tabTool.textToVoice.ActivityTextToRecord;
import com.mimeza.voicetool.tabTool.translation.TransActivity;
import com.mimeza.voicetool.tabTool.voiceMarge.MergeAudioActivity;
import com.lcw.library.imagepicker.ImagePicker;
import com.lcw.library.imagepicker.utils.ImageLoader;

public class ToolFragment extends FastFragment {
    private View view;
    protected ToolFragmentBinding _binding;
    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Starts with an empty arguments bundle, so callers can add arguments later without a null
     * check.
     */
    public static ToolFragment newInstance() {
        ToolFragment fragment = new ToolFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment returns the root itself.
        _binding = DataBindingUtil.inflate(inflater, R.layout.tool_fragment, container, false);
        view = _binding.getRoot();
        initClick();
        return view;
    }

    private void initClick(){
        //刷新布局不需要实现刷新效果
        _binding.refreshLayout.setEnableLoadMore(false);
        _binding.refreshLayout.setEnableRefresh(false);

        _binding.btn1.setOnClickListener(v -> startActivity(new Intent(getMyActivity(), RecorderActivity.class)));
        _binding.btn2.setOnClickListener(v -> startActivity(new Intent(getMyActivity(), ActivityTextToRecord.class)));
        // btn3 and btn4 run the same flow; nothing here tells them apart.
        _binding.btn3.setOnClickListener(v -> {
            VoiceToText();
        });
        _binding.btn4.setOnClickListener(v -> {
            VoiceToText();
        });
        _binding.btn5.setOnClickListener(v -> startActivity(new Intent(getMyActivity(), TransActivity.class)));
        _binding.btn6.setOnClickListener(v -> startActivity(new Intent(getMyActivity(), WxOutfileActivity.class)));
        _binding.btn7.setOnClickListener(v -> startActivity(new Intent(getMyActivity(), QQVoiceFileActivity.class)));
        _binding.btn8.setOnClickListener(v -> {
            Intent intent=new Intent(getMyActivity(),AudioDealActivity.class);
            intent.putExtra("type",1);
            startActivity(intent);
        });
        _binding.btn9.setOnClickListener(v -> {
            Intent intent=new Intent(getMyActivity(),AudioDealActivity.class);
            intent.putExtra("type",2);
            startActivity(intent);
        });
        _binding.btn10.setOnClickListener(v -> {
            Intent intent=new Intent(getMyActivity(),AudioDealActivity.class);
            intent.putExtra("type",3);
            startActivity(intent);
        });

        _binding.btn11.setOnClickListener(v -> {
            startActivity(new Intent(getMyActivity(), MergeAudioActivity.class));
        });

    }

    private void VoiceToText() {
        // The language is stored globally before the picker opens. AudioDealActivity later reads
        // that same field when it forwards to MainActivity.
        DataManager.showLanguageBottomSheet(getMyActivity(), language -> {
            GlobalConst.language=language;
            requestPermission(new FastActivity.CallBackPermission() {
                @Override
                public void hadAllPermission() {
                    // showImage(false) with showVideo(true) limits the picker to videos.
                    // setMaxCount(1) allows one pick, and the picker is started with request code
                    // 1.
                    ImagePicker.getInstance()
                            .setTitle("标题")
                            .showCamera(false)
                            .showImage(false)
                            .showVideo(true)
                            .setMaxCount(1)
                            .setSingleType(true)//图片视频不能一起选
                            .setImageLoader(new GlideLoader())
                            .start(getMyActivity(), 1);
                }

                // Refusing permission does nothing, so the picker just does not open.
                @Override
                public void noPermission() {

                }
            } ,permissions);

            }, 1);

    }

    /**
     * Glide-backed ImageLoader that ImagePicker uses for grid thumbnails and full previews.
     */
    public class GlideLoader implements ImageLoader {
        /**
         * Thumbnail options: center-cropped and decoded as RGB_565, which takes two bytes per
         * pixel instead of four, with a default image shown while loading.
         */
        private RequestOptions mOptions = new RequestOptions()
                .centerCrop()
                .format(DecodeFormat.PREFER_RGB_565)
                .placeholder(R.mipmap.icon_image_default);
        /**
         * Previews bypass Glide's memory cache, so full-size preview bitmaps are not kept there.
         */
        private RequestOptions mPreOptions = new RequestOptions().skipMemoryCache(true);

        @Override
        public void loadImage(ImageView imageView, String imagePath) {
            Glide.with(imageView.getContext())
                    .load(imagePath)
                    .apply(mOptions)
                    .into(imageView);
        }

        @Override
        public void loadPreImage(ImageView imageView, String imagePath) {
            Glide.with(imageView.getContext())
                    .load(imagePath)
                    .apply(mPreOptions)
                    .into(imageView);
        }

        @Override
        public void clearMemoryCache() {
            //这里是清除缓存的方法,根据需要自己实现
        }
    }

}
