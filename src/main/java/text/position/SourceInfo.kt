/*
 * Exposes a source file path and a Position within that file.
 */
package text.position

interface SourceInfo {
  val filePath: String
  val position: Position
}
