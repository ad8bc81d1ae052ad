/*
 * Tests MainActivity under Robolectric: fake HEVC decoders go into the shadow codec list, a fresh
 * activity answers a call on flutter.native/oio, and the reply is compared as text; a focus change
 * is checked through the log the stub channel writes.
 */
package com.example.oioxvideoclient;

import static android.media.MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
import static android.media.MediaCodecInfo.CodecProfileLevel.HEVCProfileMain;
import static android.media.MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10;
import static org.junit.Assert.assertEquals;

import android.media.MediaCodecInfo.CodecProfileLevel;
import android.media.MediaFormat;
import android.os.Build;

import io.flutter.plugin.common.MethodCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The hardware argument sets the hardware-accelerated flag and clears software-only, or the
     * reverse; each decoder offers only the given profile, at 64x64.
     */
    private static void addDecoder(String name, boolean hardware, int profile) {
        CodecProfileLevel level = new CodecProfileLevel();
        level.profile = profile;
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(name)
                .setIsSoftwareOnly(!hardware).setIsHardwareAccelerated(hardware)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createVideoFormat("video/hevc", 64, 64))
                        .setColorFormats(new int[] {COLOR_FormatYUV420SemiPlanar}).setProfileLevels(new CodecProfileLevel[] {level}).build())
                .build());
    }

    /**
     * A new activity is built for each call, so it sees every decoder added so far; String.valueOf
     * turns a returned map or "notImplemented" into comparable text.
     */
    private static String call(String method) {
        return String.valueOf(Robolectric.buildActivity(MainActivity.class).setup().get().getFlutterEngine().getDartExecutor().getBinaryMessenger()
                .handleMessageFromDart("flutter.native/oio", new MethodCall(method, null)));
    }

    @Test
    public void hevcCapsTakeTheFirstHardwareDecoder() {
        addDecoder("c2.android.hevc.decoder", false, HEVCProfileMain);
        addDecoder("c2.vendor.hevc.decoder", true, HEVCProfileMain10);
        addDecoder("c2.other.hevc.decoder", true, HEVCProfileMain);
        // The software decoder listed first is passed over, and the first hardware one wins over a
        // later one; its Main10 profile makes main10 true.
        assertEquals("{hardware=true, main10=true, codecName=c2.vendor.hevc.decoder}", call("getHevcCaps"));
        // A method name the handler doesn't know gives notImplemented.
        assertEquals("notImplemented", call("getHevcCap"));
    }

    @Test
    public void beforeApi29SoftwareDecodersAreKnownByName() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        addDecoder("omx.Google.hevc.decoder", true, HEVCProfileMain);
        addDecoder("C2.Android.hevc.decoder", true, HEVCProfileMain);
        addDecoder("OMX.vendor.hevc.decoder", false, HEVCProfileMain);
        // At API 28 the flags are set aside: both decoders flagged hardware are skipped by name
        // despite mixed case, and the vendor decoder flagged software is chosen.
        assertEquals("{hardware=true, main10=false, codecName=OMX.vendor.hevc.decoder}", call("getHevcCaps"));
    }

    @Test
    public void windowFocusIsPassedToDart() {
        Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(false);
        // The first "flutter" log entry is the stub channel's record of invokeMethod: channel
        // name, method and argument.
        assertEquals("flutter.native/plugin onWindowFocusChanged false", ShadowLog.getLogsForTag("flutter").get(0).msg);
    }
}
