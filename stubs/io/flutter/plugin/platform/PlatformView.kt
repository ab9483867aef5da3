// Stand-in for the Flutter embedding's platform views: the Flutter engine is the host that loads this
// plug-in, calls the factory and shows the view, and is not rebuilt here. Only the members the project calls.
package io.flutter.plugin.platform

import android.content.Context
import android.view.View
import io.flutter.plugin.common.StandardMessageCodec

interface PlatformView {
    fun getView(): View

    fun onFlutterViewAttached(view: View) {}

    fun onFlutterViewDetached() {}

    fun onInputConnectionLocked() {}

    fun onInputConnectionUnlocked() {}

    fun dispose()
}

abstract class PlatformViewFactory(createArgsCodec: StandardMessageCodec) {
    abstract fun create(context: Context?, viewId: Int, params: Any?): PlatformView
}
