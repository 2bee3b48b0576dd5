/*
 * Reads the session from the private "session" SharedPreferences. A stored token counts as signed
 * in, and USER_ID names the key that holds the user id.
 */
package com.melmetra.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.melmetra.app.App;

public class AppSession {
    public static final String TOKEN = "token";
    public static final String USER_ID = "userId";
    /**
     * Created eagerly and holds no state, so each read goes to the preferences again.
     */
    private static final AppSession INSTANCE = new AppSession();

    public static AppSession get() {
        return INSTANCE;
    }

    public static SharedPreferences prefs() {
        // Looked up through App on each call, so it fails if App.onCreate has not yet set the
        // instance.
        return App.get().getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    public boolean isLogin() {
        return token() != null;
    }

    public String token() {
        return prefs().getString(TOKEN, null);
    }
}
