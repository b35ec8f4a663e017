/*
 * Runnable whose run does nothing; INSTANCE is one shared copy to reuse.
 */
package app.core;

public final class NoOpRunnable implements Runnable {
    @Override
    public final void run () {
    }

    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

}
