// Stand-in for the Crashlytics native component holder (R8 name sa.c_2; not served under this name):
// keeps the native component once it becomes available.
package sa;

import java.util.concurrent.atomic.AtomicReference;

public final class c_2 {
    public final AtomicReference<a_2> b = new AtomicReference<>();
}
