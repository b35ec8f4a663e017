/*
 * Wraps one value whose type depends on the role the handler plays. It may be a map that apply
 * fills from cursor rows, a ConfigStore whose two cached tasks createTask waits on together, or an
 * object that describe formats into a log message by mode. Each method casts value to the type it
 * needs, so the value passed at construction must match the role the handler is used in.
 */
package app.adapters;

import android.database.Cursor;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.view.View;

import callbacks.TaskCallbacks;

import codec.EncoderFinder;

import com.smartlook.sdk.smartlook.SmartlookBase;
import com.smartlook.sdk.smartlook.SmartlookBridgeBase;

import configs.ConfigSnapshot;

import logging.DebugLog;

import persistence.ThankYouBinding;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import remoteconfig.ConfigStore;

import tasks.Task;
import tasks.TaskContinuation;
import tasks.Tasks;

import transport.Encoding;

public final class TaskPayloadHandler implements ThankYouBinding.CursorHandler, ThankYouBinding.Function, TaskContinuation, DebugLog.MessageSupplier {
    /**
     * Its expected type differs per method and per describe mode; a mismatch surfaces as a
     * ClassCastException at the cast.
     */
    public final Object value;

    public TaskPayloadHandler(Object obj, int mode) {
        this.mode = mode;
        this.value = obj;
    }

    public final int mode;

    @Override
    public Object apply(Object obj) {
        Map map = (Map) this.value;
        Cursor cursor = (Cursor) obj;
        Encoding encoding = ThankYouBinding.DEFAULT_ENCODING;
        // Consumes the remaining rows and groups them by the long in column 0, each row adding a
        // pair built from columns 1 and 2; rows (5,a,b) and (5,c,d) leave key 5 holding both
        // pairs. The caller's map is changed in place, and the method returns null.
        while (cursor.moveToNext()) {
            long key = cursor.getLong(0);
            Set set = (Set) map.get(Long.valueOf(key));
            if (set == null) {
                // The first row seen for a key creates that key's set and stores it in the map.
                set = new HashSet();
                map.put(Long.valueOf(key), set);
            }
            set.add(new ThankYouBinding.StringPair(cursor.getString(1), cursor.getString(2), null));
        }
        return null;
    }

    @Override
    public Task createTask(Object obj) {
        ConfigStore store = (ConfigStore) this.value;
        Void unused = (Void) obj;
        Task<ConfigSnapshot> fetched = store.fetchedCache.get();
        Task<ConfigSnapshot> activated = store.activatedCache.get();
        // Both cached tasks are fetched first, and the continuation runs on store.executor only
        // after both have finished; the incoming Void is ignored.
        return Tasks.whenAll(fetched, activated).continueWith(store.executor, new TaskCallbacks(store, fetched, activated, 3));
    }

    @Override
    public String describe() {
        // Each mode casts value differently: Integer for mode 0, File for 1, MediaCodec.BufferInfo
        // for 2, MediaCodecInfo for 3, View for 7 and Exception for the rest. Mode 0 with 30 gives
        // "Set new framerate: frameRate = 30".
        switch (this.mode) {
            case 0:
                return "Set new framerate: frameRate = " + (Integer) this.value;
            case 1:
                return "sessionRecordingResponseFiles : " + (File) this.value;
            case 2:
                return "Muxer write: presentationTimeUs = " + ((MediaCodec.BufferInfo) this.value).presentationTimeUs;
            case 3:
                MediaCodecInfo codecInfo = (MediaCodecInfo) this.value;
                List<String> encoderNames = EncoderFinder.ENCODER_NAMES;
                return "Encoder " + codecInfo.getName() + " supports required profile";
            case 7:
                return SmartlookBase.w0((View) this.value);
            default:
                return SmartlookBridgeBase.K0((Exception) this.value);
        }
    }
}
