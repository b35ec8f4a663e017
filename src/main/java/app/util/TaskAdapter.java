/*
 * Multi-purpose adapter whose behaviour depends on the object stored in target. Each interface
 * method casts target to the one type it needs, so only the method matching that object succeeds.
 * The others fail with ClassCastException. Uses range from cancelling a future, starting a topic
 * sync and forwarding responses, to mapping a registration Bundle, relaying a channel as a flow,
 * loading a cursor or factory result, and copying a stream to a file.
 */
package app.util;

import model.Payload;
import model.TaskResult;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import app.utils.DataSource;

import com.google.firebase.messaging.FirebaseMessaging;

import di.Factory;

import config.CursorQuery;
import config.SecureAction;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ScheduledFuture;

import lang.Unit;

import coroutines.Continuation;

import measurement.MeasurementUploader;
import measurement.NetworkCallback;

import intrinsics.CoroutineSingletons;

import pool.ArrayPool;

import push.RpcClient;
import push.TopicsSyncTask;

import codec.Encoder;
import codec.Options;

import tasks.CompleteListener;
import tasks.SuccessListener;
import tasks.Task;
import tasks.TaskContinuation;

import collection.CompactMap;

public class TaskAdapter implements Flow, Encoder, SecureAction, NetworkCallback, Factory, SuccessListener, TaskContinuation, CompleteListener {
    /**
     * Selects the branch in load: 4 runs the cursor query, and any other value delegates to a
     * Factory.
     */
    public final int type;
    public Object target;

    public TaskAdapter(Object executor, int typeId) {
        this.type = typeId;
        this.target = executor;
    }

    /**
     * Builds its own container as target: an ArrayList for 3, a HashMap otherwise.
     */
    public TaskAdapter(int typeId) {
        Object container;
        switch (typeId) {
            case 3:
                container = new ArrayList<>();
                break;
            default:
                container = new HashMap<>();
                break;
        }
        this.type = typeId;
        this.target = container;
    }

    /**
     * Cancels the stored future without interrupting it if it is already running.
     */
    @Override // tasks.CompleteListener
    public void onComplete(Task task) {
        ((ScheduledFuture<?>) this.target).cancel(false);
    }

    @Override // tasks.SuccessListener
    public void onSuccess(Object data) {
        FirebaseMessaging messaging = (FirebaseMessaging) this.target;
        TopicsSyncTask task = (TopicsSyncTask) data;

        // Besides the check on messaging.g, a sync starts only when an operation is pending and
        // none is scheduled; the flag is read under the task's lock.
        if (messaging.g.b() && task.store.nextTopicOperation() != null) {
            boolean syncScheduled;
            synchronized (task) {
                syncScheduled = task.syncScheduled;
            }
            if (!syncScheduled) {
                task.startSync(0L);
            }
        }
    }

    @Override // measurement.NetworkCallback
    public void report(String message, int code, Throwable throwable, byte[] data, Map headers) {
        ((MeasurementUploader) this.target).handleResponse(message, code, throwable, data, headers);
    }

    /**
     * Reads the Bundle in priority order: registration id, then unregistered, then error, with RST
     * renamed INSTANCE_ID_RESET. A null Bundle or one lacking all three keys yields
     * SERVICE_NOT_AVAILABLE.
     */
    @Override // tasks.TaskContinuation
    public Object then(Task task) throws IOException {
        Objects.requireNonNull((RpcClient) this.target);
        Bundle response = (Bundle) task.getResult(IOException.class);

        if (response == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }

        String regId = response.getString("registration_id");
        if (regId != null) {
            return regId;
        }
        String unreg = response.getString("unregistered");
        if (unreg != null) {
            return unreg;
        }
        String err = response.getString("error");
        if ("RST".equals(err)) {
            throw new IOException("INSTANCE_ID_RESET");
        }
        if (err != null) {
            throw new IOException(err);
        }
        String resStr = response.toString();
        Throwable resThrowable = new Throwable();
        Log.w("FirebaseMessaging", "Unexpected response: ".concat(resStr), resThrowable);
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }

    @Override // app.util.Flow
    public Object collect(FlowCollector collector, Continuation continuation) {
        Object swrActive = ChannelFlowUtils.emitAll(collector, ((DataSource) this.target).channel(), true, continuation);
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The suspension marker is passed through so the caller suspends; any other result is
        // normalized to Unit.
        if (swrActive != coroutineSingletons) {
            swrActive = Unit.INSTANCE;
        }
        if (swrActive == coroutineSingletons) {
            return swrActive;
        }
        return Unit.INSTANCE;
    }

    @Override // config.SecureAction, di.Factory
    public Object load() {
        Object callDetails;
        switch (this.type) {
            case 4:
                CursorQuery call = (CursorQuery) this.target;
                Cursor query = call.contentResolver.query(call.uri, CursorQuery.PROJECTION, null, null, null);
                callDetails = Collections.emptyMap();
                if (query == null) {
                    return callDetails;
                }
                try {
                    int count = query.getCount();
                    // Returning here still runs the finally block, so the cursor is closed.
                    if (count == 0) {
                        return callDetails;
                    }
                    // Up to 256 rows use a CompactMap; larger results use a HashMap with load
                    // factor 1, so 300 rows get capacity 512 and never resize while filling.
                    Map abstractMap = count <= 256 ? new CompactMap(count) : new HashMap(count, 1.0f);
                    while (query.moveToNext()) {
                        // Column 0 is the key and column 1 the value; a repeated key keeps the
                        // later row's value.
                        abstractMap.put(query.getString(0), query.getString(1));
                    }
                    return abstractMap;
                } finally {
                    query.close();
                }
            default:
                Object payload = ((Factory) this.target).load();
                return new TaskResult((Payload) payload);
        }
    }

    @Override // codec.Encoder
    public boolean encode(Object data, File destination, Options options) {
        InputStream input = (InputStream) data;
        ArrayPool arrayPool = (ArrayPool) this.target;
        // Borrows a 64 KiB buffer that the finally block returns to the pool on every path.
        byte[] bArr = (byte[]) arrayPool.get(65536, byte[].class);
        boolean success = false;
        FileOutputStream output = null;
        try {
            output = new FileOutputStream(destination);
            while (true) {
                int read = input.read(bArr);
                if (read == -1) {
                    break;
                }
                output.write(bArr, 0, read);
            }
            // Closing inside the try makes a failed close count as failure; the close in finally
            // covers paths where an exception skipped this one.
            output.close();
            success = true;
        } catch (IOException io) {
            // Failures are logged only at debug level and reported through the false return; the
            // input stream is left open for the caller.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", io);
            }
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException ignore) {
                }
            }
            arrayPool.put(bArr);
        }

        return success;
    }
}
