// Stand-in for TakePhoto 4.x (org.devio.takephoto), written for this project.
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.lcw.library.imagepicker.ImagePicker;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;

import java.io.File;
import java.util.ArrayList;

/**
 * Camera: ACTION_IMAGE_CAPTURE into the given file (through the app's FileProvider,
 * authority <package>.fileprovider, on API 24+). Gallery: the own gallery, here the image picker.
 * The compressed copy is not made: the app reads only the original path.
 */
public class TakePhotoImpl implements TakePhoto {

    private static final int RC_CAPTURE = 1003;
    private static final int RC_GALLERY = 1005;
    private final Activity activity;
    private final TakeResultListener listener;
    private File captureFile;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromCapture(Uri outputUri) {
        captureFile = new File(outputUri.getPath());
        Uri target = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", captureFile) : outputUri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, target)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, RC_CAPTURE);
    }

    @Override
    public void onPickFromGallery() {
        ImagePicker.getInstance().showImage(true).showVideo(false).showCamera(false).setMaxCount(1).start(activity, RC_GALLERY);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // no compressed copy is made (see above)
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        // the app always asks for the own gallery, the only one here
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_CAPTURE && requestCode != RC_GALLERY) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        String path = null;
        if (requestCode == RC_CAPTURE) {
            path = captureFile != null && captureFile.length() > 0 ? captureFile.getAbsolutePath() : null;
        } else if (data != null) {
            ArrayList<String> picked = data.getStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES);
            path = picked == null || picked.isEmpty() ? null : picked.get(0);
        }
        if (path == null) {
            listener.takeFail(null, "no image");
        } else {
            listener.takeSuccess(TResult.of(new TImage(path)));
        }
    }
}
