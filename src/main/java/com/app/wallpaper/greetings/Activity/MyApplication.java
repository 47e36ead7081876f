package com.app.wallpaper.greetings.Activity;

import android.app.Application;

/**
 * The manifest's application class.
 */
public class MyApplication extends Application {

    // Bytes of the Java heap in use: what the runtime took minus what is still free in it
    public long getMemoryUsage() {
        Runtime runtime = Runtime.getRuntime();
        return runtime.totalMemory() - runtime.freeMemory();
    }
}
