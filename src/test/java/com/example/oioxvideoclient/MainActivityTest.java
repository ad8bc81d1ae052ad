package com.example.oioxvideoclient;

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

    private static void addDecoder(String name, boolean hardware, int profile) {
        CodecProfileLevel level = new CodecProfileLevel();
        level.profile = profile;
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(name)
                .setIsSoftwareOnly(!hardware).setIsHardwareAccelerated(hardware)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createVideoFormat("video/hevc", 64, 64))
                        .setColorFormats(new int[] {21}).setProfileLevels(new CodecProfileLevel[] {level}).build())
                .build());
    }

    private static String call(String method) {
        return String.valueOf(Robolectric.buildActivity(MainActivity.class).setup().get().getFlutterEngine().getDartExecutor().getBinaryMessenger()
                .handleMessageFromDart("flutter.native/oio", new MethodCall(method, null)));
    }

    @Test
    public void hevcCapsTakeTheFirstHardwareDecoder() {
        addDecoder("c2.android.hevc.decoder", false, 1);
        addDecoder("c2.vendor.hevc.decoder", true, 2);
        addDecoder("c2.other.hevc.decoder", true, 1);
        assertEquals("{hardware=true, main10=true, codecName=c2.vendor.hevc.decoder}", call("getHevcCaps"));
        assertEquals("notImplemented", call("getHevcCap"));
    }

    @Test
    public void beforeApi29SoftwareDecodersAreKnownByName() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        addDecoder("omx.Google.hevc.decoder", true, 1);
        addDecoder("C2.Android.hevc.decoder", true, 1);
        addDecoder("OMX.vendor.hevc.decoder", false, 1);
        assertEquals("{hardware=true, main10=false, codecName=OMX.vendor.hevc.decoder}", call("getHevcCaps"));
    }

    @Test
    public void windowFocusIsPassedToDart() {
        Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(false);
        assertEquals("flutter.native/plugin onWindowFocusChanged false", ShadowLog.getLogsForTag("flutter").get(0).msg);
    }
}
