// Plain stand-in for the ChangeIconPlugin Flutter plugin, which no registry serves; its calls come from Dart, which doesn't run here.
package io.flutter.plugins;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public final class ChangeIconPlugin implements FlutterPlugin {
}
