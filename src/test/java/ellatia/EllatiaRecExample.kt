/*
 * Builds one view through EllatiaRecViewFactory inside a Robolectric FragmentActivity at xhdpi,
 * attaches its container and prints what each step yields rather than asserting it. DartMessenger
 * records the view's outgoing calls and logs both directions, so the view's messages appear among
 * the printed checks. The steps V1 to V4 depend on their order: the size and fragment checks need
 * the container attached and the looper idled, and dispose comes last because it removes the
 * fragment the earlier steps look up.
 */
package ellatia

import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.dp.DrawFragment
import com.whjy.fanqie.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Does the Flutter engine's part, and no more, in a real FragmentActivity under Robolectric, then
 * drives each job of the view and prints what it does. Run it with `mvn test -Dtest=EllatiaRecExample`.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
@Suppress("DEPRECATION")
class EllatiaRecExample {
    @Test
    fun run() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dart = DartMessenger { println("  $it") }
        // At density 2, 180 by 320 dp comes to 360 by 640 px, which V1 prints; the view id 1
        // matches the channel suffix used below.
        val view = EllatiaRecViewFactory(dart, activity).create(activity, 1, mapOf("viewWidth" to 180.0, "viewHeight" to 320.0))
        val container = view.getView()
        activity.setContentView(FrameLayout(activity).apply { addView(container) })
        // Runs the main looper's queued work so that the fragment transaction and layout are
        // finished before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle()

        val fragment = activity.supportFragmentManager.findFragmentById(R.id.ellatia_rec_view) as DrawFragment
        println("V1 id is R.id.ellatia_rec_view ${container.id == R.id.ellatia_rec_view}, 180x320 dp at density 2: ${container.width}x${container.height} px")
        println("V1 widget fragment in the container ${fragment.requireView().parent === container}, the view is its listener ${fragment.widget.params.listener === view}")

        val channel = "com.gstory.flutter_pangrowth/EllatiaRecView_1"
        println("V2 Dart calls:")
        for (arguments in listOf(mapOf("visible" to false), emptyMap())) {
            dart.call(channel, "setUserVisible", arguments)
            println("  user-visible hint: ${fragment.userVisibleHint}")
        }
        dart.call(channel, "play")
        dart.call(channel, "seek")

        println("V3 SDK playback:")
        // The draw widget invokes none of these callbacks itself, so the example calls the
        // registered listener directly and reads keepScreenOn after each one.
        val listener = fragment.widget.params.listener!!
        listener.onDPVideoPlay(mutableMapOf("drama_id" to 42L, "title" to "Episode 1", "total" to 80))
        println("  keepScreenOn ${container.keepScreenOn}")
        listener.onDPVideoPause(null)
        println("  keepScreenOn ${container.keepScreenOn}")
        listener.onDPVideoContinue(null)
        println("  keepScreenOn ${container.keepScreenOn}")

        view.dispose()
        shadowOf(Looper.getMainLooper()).idle()
        println("V4 after dispose: fragment added ${fragment.isAdded}, widget destroyed ${fragment.widget.destroyed}")
    }
}
