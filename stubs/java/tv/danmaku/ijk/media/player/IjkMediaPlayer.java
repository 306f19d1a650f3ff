// Stand-in for the ijkplayer video library (not served): only the profiling call the code makes.
package tv.danmaku.ijk.media.player;

public class IjkMediaPlayer {
    /** The native profiler is not there, so there is nothing to end. */
    public static void native_profileEnd() {
    }
}
