/*
 * Wraps ContentResolver.query so that a caller gets either a Cursor or null instead of an
 * exception, and can cap the row count through a URI parameter.
 */
package com.mimeza.voicetool.tabTool.voiceFormat;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class MusicUtils {

    public static Cursor query(Context context, Uri uri, String[] projection,
                        String selection, String[] selectionArgs, String sortOrder, int limit) {

        try {
            ContentResolver resolver = context.getContentResolver();
            if (resolver == null) {
                return null;
            }
            // A limit of 0 or less leaves the URI unchanged. A limit of 20 appends the query
            // parameter limit=20, which the content provider may read to cap the rows it returns.
            if (limit > 0) {
                uri = uri.buildUpon().appendQueryParameter("limit", "" + limit)
                        .build();
            }
            return resolver.query(uri, projection, selection, selectionArgs,
                    sortOrder);
        } catch (UnsupportedOperationException ex) {
            return null;
        }
    }

}
