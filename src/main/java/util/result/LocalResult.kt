/*
 * Sealed base for the local outcomes Success and Failure.
 */
package util.result

sealed class LocalResult
