/*
 * Holds single shared lambda instances that return their input, true, null or Unit, usable
 * wherever a default function value is needed.
 */
package app.functions

object DefaultFunctions {
    private val IDENTITY: (Any?) -> Any? = { it }
    val ALWAYS_TRUE: (Any?) -> Boolean = { true }
    private val RETURNS_NULL: (Any?) -> Any? = { null }
    private val UNIT_FUNCTION: (Any?) -> Unit = { }
    private val UNIT_BI_FUNCTION: (Any?, Any?) -> Unit = { _, _ -> }
    val UNIT_TRI_FUNCTION: (Any?, Any?, Any?) -> Unit = { _, _, _ -> }
}
