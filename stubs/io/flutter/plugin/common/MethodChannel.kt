// Stand-in for the Flutter embedding's method channels: the Flutter engine is the host that loads
// this plug-in and is not rebuilt here. Only the members the project calls. Messages are not encoded:
// a channel hands its calls and its handler to the BinaryMessenger, which plays the engine and Dart.
package io.flutter.plugin.common

/**
 * Carries a channel's calls to Dart and delivers Dart's calls to the handler set for that channel.
 */
interface BinaryMessenger {
    fun send(channel: String, call: MethodCall)

    fun setMessageHandler(channel: String, handler: MethodChannel.MethodCallHandler?)
}

/**
 * A call of [method] with its [arguments], a map of named values or null.
 */
class MethodCall(val method: String, val arguments: Any?) {
    /**
     * The argument under [key], or null when there are no arguments or none under that key.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> argument(key: String): T? = (arguments as Map<*, *>?)?.get(key) as T?
}

class MethodChannel(private val messenger: BinaryMessenger, val name: String) {
    fun interface MethodCallHandler {
        fun onMethodCall(call: MethodCall, result: Result)
    }

    /**
     * The answer to one call from Dart.
     */
    interface Result {
        fun success(result: Any?)

        fun notImplemented()
    }

    fun setMethodCallHandler(handler: MethodCallHandler?) = messenger.setMessageHandler(name, handler)

    fun invokeMethod(method: String, arguments: Any?) = messenger.send(name, MethodCall(method, arguments))
}

/**
 * The codec a platform view factory names for its creation params; the stand-in encodes nothing.
 */
class StandardMessageCodec private constructor() {
    companion object {
        @JvmField
        val INSTANCE = StandardMessageCodec()
    }
}
