/*
 * Runnable that runs the task at the head of its owner's queue without removing it; an empty queue
 * does nothing.
 */
package app.metrics;

import app.adapters.FrameTask;

public final class QueueDrainTask implements Runnable {
    public final FrameTaskHost owner;

    public QueueDrainTask(FrameTaskHost frameTaskHost) {
        this.owner = frameTaskHost;
    }

    @Override
    public final void run() {
        FrameTask peek = this.owner.queue.peek();
        if (peek != null) {
            peek.execute();
        }
    }
}
