/*
 * Distinguishes package declarations from classifier declarations in diagnostic reports.
 */
package text.position

internal enum class DeclarationKind {
  PACKAGE,
  CLASSIFIER
}
