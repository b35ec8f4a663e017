/*
 * Converts six c0_2 values through b_2.l into an insertion-ordered set, and a seventh into a
 * separate default value.
 */
package app.tracking

import ki.b_2
import uh.c0_2

object TrackingEvents {
    val TRACKED_EVENTS: Set<b_2> = setOf(
        c0_2.a,
        c0_2.h,
        c0_2.i,
        c0_2.c,
        c0_2.d,
        c0_2.f,
    ).mapTo(LinkedHashSet()) { b_2.l(it) }

    val DEFAULT_EVENT: b_2 = b_2.l(c0_2.g)
}
