/*
 * Application subclass that keeps the application context and a source file path in static fields
 * and builds the dependency component once in onCreate. DependencyModule reads getContext(), so
 * FFmpeg can only be provided once this onCreate has run.
 */
package com.midavia.audio.converter.pstr;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

public class MidaViaToAudioApp extends MultiDexApplication {
    private static Context sApplicationContext;
    /**
     * Stays null until setSourceFilePath is called.
     */
    private static String sourceFilePath = null;
    DiComponent component;
    @Override
    public void onCreate() {
        super.onCreate();
        // The context is set before the component is built; FFmpeg itself is created later, on the
        // first injection that reads it.
        sApplicationContext = getApplicationContext();
        component = DaggerDiComponent.builder().build();

    }

    public DiComponent getComponent(){
        return component;
    }

    public static Context getContext() { return sApplicationContext; }

    public static void setSourceFilePath(String filePath) {
        sourceFilePath = filePath;
    }

    public static String getSourceFilePath() {
        return sourceFilePath;
    }
}
