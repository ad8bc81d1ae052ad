// Stand-in for Flutter's FlutterPlugin, which no registry serves.
package io.flutter.embedding.engine.plugins;

public interface FlutterPlugin {
}
