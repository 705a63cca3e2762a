// Stand-in for ImagePicker 2.2.x (com.lcw.library.imagepicker), written for this project.
package com.lcw.library.imagepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lcw.library.imagepicker.ImagePicker;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Lists the images and/or videos found on external storage, newest first, with the loader's
 * thumbnails; tapping one returns it (single pick, the only mode the app uses).
 */
public class ImagePickerActivity extends Activity {

    private static final List<String> IMAGES = Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp");
    private static final List<String> VIDEOS = Arrays.asList("mp4", "3gp", "mkv", "avi", "mov", "webm", "flv", "m4v", "ts");
    private final List<File> files = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImagePicker picker = ImagePicker.getInstance();
        // This stub walks external storage itself by file extension, listing at most seven folder
        // levels (the root plus six nested) and skipping dot-named entries, while the ImagePicker
        // library gets its images and videos from the system media store.
        scan(Environment.getExternalStorageDirectory(), picker, 0);
        Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        int dp = (int) getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(picker.getTitle());
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 12 * dp, 0, 12 * dp);
        root.addView(title);
        ListView list = new ListView(this);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        list.setAdapter(new ArrayAdapter<File>(this, 0, files) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LinearLayout row = new LinearLayout(getContext());
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(8 * dp, 4 * dp, 8 * dp, 4 * dp);
                ImageView thumb = new ImageView(getContext());
                thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                row.addView(thumb, 64 * dp, 64 * dp);
                TextView name = new TextView(getContext());
                name.setText(files.get(position).getName());
                name.setPadding(12 * dp, 0, 0, 0);
                row.addView(name);
                if (picker.getImageLoader() != null) {
                    picker.getImageLoader().loadImage(thumb, files.get(position).getAbsolutePath());
                }
                return row;
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            ArrayList<String> picked = new ArrayList<>();
            picked.add(files.get(position).getAbsolutePath());
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES, picked));
            finish();
        });
        setContentView(root);
    }

    private void scan(File dir, ImagePicker picker, int depth) {
        File[] children = dir == null || depth > 6 ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File f : children) {
            String name = f.getName();
            String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
            if (name.startsWith(".")) {
                continue;
            }
            if (f.isDirectory()) {
                scan(f, picker, depth + 1);
            } else if (picker.isShowImage() && IMAGES.contains(ext) || picker.isShowVideo() && VIDEOS.contains(ext)) {
                files.add(f);
            }
        }
    }
}
