package com.melmetra.app;

import android.app.Application;

/** Gives the session, the API client and the toasts their context. */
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
