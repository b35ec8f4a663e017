/*
 * A ResultFlow case that carries a throwable and an optional value, which defaults to null.
 */
package util.result

public class Error<T>(
  val exception: Throwable,
  val value: T? = null
) : ResultFlow<T>()
