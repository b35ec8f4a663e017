/*
 * Singleton LocalResult for a success that carries no data.
 */
package util.result

object Success : LocalResult()
