// Stand-in for the session-recording SDK's com.smartlook.sdk.smartlook.core.video.sensitivity.model.RecordingMask
// (not on Maven Central): screen areas hidden in recordings.
package com.smartlook.sdk.smartlook.core.video.sensitivity.model;

import android.graphics.Rect;

import java.util.List;

public class RecordingMask {
    private final List<Rect> rects;

    public RecordingMask(List<Rect> rects) {
        this.rects = rects;
    }

    public List<Rect> getRects() {
        return rects;
    }
}
