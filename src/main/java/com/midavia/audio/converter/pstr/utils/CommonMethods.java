/*
 * Makes sure the app's folder on external storage exists before audios are saved into it or listed
 * from it.
 */
package com.midavia.audio.converter.pstr.utils;

import android.app.Activity;
import android.os.Environment;

import com.midavia.audio.converter.pstr.R;

import java.io.File;

public class CommonMethods {

    /**
     * Makes &lt;external storage&gt;/&lt;folder_name&gt;, where converted audios are saved and
     * listed from, unless it exists.
     */
    public static void createMandatoryFolder(Activity activity) {
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/" + activity.getResources().getString(R.string.folder_name));
        // An existing folder is left alone, so calling this again is harmless.
        if (!folder.exists()) {
            folder.mkdirs();
        }
    }
}
