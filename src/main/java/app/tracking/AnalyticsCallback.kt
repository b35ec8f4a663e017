package app.tracking

import di.m_2
import ki.b_2
import kotlin.jvm.internal.Ref
import mh.r0_2
import uh.b0_2

/**
 * The flag is a Ref shared with the caller, so a match stays visible after this callback returns.
 */
class AnalyticsCallback(
    val visited: Ref.BooleanRef,
) : m_2.c_2 {
    override fun b(
        classId: b_2,
        container: r0_2,
    ): m_2.a_2? {
        // Raises the shared flag when the visited class id matches b0_2.c
        if (classId == b0_2.c) visited.element = true
        return null
    }

    override fun a() {}
}
