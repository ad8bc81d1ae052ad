// Stand-in for the app's NativePlugin Flutter plugin, which no registry serves.
package io.flutter.plugins;

import android.app.Activity;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

public final class NativePlugin {

    private static MethodChannel channel;

    public static void registerWith(Activity activity, FlutterEngine flutterEngine) {
        channel = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "flutter.native/plugin");
    }

    public static void notifyWindowFocusChanged(boolean hasFocus) {
        channel.invokeMethod("onWindowFocusChanged", Boolean.valueOf(hasFocus));
    }
}
