/*
 * Registers a provider under the "media" authority with Robolectric's content resolver. Every
 * query to it then answers with one row built from the given file and duration.
 */
package com.dravedex.simplechat;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;

/** The device's media store, holding the one given file, for the app's pickers to find. */
public final class TestMedia {
    private TestMedia() {
    }

    /**
     * Call this before the app queries media. Each query builds a fresh one-row cursor from the
     * captured file and duration.
     */
    public static void provide(File file, long durationMs) {
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
                // A null projection falls back to four default columns. Selection, arguments and
                // sort order are ignored, so every query matches this single row.
                String[] columns = p != null ? p : new String[]{"_id", "_data", "_display_name", "duration"};
                MatrixCursor cursor = new MatrixCursor(columns);
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    switch (columns[i]) {
                        case "_id": row[i] = 1L; break;
                        case "_data": row[i] = file.getPath(); break;
                        case "duration": row[i] = durationMs; break;
                        // Any other requested column, _display_name included, gets the file name,
                        // for example "clip.mp4" for target/clip.mp4.
                        default: row[i] = file.getName();
                    }
                }
                cursor.addRow(row);
                return cursor;
            }
            // Type lookups answer null, and writes change nothing and report 0 rows.
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues v) { return null; }
            @Override public int delete(Uri uri, String s, String[] a) { return 0; }
            @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        });
    }
}
