package com.melmetra

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.melmetra.common.AppSession
import com.melmetra.view.MainActivity
import com.prinevia.kotlin.activity.InfoFillActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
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

fun cards(activity: Activity) =
        (activity.findViewById<View>(R.id.text_view_state).parent as ViewGroup).getChildAt(1) as RecyclerView

/** Taps the identity card of the launcher activity and starts the screen that it asks for. */
fun openIdentity(main: Activity): Activity {
    cards(main).getChildAt(0).performClick()
    val intent = shadowOf(main).nextStartedActivity
    return Robolectric.buildActivity(InfoFillActivity::class.java, intent).setup().get().also { awaitLoaded() }
}

fun pickPhoto(activity: Activity, file: File): Intent {
    activity.findViewById<View>(R.id.button_upload_photo).performClick()
    val pick = shadowOf(activity).nextStartedActivityForResult.intent
    shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    awaitLoaded()
    return pick
}

/**
 * Starts the app (not a test): -Dtoken and -DuserId store a finished sign-in (none: signed out);
 * -Didentity opens the identity screen, where -Dphoto=FILE uploads FILE.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    @Test
    fun start() {
        System.getProperty("token")?.let { signIn(it, System.getProperty("userId")) }
        var activity: Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        awaitLoaded()
        if (System.getProperty("identity") != null) activity = openIdentity(activity)
        System.getProperty("photo")?.let { pickPhoto(activity, File(it)) }
        ShadowToast.getTextOfLatestToast()?.let { println("Toast: $it") }
        val root = activity.window.decorView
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
