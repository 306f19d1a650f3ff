// Stand-in for the yasea recorder handler (not served): nothing is recorded, so it never reports.
package net.ossrs.yasea;

import java.io.IOException;

public class SrsRecordHandler {
    public SrsRecordHandler(SrsRecordListener listener) {
    }

    public interface SrsRecordListener {
        void onRecordPause();

        void onRecordResume();

        void onRecordStarted(String msg);

        void onRecordFinished(String msg);

        void onRecordIOException(IOException e);

        void onRecordIllegalArgumentException(IllegalArgumentException e);
    }
}
