/*
 * Robolectric's Visualizer shadow plus the two static native queries it leaves out (they gave
 * null and 0, so a screen asking them failed before playing): a device's usual capture size range
 * and maximum capture rate.
 */
package com.mimeza.voicetool.host;

import android.media.audiofx.Visualizer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowVisualizer;

@Implements(Visualizer.class)
public class ShadowHostVisualizer extends ShadowVisualizer {

    @Implementation
    protected static int[] getCaptureSizeRange() {
        return new int[]{128, 1024};
    }

    @Implementation
    protected static int getMaxCaptureRate() {
        return 20000;
    }
}
