/*
 * Wraps a waiter of any type and renders it as Empty[waiter] in toString.
 */
package coroutines.semaphore

class EmptyNode(val waiter: Any?) {
  override fun toString(): String {
    return "Empty[$waiter]"
  }
}
