/*
 * Subtype of Callback<T> that adds no members of its own.
 */
package app.core;

import async.Callback;

public interface TypedSink<T> extends Callback<T> {
}
