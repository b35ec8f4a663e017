/*
 * When invoked with any cause, resumes the held waiter with the stored value.
 */
package coroutines.semaphore

class ReleaseOnCancel(
  val waiter: ResumableWaiter,
  val value: Any?
) : (Throwable?) -> Unit {
  override fun invoke(cause: Throwable?) {
    this.waiter.resume(this.value)
  }
}
