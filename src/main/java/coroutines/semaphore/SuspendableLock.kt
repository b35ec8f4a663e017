/*
 * A lock whose acquire may suspend the caller and whose release does not.
 */
package coroutines.semaphore

interface SuspendableLock {
  suspend fun acquire()

  fun release()
}
