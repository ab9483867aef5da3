/*
 * Embeds a DPSdk draw widget's fragment in a Flutter platform view and sends its playback events
 * to Dart over a MethodChannel created for each view. The constructor sizes the container from the
 * creation params and opens the channel. It then builds the widget and adds its fragment once the
 * container is attached to a window. The listener callbacks send videoContinue, videoPause and
 * videoChange to Dart and turn keepScreenOn on or off. Dart can call setUserVisible and play.
 * dispose clears the channel handler, removes the fragment and destroys the widget.
 */
package ellatia

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import b5.DisplayUtil
import com.bytedance.sdk.dp.DPDramaDetailConfig
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPDrawListener
import com.bytedance.sdk.dp.IDPWidget
import com.whjy.fanqie.R
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformView

class EllatiaRecPlatformView(fragmentActivity: FragmentActivity, messenger: BinaryMessenger, viewId: Int, params: Map<String, Any>) :
    IDPDrawListener(), PlatformView {

    // region Properties
    private var activity: FragmentActivity = fragmentActivity
    private var messenger: BinaryMessenger = messenger
    private var viewId: Int = viewId
    private val container = FragmentContainerView(activity)
    /**
     * A missing key or a non-Double value makes the cast throw, so the view is never created. An
     * integer sent from Dart, such as 300 instead of 300.0, also fails the cast.
     */
    private val viewWidth = params["viewWidth"]as Double
    private val viewHeight  = params["viewHeight"]as Double
    private lateinit var channel: MethodChannel
    private var widget: IDPWidget? = null
    // endregion

    // region Constructor
    init {
        // The fragment transaction in attachFragment targets this id, so it must be set before the
        // widget is created.
        container.id = R.id.ellatia_rec_view
        setupChannel()
        // Both sizes are converted from dp and then truncated to whole pixels by toInt.
        container.layoutParams = FrameLayout.LayoutParams(DisplayUtil.dpToPx(activity, viewWidth.toFloat()).toInt(), DisplayUtil.dpToPx(activity,viewHeight.toFloat()).toInt())
        // FragmentManager finds the container by its id in the window's view hierarchy, so the
        // fragment can be added only after the container is attached.
        if (ViewCompat.isAttachedToWindow(container)) {
            createDrawWidget()
        } else {
            container.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // The listener removes itself first, so a later reattach never creates a
                    // second widget.
                    container.removeOnAttachStateChangeListener(this)
                    createDrawWidget()
                }

                override fun onViewDetachedFromWindow(v: View) {

                }
            })
        }
    }
    // endregion

    // region private Func
    private fun setupChannel() {
        // The channel name includes viewId, so each view has its own channel, and Dart must build
        // the same name to reach it.
        channel = MethodChannel(messenger, "com.gstory.flutter_pangrowth/EllatiaRecView_" + viewId)
        channel.setMethodCallHandler { methodCall, result ->
            when (methodCall.method) {
                "setUserVisible" -> {
                    // The value is null when Dart omits "visible". setUserVisible then does
                    // nothing, but the call still answers "success".
                    var visible = methodCall.argument<Boolean>("visible")
                    Log.e("visible", visible.toString())
                    setUserVisible(visible)
                    result.success("success")
                }
                "play" -> {
                    // Accepted; answered so the Dart future completes.
                    result.success(null)
                }
                else-> result.notImplemented()
            }
        }
    }

    private fun attachFragment(fragment: Fragment?){
        if(fragment != null){
            var transaction = activity.supportFragmentManager.beginTransaction()
            transaction.add(container.id, fragment)
            // Allowing state loss keeps the commit from throwing after the activity has saved its
            // state. The fragment is added asynchronously.
            transaction.commitAllowingStateLoss()
        }
    }
    private fun detachFragment(fragment: Fragment?){
        if(fragment != null){
            var transaction = activity.supportFragmentManager.beginTransaction()
            transaction.remove(fragment)
            transaction.commitAllowingStateLoss()
        }
    }
    private fun createDrawWidget() {
        val dpDramaDetailConfig = DPDramaDetailConfig.obtain("specific")
            .freeSet(1)
            .lockSet(5)
            .listener(null)
            .adListener(null)

        // The view registers itself as the draw listener, so the widget's playback callbacks below
        // reach the channel.
        widget = DPSdk.factory().createDraw(
            DPWidgetDrawParams.obtain()
                .adOffset(0)
                .drawContentType(4)
                .drawChannelType(1)
                .hideChannelName(true)
                .hideDramaInfo(true)
                .hideDramaEnter(true)
                .dramaFree(1)
                .bottomOffset(0)
                .topDramaId(-1L)
                .dramaDetailConfig(dpDramaDetailConfig)
                .hideClose(true, null)
                .listener(this)
                .adListener(null)
        )
        // If the widget has no fragment, attachFragment skips it and the container stays empty.
        attachFragment(widget?.fragment)
    }
    // endregion
    // region PlatformView
    override fun getView(): View {
        return this.container
    }

    override fun dispose() {
        // The handler is cleared first so that no Dart call reaches the widget while it is being
        // torn down.
        channel.setMethodCallHandler(null)
        detachFragment(widget?.fragment)
        widget?.destroy()
    }
    // endregion

    // region IDPDrawListener
    public fun setUserVisible(visible : Boolean?){
        if(visible != null){
            // Nothing happens if the widget has not been created yet or has no fragment.
            widget?.fragment?.setUserVisibleHint(visible)
        }
    }

    override fun onDPVideoContinue(map: MutableMap<String, Any>?) {
        super.onDPVideoContinue(map)
        channel.invokeMethod("videoContinue",null)
        // The screen stays on while a video plays and is released again in onDPVideoPause.
        container.keepScreenOn = true
    }

    override fun onDPVideoPause(map: MutableMap<String, Any>?) {
        channel.invokeMethod("videoPause",null)
        container.keepScreenOn = false
    }

    override fun onDPVideoPlay(params: MutableMap<String, Any>) {
        // Missing keys are replaced with 0 or "" because the map cannot hold nulls. For example,
        // params without "title" send "title" to "".
        val resultMap = mutableMapOf<String,Any>(
            "id" to (params["drama_id"] ?: 0),
            "title" to (params["title"] ?: ""),
            "type" to (params["type"] ?: ""),
            "desc" to  (params["desc"] ?: ""),
            "total" to  (params["total"] ?: 0)
        )
        channel.invokeMethod("videoChange",resultMap)
        container.keepScreenOn = true
    }

    /**
     * Page changes are not forwarded to Dart.
     */
    override fun onDPPageChange(position: Int, params: MutableMap<String, Any>) {
    }

    /**
     * These PlatformView hooks only call the default behaviour.
     */
    override fun onFlutterViewDetached() {
        super.onFlutterViewDetached()
    }

    override fun onInputConnectionUnlocked() {
        super.onInputConnectionUnlocked()
    }

    override fun onFlutterViewAttached(view: View) {
        super.onFlutterViewAttached(view)
    }

    override fun onInputConnectionLocked() {
        super.onInputConnectionLocked()
    }

    //endregion
}
