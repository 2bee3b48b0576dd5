/*
 * Keeps the running Application in a static field so code with no Context can reach it; get()
 * returns null until onCreate has run.
 */
package com.melmetra.app;

import android.app.Application;

public class App extends Application {
    private static App instance;

    public static App get() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
