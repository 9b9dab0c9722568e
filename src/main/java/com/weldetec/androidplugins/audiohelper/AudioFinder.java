/*
 * Queries the MediaStore external audio table and flattens each row into four strings (path,
 * title, artist, duration), so callers read the returned array in consecutive groups of four. It
 * also returns the app's internal files directory path. The cursor is closed in finally, and an
 * exception keeps whatever strings were added before it.
 */
package com.weldetec.androidplugins.audiohelper;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AudioFinder
{
    public static String getInternalDataPath(Activity unityActivity)
    {
        return unityActivity.getApplicationContext().getFilesDir().getAbsolutePath();
    }

    // Returns path, title, artist and duration for each audio file, flattened into one array
    public static String[] parseAllAudio(final Activity unityActivity)
    {
        Uri contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = unityActivity.getApplicationContext().getContentResolver();
        Cursor musicCursor = null;

        List<String> stringsToReturn = new ArrayList<>();
        try {
            // Null projection, selection and sort order request every column of every row, in
            // provider order.
            musicCursor = contentResolver.query(contentUri, null, null, null, null);

                // ensure cursor not null
                if (musicCursor != null) {
                    // try to go to first row
                    if (!musicCursor.moveToFirst()) {
                    // With no rows, the method logs and falls through to return an empty array.
                    Log.e("Audio", "Failed to move cursor to first row (no query results).");
                    } else {
                        // iterate songs
                        do {
                            // A missing DATA column throws before this row adds anything, so the
                            // earlier rows stay in the list.
                            String path = musicCursor.getString(musicCursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DATA));

                            int artistColumn = musicCursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
                            int audioTitleColumn = musicCursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
                            int audioDurationColumn = musicCursor.getColumnIndex(MediaStore.Audio.Media.DURATION);

                            // Index 4k holds the path, 4k+1 the title, 4k+2 the artist and 4k+3
                            // the duration in milliseconds as text, so two songs give an array of
                            // length 8.
                            stringsToReturn.add(path);
                            stringsToReturn.add(musicCursor.getString(audioTitleColumn));
                            stringsToReturn.add(musicCursor.getString(artistColumn));
                            stringsToReturn.add(musicCursor.getString(audioDurationColumn));
                        } while (musicCursor.moveToNext());
                    }
                } // if (musicCursor != null)
        } //try
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if (musicCursor != null) {
                musicCursor.close();
            }
        }

        // A query that returns nothing, or one that fails before the first row, yields a
        // zero-length array rather than null.
        return stringsToReturn.toArray(new String[stringsToReturn.size()]);
    }
}
