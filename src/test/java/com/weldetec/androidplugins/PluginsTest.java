/*
 * Checks the plugin calls under Robolectric against a simulated phone: gallery folder creation,
 * total memory, internal data path, the flat audio list, and the manifest's network security
 * config. JUnit builds a new instance for each test, so every test gets its own freshly set-up
 * Activity. The static helpers setTotalMemory and addSong fill the shadow ActivityManager and the
 * MediaStore before a plugin call reads them. UnityCallerExample reuses these helpers.
 */
package com.weldetec.androidplugins;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;

import com.alrinix.musicracer.toutiao.resources.R;
import com.weldetec.androidplugins.androidutilslib.AndroidUtilsClass;
import com.weldetec.androidplugins.audiohelper.AudioFinder;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCloseGuard;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class PluginsTest
{
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void galleryPathIsMadeIfMissing()
    {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // An empty directory is removed here, so the check below passes only if GetGalleryPath
        // makes the folder again.
        pictures.delete();
        assertEquals(pictures.getAbsolutePath(), AndroidUtilsClass.GetGalleryPath());
        assertTrue(pictures.isDirectory());
    }

    @Test
    public void totalRamIsInBytes()
    {
        // 3L << 30 is 3 × 1,073,741,824 = 3,221,225,472 bytes. The long shift matters because 3 <<
        // 30 as an int overflows. The assertion expects the value back unscaled.
        setTotalMemory(activity, 3L << 30);
        assertEquals(3L << 30, AndroidUtilsClass.GetTotalRAM(activity));
    }

    @Test
    public void internalDataPathIsTheFilesDir()
    {
        assertEquals(activity.getFilesDir().getAbsolutePath(), AudioFinder.getInternalDataPath(activity));
    }

    @Test
    public void eachSongGivesFourStringsInTurn()
    {
        String first = addSong(activity, "a.mp3", "First", "Ann", 1000);
        String second = addSong(activity, "b.mp3", "Second", "Bob", 2500);
        // Each song yields its stored file path, title, artist and duration as a decimal string,
        // in insertion order, so 2500 comes back as "2500".
        assertArrayEquals(new String[] {first, "First", "Ann", "1000", second, "Second", "Bob", "2500"},
                AudioFinder.parseAllAudio(activity));
        // This fails if any recorded close-guard error names a Cursor, that is, if parseAllAudio
        // left its query open.
        assertFalse(ShadowCloseGuard.getErrors().toString().contains("Cursor"));
    }

    @Test
    public void anEmptyStoreGivesAnEmptyArray()
    {
        // An empty store must give a zero-length array rather than null.
        assertArrayEquals(new String[0], AudioFinder.parseAllAudio(activity));
        assertFalse(ShadowCloseGuard.getErrors().toString().contains("Cursor"));
    }

    @Test
    public void manifestAppliesTheCleartextConfig() throws Exception
    {
        assertEquals(R.xml.network_security_config_unity, activity.getApplicationInfo().networkSecurityConfigRes);
        XmlPullParser parser = activity.getResources().getXml(R.xml.network_security_config_unity);
        // Skips parser events until the first start tag named base-config.
        while (parser.next() != XmlPullParser.START_TAG || !parser.getName().equals("base-config")) {}
        assertEquals("true", parser.getAttributeValue(null, "cleartextTrafficPermitted"));
    }

    static void setTotalMemory(Activity activity, long bytes)
    {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        memoryInfo.totalMem = bytes;
        // The shadow hands this MemoryInfo to later getMemoryInfo calls on the same service.
        shadowOf(activity.getSystemService(ActivityManager.class)).setMemoryInfo(memoryInfo);
    }

    static String addSong(Activity activity, String name, String title, String artist, long duration)
    {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Audio.Media.TITLE, title);
        values.put(MediaStore.Audio.Media.ARTIST, artist);
        values.put(MediaStore.Audio.Media.DURATION, duration);
        // insert returns the new row's Uri, and querying it reads back the DATA path the store
        // filled in, since none was supplied. Callers use that path as the first of each song's
        // four strings.
        try (Cursor cursor = activity.getContentResolver().query(activity.getContentResolver().insert(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values), null, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
        }
    }
}
