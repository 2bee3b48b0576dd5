/*
 * Starts MainActivity under Robolectric and finds the loan panel fragment by its layout id. It
 * then clicks the bound buttons: two quick clicks on the video button must start one capture
 * intent, and the span controller must hide the span. A second binding made on the same view must
 * null the fields on unbind and throw when unbound again.
 */
package com.melmetra.view.fragment

import android.os.Looper
import android.provider.MediaStore
import android.view.View
import com.melmetra.R
import com.melmetra.view.MainActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoanInProcessFragmentTest {
    @Test
    fun panelButtonsActAndUnbindClearsOnce() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = activity.fragmentManager.findFragmentById(R.id.fragment_loan_in_process) as LoanInProcessFragment
        // Both clicks fall in the same main-thread turn; the next two lines expect only the first
        // to start an activity.
        repeat(2) { fragment.idButtomLoaningGotoVideo.performClick() }
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, shadowOf(activity).nextStartedActivity.action)
        assertNull(shadowOf(activity).nextStartedActivity)
        // Drains the main looper before the next click, so it is not counted with the earlier
        // ones.
        shadowOf(Looper.getMainLooper()).idle()
        fragment.ibInfoSpanController.performClick()
        assertEquals(View.GONE, fragment.llSpanLoanProgress.visibility)

        // A new binding on the fragment's view, so unbinding it twice can be checked on its own.
        val binding = LoanInProcessFragment_ViewBinding(fragment, fragment.view)
        binding.unbind()
        assertNull(fragment.idButtomLoaningGotoVideo)
        assertNull(fragment.llSpanLoanProgress)
        assertThrows(IllegalStateException::class.java) { binding.unbind() }
    }
}
