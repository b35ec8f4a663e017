package util.result

/**
 * Failed outcome that keeps the thrown exception for the caller.
 */
internal class Failure(
  val exception: Throwable
) : LocalResult()
