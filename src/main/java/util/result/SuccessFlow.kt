/*
 * The ResultFlow case that holds a successful value, which may be null.
 */
package util.result

public class SuccessFlow<T>(
  val value: T?,
) : ResultFlow<T>()
