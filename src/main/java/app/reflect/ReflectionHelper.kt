/*
 * Reaches the running Application through reflection on the framework's hidden ActivityThread,
 * looking it up anew on each get; Lookup.resolve returns that same object.
 */
package app.reflect

import android.app.Application
import java.util.function.Supplier

/**
 * Stand-in for the session-recording SDK's internal reflection helper (not on Maven Central): the
 * running Application, read through the framework's hidden ActivityThread.currentApplication().
 */
object ReflectionHelper {

    @JvmField
    val applicationProvider: Supplier<Application> = Supplier {
        // The static method is invoked with a null receiver; a missing class or method, or a
        // result that is not an Application, throws.
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application
    }

    /** Resolves the object the SDK's channel manager works on: the running Application. */
    @JvmField
    val lookup = Lookup()

    class Lookup {
        fun resolve(): Any = applicationProvider.get()
    }
}
