/*
 * Deletes the given files one path at a time on an AsyncTask worker thread.
 */
package com.midavia.audio.converter.pstr.utils;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;

/**
 * Deletes the files at the given paths off the main thread.
 */
public class FileDeleteAsyncTask extends AsyncTask<String, Void, Void> {

    /**
     * The caller hands in its context; the deletion itself needs none.
     */
    public FileDeleteAsyncTask(Context context) {
    }

    @Override
    protected Void doInBackground(String... paths) {
        for (String path : paths) {
            // A missing or undeletable file only makes delete return false, and the loop goes on
            // to the next path.
            new File(path).delete();
        }
        return null;
    }
}
