/*
 * Runs the plugin calls the way the game would: seeds 4 GiB of memory and two songs, then prints
 * each result to standard output. It asserts nothing.
 */
package com.weldetec.androidplugins;

import android.app.Activity;

import com.weldetec.androidplugins.androidutilslib.AndroidUtilsClass;
import com.weldetec.androidplugins.audiohelper.AudioFinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Stands in for the Unity game: makes its four calls on the phone that Robolectric plays, and prints the results.
@RunWith(RobolectricTestRunner.class)
public class UnityCallerExample
{
    @Test
    public void callThePlugins()
    {
        Activity unityActivity = Robolectric.buildActivity(Activity.class).setup().get();
        PluginsTest.setTotalMemory(unityActivity, 4L << 30);
        PluginsTest.addSong(unityActivity, "ride.mp3", "Night Ride", "The Racers", 215000);
        PluginsTest.addSong(unityActivity, "lap.mp3", "Last Lap", "Turbo", 187000);
        System.out.println("Gallery path: " + AndroidUtilsClass.GetGalleryPath());
        System.out.println("Total RAM: " + AndroidUtilsClass.GetTotalRAM(unityActivity));
        System.out.println("Internal data path: " + AudioFinder.getInternalDataPath(unityActivity));
        String[] songs = AudioFinder.parseAllAudio(unityActivity);
        // Steps by four because parseAllAudio returns path, title, artist and duration for each
        // song. It prints them reordered, with the path last.
        for (int i = 0; i < songs.length; i += 4) {
            System.out.println(songs[i + 1] + ", " + songs[i + 2] + ", " + songs[i + 3] + ", " + songs[i]);
        }
    }
}
