/*
 * Starts MainActivity under Robolectric and prints the flutter.native/oio channel's reply to
 * getHevcCaps; it asserts nothing, so it only shows the output.
 */
package com.example.oioxvideoclient;

import io.flutter.plugin.common.MethodCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The start: mvn test -Dtest=Launch
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() {
        // setup() runs onCreate, which configures the engine before the call is sent.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println(activity.getFlutterEngine().getDartExecutor().getBinaryMessenger()
                .handleMessageFromDart("flutter.native/oio", new MethodCall("getHevcCaps", null)));
    }
}
