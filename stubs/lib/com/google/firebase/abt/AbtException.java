// Stand-in for Firebase A/B Testing's AbtException (firebase-abt is not among this build's
// libraries): an experiment update that could not be applied.
package com.google.firebase.abt;

public class AbtException extends Exception {
    public AbtException(String message) {
        super(message);
    }
}
