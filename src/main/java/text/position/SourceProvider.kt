/*
 * Supplies source info, or null when none is available.
 */
package text.position

interface SourceProvider {
  fun getSourceInfo(): SourceInfo?
}
