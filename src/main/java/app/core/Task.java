/*
 * Contract for work started through execute, with no arguments or result.
 */
package app.core;

public interface Task {
    void execute();
}
