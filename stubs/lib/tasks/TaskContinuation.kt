// Stand-in for an internal of Firebase Remote Config (not served on Maven Central) that the
// R8-merged order.remote.OrderInputMapper names under a renamed package; called members only.
package tasks

interface TaskContinuation {
    fun apply(task: TaskHandle): Any
}

class TaskHandle
