// Stand-in for the RecordWave library's com.shuyu.waveview.FileUtils, written for this project.
package com.shuyu.waveview;

import java.io.File;

public class FileUtils {

    /** Deletes a file, or a directory with its contents. */
    public static void deleteFile(String path) {
        if (path != null && path.length() > 0) {
            delete(new File(path));
        }
    }

    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        f.delete();
    }
}
