// Stand-in for android-gif-drawable (pl.droidsonroids.gif.GifDrawable), written for this project:
// the real one decodes with a native library that cannot load under Robolectric.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Shows the GIF's first frame (decoded by BitmapFactory) and keeps the animation's running state. */
public class GifDrawable extends BitmapDrawable implements Animatable {

    private boolean running = true;

    public GifDrawable(Resources res, int id) throws Resources.NotFoundException, IOException {
        super(res, decode(res, id));
    }

    private static Bitmap decode(Resources res, int id) throws IOException {
        byte[] data;
        try (InputStream in = res.openRawResource(id)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            data = out.toByteArray();
        }
        Bitmap b = data.length > 6 && new String(data, 0, 4, "ISO-8859-1").equals("GIF8")
                ? BitmapFactory.decodeByteArray(data, 0, data.length) : null;
        if (b == null) {
            throw new IOException("not a GIF: " + res.getResourceName(id));
        }
        return b;
    }

    @Override
    public void start() {
        running = true;
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
