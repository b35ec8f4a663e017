package util.result

/**
 * Outcome without a payload: Success or Failure.
 */
internal sealed class LocalResult
