/*
 * A waiter that takes a value through resume, or through the suspending tryResume.
 */
package coroutines.semaphore

interface ResumableWaiter {
  fun resume(value: Any?)

  suspend fun tryResume(value: Any?)
}
