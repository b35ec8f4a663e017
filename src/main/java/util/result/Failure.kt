/*
 * The LocalResult case that carries the throwable behind the failure.
 */
package util.result

class Failure(
  val exception: Throwable
) : LocalResult()
