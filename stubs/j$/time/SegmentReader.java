// Plain stand-in for the desugared runtime's SegmentReader, which no registry serves; it reads nothing.
package j$.time;

public final class SegmentReader {

    public static void readSegment(boolean value) {
    }
}
