/*
 * Stateless static helpers for display text and file listing.
 */
package com.dorleno.mastersy.ad.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class Tool {

    /**
     * Milliseconds as mm:ss, for example 65000 gives "01:05".
     */
    public static String getTime(long ms) {
        // Minutes are not wrapped at 60 and only the seconds take the remainder; e.g. 3725000 ms
        // gives 62 minutes and 3725 % 60 = 5 seconds, so "62:05".
        return String.format(Locale.getDefault(), "%02d:%02d", ms / 60000, ms / 1000 % 60);
    }

    /**
     * The version name from the manifest, the text shown in settings.
     */
    public static String getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty name is returned when the package lookup fails, so callers never receive
            // the exception.
            return "";
        }
    }

    /**
     * The files in the folder; empty when the folder does not exist.
     */
    public static List<File> getAllFiles(String dir) {
        File[] files = new File(dir).listFiles();
        // A fresh, modifiable ArrayList is returned in both cases. listFiles also gives null when
        // the path names a plain file.
        return files == null ? new ArrayList<File>() : new ArrayList<>(Arrays.asList(files));
    }
}
