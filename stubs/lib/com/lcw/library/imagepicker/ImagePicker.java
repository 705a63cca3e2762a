// Stand-in for ImagePicker 2.2.x (com.lcw.library.imagepicker), written for this project.
package com.lcw.library.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.lcw.library.imagepicker.activity.ImagePickerActivity;
import com.lcw.library.imagepicker.utils.ImageLoader;

/** Fluent picker settings kept in a singleton; start() opens ImagePickerActivity for a result. */
public class ImagePicker {

    /** Result extra: ArrayList<String> of the picked files' absolute paths. */
    public static final String EXTRA_SELECT_IMAGES = "selectItems";
    private static ImagePicker instance;

    String title;
    boolean showCamera;
    boolean showImage = true;
    boolean showVideo = true;
    boolean singleType;
    int maxCount = 1;
    ImageLoader imageLoader;

    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    public ImagePicker setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * The camera, maxCount and singleType settings are only stored in this stub, and its picker
     * never reads them, whereas ImagePicker shows a camera entry and allows multiple picks up to
     * maxCount.
     */
    public ImagePicker showCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public ImagePicker showImage(boolean showImage) {
        this.showImage = showImage;
        return this;
    }

    public ImagePicker showVideo(boolean showVideo) {
        this.showVideo = showVideo;
        return this;
    }

    public ImagePicker setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public ImagePicker setSingleType(boolean singleType) {
        this.singleType = singleType;
        return this;
    }

    public ImagePicker setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowImage() {
        return showImage;
    }

    public boolean isShowVideo() {
        return showVideo;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class), requestCode);
    }
}
