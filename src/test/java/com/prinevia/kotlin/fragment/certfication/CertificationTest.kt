/*
 * Runs the certification screens end to end under Robolectric against a MockWebServer on the port
 * of the base_url setting. The dispatcher answers each request by its exact path and query from
 * the answers map, which each test fills with answer and answerCards; a path with no answer gets
 * 404. start stores a session and launches MainActivity, reload pauses and resumes it to load the
 * cards again, and awaitLoaded lets the main thread run until the loading dialog closes. text and
 * form read what the screen shows.
 */
package com.prinevia.kotlin.fragment.certfication

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.esotericsoftware.kryo.Kryo
import com.esotericsoftware.kryo.io.Input
import com.melmetra.R
import com.melmetra.app.App
import com.melmetra.awaitLoaded
import com.melmetra.cards
import com.melmetra.openIdentity
import com.melmetra.pickPhoto
import com.melmetra.signIn
import com.melmetra.view.MainActivity
import com.melmetra.view.certification.PersonalInfoActivity
import com.prinevia.kotlin.activity.InfoFillActivity
import okhttp3.HttpUrl
import okhttp3.mockwebserver.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CertificationTest {
    /**
     * JUnit makes a new test instance for each test method, so every test gets a fresh server and
     * an empty answers map.
     */
    private val server = MockWebServer()
    /**
     * Keyed by path with query, for example /progress?includeFiles=true, so a call with other
     * query values falls through to 404.
     */
    private val answers = HashMap<String, MockResponse>()
    private val error = "An error occurred"
    private val progress = "/progress?includeFiles=true"

    @Before
    fun startServer() {
        server.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = answers[request.path] ?: MockResponse().setResponseCode(404)
        })
        // Listens on the port named in base_url, so the app's Retrofit client reaches this server
        // without changes.
        server.start(HttpUrl.get(App.get().getString(R.string.base_url)).port())
    }

    @After
    fun stopServer() = server.shutdown()

    /**
     * Replaces any earlier answer for the same path, so later calls in a test get the newest one.
     */
    private fun answer(path: String, body: String, code: Int = 200) {
        answers[path] = MockResponse().setResponseCode(code).setBody(body)
    }

    private fun answerCards(fileDone: Boolean = true, loan: String = "") {
        // Only isFilePart is sent; the other three parts are absent, so ProgressBean reads them as
        // false.
        answer(progress, """{"isFilePart":$fileDone}""")
        // An empty loan string is sent as 204 with no body, the no-loan answer; any other text is
        // sent with 200.
        answer("/loanapp/latest?from=certifyFragment", loan, if (loan.isEmpty()) 204 else 200)
    }

    private fun start(token: String? = "t1"): ActivityController<MainActivity> {
        // A null token stores a signed-out session; the user id defaults to "7", which the
        // personalinfo path /personalinfo?userId=7 relies on.
        signIn(token)
        // setup runs create, start and resume, so the first card load has already been sent when
        // awaitLoaded begins.
        return Robolectric.buildActivity(MainActivity::class.java).setup().also { awaitLoaded() }
    }

    /**
     * pause then resume calls CertifyFragment.onResume again, which reloads the cards with
     * whatever answers are set now.
     */
    private fun reload(controller: ActivityController<MainActivity>) = controller.pause().resume().also { awaitLoaded() }

    /**
     * A view that is not shown gives the text "null", because toString on a null value is "null"
     * in Kotlin.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id).takeIf { it.isShown }?.text.toString()

    /**
     * Joins the three identity fields with spaces, for example "Siti 317 FEMALE".
     */
    private fun Activity.form() = listOf(R.id.edit_text_name, R.id.edit_text_ktp, R.id.edit_text_gender).joinToString(" ") { text(it) }

    /**
     * Reads the object last written with Kryo to kryo_cache_56 in the temp directory, with
     * registration off so no class must be registered first; the test expects true for a CLOSED
     * loan or no loan and false for APPROVED.
     */
    private fun inactiveFlag() = Kryo().apply { isRegistrationRequired = false }
            .readClassAndObject(Input(File(System.getProperty("java.io.tmpdir"), "kryo_cache_56").inputStream()))

    @Test
    fun cardsFollowProgressAndTheInactiveFlagTheLoanStatus() {
        answerCards(loan = """{"status":"CLOSED"}""")
        val controller = start()
        val list = cards(controller.get())
        val texts = listOf("Identity info", "Personal info", "Contact info", "Job info")
        // One card for each entry in texts, in that order.
        assertEquals(4, list.childCount)
        // Expected levels for cards 0 to 3 when only isFilePart is true; each card's background
        // and its icon must share the level.
        listOf(2, 1, 0, 0).forEachIndexed { i, level ->
            val card = list.getChildAt(i)
            val step = card.findViewById<TextView>(R.id.button_step)
            assertEquals(level, card.background.level)
            assertEquals(level, card.findViewById<ImageView>(R.id.imageview_icon).drawable.level)
            assertEquals(texts[i], card.findViewById<TextView>(R.id.text_view_desc).text)
            assertEquals("Step ${i + 1}", step.text)
        }
        // The first recorded request must carry the token that start stored, "t1", in
        // X-AUTH-TOKEN.
        assertEquals("t1", server.takeRequest().getHeader("X-AUTH-TOKEN"))
        assertEquals(true, inactiveFlag())
        answerCards(loan = """{"status":"APPROVED"}""")
        // The new answers only take effect through the reload's onResume, and the flag is read
        // again after it.
        reload(controller)
        assertEquals(false, inactiveFlag())
        answerCards()
        reload(controller)
        assertEquals(true, inactiveFlag())
    }

    @Test
    fun signedOutFailedOrEmptyLoadsShowTheirState() {
        // With no token stored, the state text shows "Please log in first".
        assertEquals("Please log in first", start(null).get().text(R.id.text_view_state))
        answerCards()
        // A 500 on progress must toast the error and also show it in the state text.
        answer(progress, "", 500)
        val controller = start()
        assertEquals(error, ShadowToast.getTextOfLatestToast())
        assertEquals(error, controller.get().text(R.id.text_view_state))
        // A 204 with an empty body also counts as an error: the 500 gave the first toast and this
        // answer the second.
        answer(progress, "", 204)
        reload(controller)
        assertEquals(2, ShadowToast.shownToastCount())
    }

    @Test
    fun tapsOpenUnlockedCardsWhileSignedIn() {
        answerCards()
        val activity = start().get()
        val list = cards(activity)
        // Card 1 opens PersonalInfoActivity; getBooleanExtra's default of true makes the check
        // pass only if the extra is present and false.
        list.getChildAt(1).performClick()
        val personal = shadowOf(activity).nextStartedActivity
        assertEquals(PersonalInfoActivity::class.java.name, personal.component!!.className)
        assertFalse(personal.getBooleanExtra("need obtain data", true))
        // The Step button of card 0 acts like the card, and with isFilePart true the identity
        // screen is asked to load stored data.
        list.getChildAt(0).findViewById<View>(R.id.button_step).performClick()
        val identity = shadowOf(activity).nextStartedActivity
        assertEquals(InfoFillActivity::class.java.name, identity.component!!.className)
        assertTrue(identity.getBooleanExtra("need obtain data", false))
        // Card 2 is at level 0 here, and a tap on it starts nothing.
        list.getChildAt(2).performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
        // After signing out, a tap on a card that was open shows the login toast and starts
        // nothing.
        signIn(null)
        list.getChildAt(1).performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("Please log in first", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun completedIdentityLoadsRecordFilesAndPersonalInfo() {
        // The two calls the identity screen makes when need obtain data is true.
        answer("/record/files", """{"files":["ktp.jpg"]}""")
        answer("/personalinfo?userId=7", """{"name":"Siti","ktp":"317","gender":"FEMALE"}""")
        answerCards()
        val activity = openIdentity(start().get())
        assertEquals("Record files: ktp.jpg", activity.text(R.id.text_view_record_files))
        assertEquals("Siti 317 FEMALE", activity.form())
    }

    @Test
    fun uploadAnswersReachTheUserAndSubmitCloses() {
        // isFilePart is false here, so the identity card's intent does not ask for stored data.
        answerCards(false)
        val activity = openIdentity(start().get())
        // A plain text file with a name=Budi line, which the check on the sent body looks for.
        val photo = File.createTempFile("card", ".txt").apply { writeText("name=Budi\n") }
        fun upload(code: Int, body: String) {
            answer("/upload", body, code)
            // Each upload picks the same file through the content picker, whose intent must be
            // ACTION_GET_CONTENT.
            assertEquals(Intent.ACTION_GET_CONTENT, pickPhoto(activity, photo).action)
        }
        // On SUCCESS, data holds the card fields as a JSON string, and they fill the form.
        upload(200, """{"code":"SUCCESS","data":"{\"name\":\"Budi\",\"ktp\":\"123\",\"gender\":\"MALE\"}"}""")
        assertEquals("Budi 123 MALE", activity.form())
        // takeRequest with a zero wait returns null once no request is left, which ends the
        // sequence; last() keeps the newest request, the upload.
        val sent = generateSequence { server.takeRequest(0, TimeUnit.SECONDS) }.last()
        assertEquals("t1", sent.getHeader("X-AUTH-TOKEN"))
        assertTrue(sent.body.readUtf8().contains("name=Budi"))
        // OCR_FAILED toasts the server's message.
        upload(200, """{"code":"OCR_FAILED","message":"No card found"}""")
        assertEquals("No card found", ShadowToast.getTextOfLatestToast())
        // A 401 toasts the message from the error body.
        upload(401, """{"message":"Log in again"}""")
        assertEquals("Log in again", ShadowToast.getTextOfLatestToast())
        // SUCCESS with data that isn't JSON ends in showUploadError, which names the cached file
        // identity_card.
        upload(200, """{"code":"SUCCESS","data":"not json"}""")
        assertEquals("Upload failed: identity_card", ShadowToast.getTextOfLatestToast())
        // The submit click must toast "Submitted" and finish the host activity.
        activity.findViewById<View>(R.id.button_submit).performClick()
        assertEquals("Submitted", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }
}
