/*
 * Creates one EllatiaRecPlatformView for each view id that Flutter requests, handing every view
 * the activity and messenger given to this factory.
 */
package ellatia

import android.content.Context
import androidx.fragment.app.FragmentActivity
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class EllatiaRecViewFactory(messenger: BinaryMessenger,fragmentActivity: FragmentActivity) :
    PlatformViewFactory(StandardMessageCodec.INSTANCE) {

    //region params
    private var messenger: BinaryMessenger = messenger
    private var activity: FragmentActivity = fragmentActivity

    //endregion

    //region 重写方法
    override fun create(context: Context?, viewId: Int, params: Any?): PlatformView {
        // Null or non-map creation params make this cast throw. Dart must therefore pass a map
        // that holds viewWidth and viewHeight.
        val map = params as Map<String, Any>
        return EllatiaRecPlatformView(activity, messenger, viewId, map)
    }
    //endregion
}
