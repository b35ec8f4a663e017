package coroutines.semaphore

/** A block of waiter cells of a semaphore queue. */
interface Segment {
  /** Marks the cell at index as given up by its waiter. */
  fun cancelled(index: Int)
}
