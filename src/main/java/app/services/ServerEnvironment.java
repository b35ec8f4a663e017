/*
 * Holds, as a number, which server the recordings target, shared through an atomic reference to
 * one instance.
 */
package app.services;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for the session-recording SDK's internal server environment (not on Maven Central):
 * which SDK server the recordings go to, 0 = alfa, 1 = beta, 2 = production. SdkFacade.setup2
 * picks alfa or beta from an "alfa_" or "beta_" API key prefix.
 */
public final class ServerEnvironment {
    public static final AtomicReference<ServerEnvironment> instance = new AtomicReference<>(new ServerEnvironment());

    /**
     * volatile, so a value set on one thread is seen by readers on other threads; it stays 2 until
     * setEnvironment changes it.
     */
    private volatile int environment = 2;

    public void setEnvironment(int environment) {
        this.environment = environment;
    }

    public int getEnvironment() {
        return environment;
    }
}
