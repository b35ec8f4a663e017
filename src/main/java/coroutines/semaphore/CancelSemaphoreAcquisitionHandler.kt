package coroutines.semaphore

/**
 * Marks the waiter's cell in its segment as cancelled when the acquiring coroutine is cancelled.
 */
class CancelSemaphoreAcquisitionHandler(private val segment: Segment, private val index: Int) :
  (Throwable?) -> Unit {
  override fun invoke(cause: Throwable?) {
    // Ignores the cause and only marks the cell at index as cancelled.
    segment.cancelled(index)
  }

  override fun toString(): String = "CancelSemaphoreAcquisitionHandler[$segment, $index]"
}
