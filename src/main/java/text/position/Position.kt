/*
 * A serializable line and column pair. UNKNOWN uses -1 for both and is a JVM static field.
 */
package text.position

import java.io.Serializable

/**
 * A file position.
 */
data class Position(val line: Int, val column: Int) : Serializable {
  companion object {
    @JvmField
    val UNKNOWN: Position = Position(-1, -1)
  }
}
