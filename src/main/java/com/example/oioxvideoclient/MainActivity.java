/*
 * Android host activity for a Flutter app: when the engine is configured it adds plugins and opens
 * the "flutter.native/oio" method channel, whose calls go to handleMethodCall. A "getHevcCaps"
 * call runs queryHevcCapabilities, which scans the platform codec list for the first hardware HEVC
 * decoder and reports it as a three-key map. Window focus changes are passed on to NativePlugin
 * after the base activity handles them.
 */
package com.example.oioxvideoclient;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.os.Bundle;

import engine.EngineRegistrar;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.ChangeIconPlugin;
import io.flutter.plugins.NativePlugin;

import j$.time.SegmentReader;

import java.util.Iterator;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MainActivity extends FlutterActivity {

    public static final Companion Companion = new Companion(null);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SegmentReader.readSegment(true);
    }

    /**
     * Only "getHevcCaps" is answered; any other method name gets notImplemented, so the Dart
     * caller sees a missing-implementation result rather than an error value. The activity
     * argument is the one captured when the channel was set up.
     */
    public static final void handleMethodCall(MainActivity activity, MethodCall call, MethodChannel.Result result) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(result, "result");
        if (Intrinsics.areEqual(call.method, "getHevcCaps")) {
            result.success(activity.queryHevcCapabilities());
        } else {
            result.notImplemented();
        }
    }

    /**
     * Holds no state; the marker constructor only delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * The returned map always has the keys hardware, main10 and codecName; main10 can only be true
     * when hardware is, and codecName stays null when no decoder is chosen.
     */
    public final Map<String, Object> queryHevcCapabilities() {
        boolean hardware = false;
        boolean main10 = false;
        String codecName = null;
        MediaCodecInfo hevcDecoder = null;
        try {
            // Only regular codecs are listed, and the search follows the platform's list order.
            Iterator<MediaCodecInfo> iterator = ArrayIteratorKt.iterator(new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos());
            // Labelled so the inner type loop can end the whole codec search at the first accepted
            // decoder.
            search:
            while (iterator.hasNext()) {
                MediaCodecInfo mediaCodecInfo = iterator.next();
                if (!mediaCodecInfo.isEncoder()) {
                    String[] supportedTypes = mediaCodecInfo.getSupportedTypes();
                    Intrinsics.checkNotNullExpressionValue(supportedTypes, "getSupportedTypes(...)");
                    for (String supportedType : supportedTypes) {
                        if (StringsKt.equals(supportedType, "video/hevc", true)) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                // From API 29 the platform flags decide: a decoder must report
                                // hardware acceleration and must not be software-only.
                                if (mediaCodecInfo.isHardwareAccelerated() && !mediaCodecInfo.isSoftwareOnly()) {
                                    hevcDecoder = mediaCodecInfo;
                                    break search;
                                }
                            } else {
                                // Before API 29, software codecs are recognised by their name prefix
                                String name = mediaCodecInfo.getName();
                                Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                                if (!StringsKt.startsWith(name, "OMX.google.", true)) {
                                    if (!StringsKt.startsWith(name, "c2.android.", true)) {
                                        hevcDecoder = mediaCodecInfo;
                                        break search;
                                    }
                                }
                            }
                            // A codec that lists HEVC but is rejected needs no further type
                            // checks, so the scan moves on to the next codec.
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Codec enumeration failed: report no hardware support
            hevcDecoder = null;
        }
        // For example, if the second listed HEVC decoder is the first hardware one, it is chosen
        // and hardware becomes true even if its capability query below fails.
        if (hevcDecoder != null) {
            hardware = true;
            // Kept in its own try so a failing capability query leaves hardware true and any name
            // already read, with main10 left false.
            try {
                codecName = hevcDecoder.getName();
                MediaCodecInfo.CodecProfileLevel[] profileLevels = hevcDecoder.getCapabilitiesForType("video/hevc").profileLevels;
                Intrinsics.checkNotNullExpressionValue(profileLevels, "profileLevels");
                for (MediaCodecInfo.CodecProfileLevel level : profileLevels) {
                    // Only the Main10 profile counts; a decoder listing just the Main profile
                    // yields main10 false.
                    if (level.profile == MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10) {
                        main10 = true;
                        break;
                    }
                }
            } catch (Exception e) {
            }
        }
        return MapsKt.mapOf(TuplesKt.to("hardware", Boolean.valueOf(hardware)), TuplesKt.to("main10", Boolean.valueOf(main10)), TuplesKt.to("codecName", codecName));
    }

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        Intrinsics.checkNotNullParameter(flutterEngine, "flutterEngine");
        // The base class configures the engine before the extra plugins and the channel are added.
        super.configureFlutterEngine(flutterEngine);
        flutterEngine.getPlugins().add(new ChangeIconPlugin());
        NativePlugin.registerWith(this, flutterEngine);
        EngineRegistrar.INSTANCE.register(this, flutterEngine);
        // The channel name must match the one the Dart side calls, and the handler closes over
        // this activity.
        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "flutter.native/oio").setMethodCallHandler(
                (call, result) -> MainActivity.handleMethodCall(this, call, result));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        NativePlugin.notifyWindowFocusChanged(hasFocus);
    }
}
