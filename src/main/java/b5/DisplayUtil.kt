package b5

import android.content.Context

object DisplayUtil {
    /**
     * Converts [dp] to pixels by the screen's density.
     */
    fun dpToPx(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density
}
