/*
 * Function object that returns p0.f(p1) for its two arguments, reporting the name loadFunction and
 * a fixed signature string through its overrides.
 */
package metadata

import eh.f_2
import fi.i_2
import xi.v_2
import yg.w_2

internal object LoadFunctionReference : yg.f_2(2), Function2<v_2, i_2, Any?> {
    override fun C(): f_2 {
        return w_2.a(v_2::class.java)
    }

    override fun getName(): String {
        return "loadFunction"
    }

    override fun E(): String {
        return "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"
    }

    override fun invoke(
        p0: v_2,
        p1: i_2
    ): Any? {
        return p0.f(p1)
    }
}
