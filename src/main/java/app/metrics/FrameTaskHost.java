/*
 * Holds one shared queue of frame tasks.
 */
package app.metrics;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.adapters.FrameTask;

/**
 * Stand-in for the session-recording SDK's internal frame task queue (not on Maven Central): the
 * tasks QueueDrainTask runs, head first.
 */
public final class FrameTaskHost {
    /**
     * ConcurrentLinkedQueue lets several threads add and poll without locks, in first-in,
     * first-out order.
     */
    public final Queue<FrameTask> queue = new ConcurrentLinkedQueue<>();
}
