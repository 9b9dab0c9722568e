/*
 * Static helpers that return device facts: the absolute path of the shared public pictures folder,
 * which gets a single mkdir call if it is absent, and the total memory reported by the
 * ActivityManager.
 */
package com.weldetec.androidplugins.androidutilslib;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;

import java.io.File;

public class AndroidUtilsClass
{
    public static String GetGalleryPath()
    {
        File rootFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if(!rootFile.exists())
        {
            rootFile.mkdir();
        }
        return rootFile.getAbsolutePath();
    }

    public static long GetTotalRAM(final Activity unityActivity)
    {
        ActivityManager activityManager = (ActivityManager) unityActivity.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        // getMemoryInfo fills the passed MemoryInfo in place, and totalMem is a byte count.
        activityManager.getMemoryInfo(mi);
        return mi.totalMem;
    }
}
