/*
 * Checks the platform view that EllatiaRecViewFactory creates, under Robolectric, with a
 * DartMessenger playing Dart on the channel whose name ends in the view id 7. JUnit makes a new
 * instance for each test, so the lazily built activity and view are fresh every time, and the view
 * is only created when a test first touches it. show attaches the container and idles the main
 * looper before any fragment lookup. call sends a method from Dart and returns the answer, and
 * sentToDart lists what the view sent as channel suffix, method and arguments.
 */
package ellatia

import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.dp.DrawFragment
import com.whjy.fanqie.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Suppress("DEPRECATION")
class EllatiaRecPlatformViewTest {
    private val dart = DartMessenger()
    private val activity by lazy { Robolectric.buildActivity(FragmentActivity::class.java).setup().get() }
    private val view by lazy { EllatiaRecViewFactory(dart, activity).create(activity, 7, mapOf("viewWidth" to 200.0, "viewHeight" to 300.0)) }
    /**
     * A getter, so each read looks the fragment up again by the container id; after dispose it
     * would find none, which is why the dispose test keeps its own reference first.
     */
    private val fragment get() = activity.supportFragmentManager.findFragmentById(R.id.ellatia_rec_view) as DrawFragment

    private fun show() {
        activity.setContentView(FrameLayout(activity).apply { addView(view.getView()) })
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun call(method: String, arguments: Any? = null) = dart.call("com.gstory.flutter_pangrowth/EllatiaRecView_7", method, arguments)

    private fun sentToDart() = dart.sent.map { (channel, call) -> "${channel.substringAfter('/')} ${call.method} ${call.arguments}" }

    @Test
    @Config(qualifiers = "xhdpi")
    fun showsTheWidgetFragmentInAContainerOfTheGivenSize() {
        assertEquals(R.id.ellatia_rec_view, view.getView().id)
        show()
        // xhdpi means density 2, so 200 by 300 dp is expected as 400 by 600 px.
        assertEquals(listOf(400, 600), listOf(view.getView().width, view.getView().height))
        assertSame(view, fragment.widget.params.listener)
        assertSame(view.getView(), fragment.requireView().parent)
    }

    @Test
    fun createsTheWidgetOnlyOnceAttachedAndOnlyOnce() {
        view.getView()
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
        show()
        (view.getView().parent as ViewGroup).removeView(view.getView())
        // Attaching the same container a second time must not add another widget fragment.
        show()
        assertEquals(1, activity.supportFragmentManager.fragments.size)
    }

    @Test
    fun setUserVisibleSetsTheHintAndAnswersSuccess() {
        show()
        assertEquals("success", call("setUserVisible", mapOf("visible" to false)))
        assertFalse(fragment.userVisibleHint)
    }

    @Test
    fun otherCallsFromDartChangeNothing() {
        show()
        // Without a visible key the call still answers success but leaves the hint at its default
        // true; play answers null through success, and an unknown method answers not implemented.
        assertEquals("success", call("setUserVisible", mapOf("other" to false)))
        assertTrue(fragment.userVisibleHint)
        assertEquals(null, call("play"))
        assertEquals("not implemented", call("stop"))
    }

    @Test
    fun playbackIsSentToDartAndKeepsTheScreenOnWhilePlaying() {
        show()
        val listener = fragment.widget.params.listener!!
        listener.onDPVideoPlay(mutableMapOf("drama_id" to 12L, "title" to "T", "type" to "comedy", "desc" to "D", "total" to 30))
        assertTrue(view.getView().keepScreenOn)
        listener.onDPVideoPause(null)
        assertFalse(view.getView().keepScreenOn)
        listener.onDPVideoContinue(null)
        assertTrue(view.getView().keepScreenOn)
        val play = "EllatiaRecView_7 videoChange {id=12, title=T, type=comedy, desc=D, total=30}"
        assertEquals(listOf(play, "EllatiaRecView_7 videoPause null", "EllatiaRecView_7 videoContinue null"), sentToDart())
    }

    @Test
    fun videoChangeFillsMissingKeys() {
        show()
        fragment.widget.params.listener!!.onDPVideoPlay(mutableMapOf("title" to "T"))
        // Missing keys are expected to default to 0 for numbers and to an empty string for text.
        assertEquals(listOf("EllatiaRecView_7 videoChange {id=0, title=T, type=, desc=, total=0}"), sentToDart())
    }

    @Test
    fun disposeRemovesTheFragmentAndDestroysTheWidget() {
        show()
        val widgetFragment = fragment
        view.dispose()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(widgetFragment.isAdded || activity.supportFragmentManager.fragments.isNotEmpty())
        assertTrue(widgetFragment.widget.destroyed)
    }
}
