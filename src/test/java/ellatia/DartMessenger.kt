package ellatia

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/** Plays Dart: keeps each call the view sends and calls the view's handler; [log] sees both. */
class DartMessenger(private val log: (String) -> Unit = {}) : BinaryMessenger {
    val sent = mutableListOf<Pair<String, MethodCall>>()
    private val handlers = mutableMapOf<String, MethodChannel.MethodCallHandler?>()

    override fun send(channel: String, call: MethodCall) {
        sent += channel to call
        log("view -> Dart on $channel: ${call.method} ${call.arguments}")
    }

    override fun setMessageHandler(channel: String, handler: MethodChannel.MethodCallHandler?) {
        handlers[channel] = handler
    }

    /** Calls [method] on [channel]; returns the view's answer, "not implemented" or "no answer". */
    fun call(channel: String, method: String, arguments: Any? = null): Any? {
        var answer: Any? = "no answer"
        handlers[channel]!!.onMethodCall(MethodCall(method, arguments), object : MethodChannel.Result {
            override fun success(result: Any?) { answer = result }
            override fun notImplemented() { answer = "not implemented" }
        })
        log("Dart -> view $method $arguments: $answer")
        return answer
    }
}
