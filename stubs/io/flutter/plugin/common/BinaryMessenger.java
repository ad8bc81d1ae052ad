// Stand-in for Flutter's BinaryMessenger, which no registry serves.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public class BinaryMessenger {

    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    /**
     * Flutter's messenger is an interface that passes encoded bytes; here the handler answers
     * synchronously, and a missing handler gives the string notImplemented.
     */
    public Object handleMessageFromDart(String channel, MethodCall call) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        final Object[] answer = {"notImplemented"};
        if (handler != null) {
            handler.onMethodCall(call, new MethodChannel.Result() {
                @Override
                public void success(Object result) {
                    answer[0] = result;
                }

                @Override
                public void notImplemented() {
                    answer[0] = "notImplemented";
                }
            });
        }
        return answer[0];
    }
}
