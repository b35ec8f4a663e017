/*
 * Builds one of two log messages about a rendering task from a VideoRenderer's recording, chosen
 * by mode.
 */
package app.adapters;

import logging.DebugLog;

public final class RenderTaskLogger implements DebugLog.MessageSupplier {
    public RenderTaskLogger(VideoRenderer renderer, int mode) {
        this.mode = mode;
        this.config = renderer;
    }

    public final int mode;

    public final VideoRenderer config;

    @Override
    public final String describe() {
        // Mode 0 reports failure with the record index and session, and any other mode reports
        // success with the session; recording is read when describe runs, so the message shows the
        // renderer's state at that moment.
        switch (this.mode) {
            case 0:
                VideoRenderer renderer = this.config;
                return "startRenderingTask failed, no config is saved for this recordIndex " + renderer.recording.recordIndex + " session " + renderer.recording.session;
            default:
                return "startRenderingTask finished successfully on " + this.config.recording.session;
        }
    }
}
