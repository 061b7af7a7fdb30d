/*
 * Base class for the app-level tests. One server is started in the companion object, and before
 * each test app.server and app.apikey point at it. The helpers launch CNUIW, run the main looper,
 * tap views, find labels and build the activities the app asked for, so subclasses script screens
 * the way a user would.
 */
package com.yzgrnc.zkgajiy

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.hzbx.fastmail.ydtwlkd.express.R
import com.stubs.server.StubServer
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Runs the app as its host does: the launcher under Robolectric, pointed at the stand-in server by the settings.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {
    companion object {
        /**
         * Port 0 lets the system choose a free port; url() reports the port that was chosen.
         */
        val server: StubServer = StubServer.start(0)
    }

    /** Each sandbox has its own server, so every test points the settings at the one it sees. */
    @Before
    fun pointAtServer() {
        System.setProperty("app.server", server.url())
        System.setProperty("app.apikey", "test-key")
    }

    fun launch(): CNUIW = Robolectric.buildActivity(CNUIW::class.java).setup().get().also { idle() }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper until the condition holds, as network replies arrive on other threads. */
    fun waitUntil(condition: () -> Boolean) {
        // Tries at most 200 rounds of 25 ms, about five seconds of real time, before the test
        // fails.
        repeat(200) {
            idle()
            if (condition()) return
            Thread.sleep(25)
        }
        fail("condition not met")
    }

    /** Taps a view as a user would, past the click throttles (ClickUtils's two seconds run on real time). */
    fun tap(view: View) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3))
        view.performClick()
        idle()
    }

    fun tapText(activity: Activity, text: String) = tap(findText(activity.window.decorView, text))

    fun findText(root: View, text: String): View {
        // Only a shown TextView with exactly this text matches, so hidden views with the same
        // label are skipped.
        if (root is TextView && root.isShown && root.text.toString() == text) return root
        if (root is android.view.ViewGroup) {
            for (i in 0 until root.childCount) {
                // A search that fails in one child throws; runCatching swallows that and moves on
                // to the next child, while a match returns from findText at once.
                runCatching { return findText(root.getChildAt(i), text) }
            }
        }
        throw NoSuchElementException(text)
    }

    fun shownFragment(activity: CNUIW): Fragment =
        activity.supportFragmentManager.fragments.first { it.isVisible && it.id == R.id.fl_main }

    /** Starts the activity that the app asked for last, as the host would. */
    fun <T : Activity> startNext(cls: Class<T>): T {
        // nextStartedActivity also removes the intent from the recorded queue, so each request is
        // started only once.
        val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // Fails when the last request was for another class, and names the component that was
        // asked for.
        if (intent.component?.className != cls.name) fail("started ${intent.component}")
        return Robolectric.buildActivity(cls, intent).setup().get().also { idle() }
    }

    /**
     * Returns null when no toast has been shown.
     */
    fun lastToast(): String? = ShadowToast.getTextOfLatestToast()?.toString()
}
