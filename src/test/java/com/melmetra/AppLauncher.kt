package com.melmetra

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.melmetra.common.AppSession
import com.melmetra.view.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** Stores the session that a finished sign-in leaves; a null token is a signed-out user. */
fun signIn(token: String?, userId: String? = "7") {
    AppSession.prefs().edit().putString(AppSession.TOKEN, token).putString(AppSession.USER_ID, userId).commit()
}

/** Runs the main thread until the loading dialog is gone (10 s at most), then once more for the layout. */
fun awaitLoaded() {
    repeat(500) {
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (ShadowDialog.getLatestDialog()?.isShowing != true) return shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }
}

/** Starts the app (not a test): -Dtoken and -DuserId store a finished sign-in, none is signed out. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    @Test
    fun start() {
        System.getProperty("token")?.let { signIn(it, System.getProperty("userId")) }
        val root = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        awaitLoaded()
        printTexts(root)
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun printTexts(view: View) {
        if (view is TextView && view.isShown && view.text.isNotEmpty()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
