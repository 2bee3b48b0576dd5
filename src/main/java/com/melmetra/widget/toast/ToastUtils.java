/*
 * Shows short toasts through the Application context, so callers need no Activity; the int
 * overload looks up the string first.
 */
package com.melmetra.widget.toast;

import android.widget.Toast;

import com.melmetra.app.App;

public final class ToastUtils {
    public static void show(int resId) {
        show(App.get().getString(resId));
    }

    public static void show(String text) {
        Toast.makeText(App.get(), text, Toast.LENGTH_SHORT).show();
    }
}
