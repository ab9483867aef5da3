// Stand-in for the short-video SDK, an outside content and ad SDK that is not rebuilt here. Only the
// members the project calls. The draw widget it creates keeps its params and shows one plain view in
// its fragment; it plays nothing and calls no listener.
package com.bytedance.sdk.dp

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

object DPSdk {
    fun factory(): WidgetFactory = WidgetFactory

    object WidgetFactory {
        fun createDraw(params: DPWidgetDrawParams): IDPWidget = DrawWidget(params)
    }
}

interface IDPWidget {
    val fragment: Fragment?

    fun destroy()
}

/**
 * The draw widget: its fragment stands where the videos would play.
 */
class DrawWidget(val params: DPWidgetDrawParams) : IDPWidget {
    override val fragment = DrawFragment(this)
    var destroyed = false
        private set

    override fun destroy() {
        destroyed = true
    }
}

class DrawFragment(val widget: DrawWidget) : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        View(inflater.context).apply { setBackgroundColor(Color.DKGRAY) }
}

/**
 * Playback callbacks of the draw widget; each does nothing unless overridden.
 */
abstract class IDPDrawListener {
    open fun onDPVideoPlay(params: MutableMap<String, Any>) {}

    open fun onDPVideoPause(map: MutableMap<String, Any>?) {}

    open fun onDPVideoContinue(map: MutableMap<String, Any>?) {}

    open fun onDPPageChange(position: Int, params: MutableMap<String, Any>) {}
}

/**
 * The draw widget's settings: the stand-in keeps the listener, the one setting it acts on.
 */
class DPWidgetDrawParams private constructor() {
    var listener: IDPDrawListener? = null
        private set

    fun adOffset(offset: Int) = this
    fun drawContentType(type: Int) = this
    fun drawChannelType(type: Int) = this
    fun hideChannelName(hide: Boolean) = this
    fun hideDramaInfo(hide: Boolean) = this
    fun hideDramaEnter(hide: Boolean) = this
    fun dramaFree(count: Int) = this
    fun bottomOffset(offset: Int) = this
    fun topDramaId(id: Long) = this
    fun dramaDetailConfig(config: DPDramaDetailConfig) = this
    fun hideClose(hide: Boolean, listener: View.OnClickListener?) = this
    fun listener(listener: IDPDrawListener?) = apply { this.listener = listener }
    fun adListener(listener: Any?) = this

    companion object {
        fun obtain() = DPWidgetDrawParams()
    }
}

class DPDramaDetailConfig private constructor() {
    fun freeSet(count: Int) = this
    fun lockSet(count: Int) = this
    fun listener(listener: Any?) = this
    fun adListener(listener: Any?) = this

    companion object {
        fun obtain(mode: String) = DPDramaDetailConfig()
    }
}
