/*
 * Predicate that is true when it.V0().z() is non-null and is a v0_2 or a w0_2.
 */
package typing

import bj.h1_2
import mh.v0_2
import mh.w0_2
import kotlin.jvm.internal.Lambda

internal object IsClassOrTypeAlias : Lambda<Boolean>(1), Function1<h1_2, Boolean> {
    override fun invoke(it: h1_2): Boolean {
        val typeAlias = it.V0().z()
        return (typeAlias != null && (typeAlias is v0_2 || typeAlias is w0_2))
    }
}
