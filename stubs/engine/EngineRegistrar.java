// Plain stand-in for the library's EngineRegistrar, which no registry serves.
package engine;

import android.app.Activity;

import io.flutter.embedding.engine.FlutterEngine;

public final class EngineRegistrar {

    public static final EngineRegistrar INSTANCE = new EngineRegistrar();

    public void register(Activity activity, FlutterEngine flutterEngine) {
    }
}
