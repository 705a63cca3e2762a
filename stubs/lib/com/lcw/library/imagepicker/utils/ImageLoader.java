// Stand-in for ImagePicker 2.2.x (com.lcw.library.imagepicker), written for this project.
package com.lcw.library.imagepicker.utils;

import android.widget.ImageView;

import java.io.Serializable;

/** Loads the picker's thumbnails (the app passes a Glide loader). */
public interface ImageLoader extends Serializable {
    void loadImage(ImageView imageView, String imagePath);

    void loadPreImage(ImageView imageView, String imagePath);

    void clearMemoryCache();
}
