/*
 * Predicate that is true only when it.V0().z() is a w0_2 whose c() is a v0_2.
 */
package typing

import bj.h1_2
import mh.v0_2
import mh.w0_2
import kotlin.jvm.internal.Lambda

internal object IsTypeAliasOfClass : Lambda<Boolean>(1), Function1<h1_2, Boolean> {
    override fun invoke(it: h1_2): Boolean {
        val typeAlias = it.V0().z()
        return typeAlias != null && typeAlias is w0_2 && typeAlias.c() is v0_2
    }
}
