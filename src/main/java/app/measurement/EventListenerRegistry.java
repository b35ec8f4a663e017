/*
 * Registers measurement event listeners with a MeasurementApi. Each listener is wrapped in an
 * EventListenerWrapper and stored with its wrapper as a pair in the api's eventListeners list; the
 * wrapper is then handed to the api's service directly when one exists, otherwise, or if that call
 * fails, to a task run on the api's executor.
 */
package app.measurement;

import android.os.BadParcelableException;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;

import sdk.EventListenerTask;
import sdk.EventListenerWrapper;
import sdk.MeasurementApi;

import java.util.Objects;

import tracking.MeasurementEventListener;

public class EventListenerRegistry {
    public final MeasurementApi measurement;

    public EventListenerRegistry(MeasurementApi measurement) {
        this.measurement = measurement;
    }

    public void registerEventListener(EventListener eventListener) {
        MeasurementApi api = this.measurement;
        Objects.requireNonNull(api);
        EventListenerWrapper wrapper;
        // The duplicate scan and the add share one lock on the list, so two threads cannot both
        // add the same listener.
        synchronized (api.eventListeners) {
            int i = 0;
            while (i < api.eventListeners.size()) {
                // Listeners are matched by equals against the first element of each stored pair; a
                // repeat logs a warning and returns without contacting the service.
                if (!eventListener.equals(((Pair) api.eventListeners.get(i)).first)) {
                    i++;
                } else {
                    Log.w("FA", "OnEventListener already registered.");
                    return;
                }
            }
            wrapper = new EventListenerWrapper(eventListener);
            api.eventListeners.add(new Pair(eventListener, wrapper));
        }
        // The service call runs outside the lock; success returns here, so the executor task runs
        // only when the service is null or the call threw a listed exception.
        if (api.service != null) {
            try {
                api.service.registerOnMeasurementEventListener(wrapper);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException e) {
                Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        // The pair is already in the list, so a duplicate registration is rejected even while this
        // task is pending.
        api.executor.execute(new EventListenerTask(api, wrapper, 1));
    }

    public interface EventListener extends MeasurementEventListener {
    }
}
