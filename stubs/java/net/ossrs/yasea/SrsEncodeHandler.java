// Stand-in for the yasea encoder handler (not served): nothing is encoded, so it never reports.
package net.ossrs.yasea;

public class SrsEncodeHandler {
    public SrsEncodeHandler(SrsEncodeListener listener) {
    }

    public interface SrsEncodeListener {
        void onNetworkWeak();

        void onNetworkResume();

        void onEncodeIllegalArgumentException(IllegalArgumentException e);
    }
}
