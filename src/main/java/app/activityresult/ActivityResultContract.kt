package app.activityresult

import android.content.Context
import android.content.Intent

/**
 * A contract specifying that an activity can be called with an input of type [I]
 * and produce an output of type [O].
 */
abstract class ActivityResultContract<I, O> {

    /**
     * Create an intent that can be used to invoke the activity for this contract.
     *
     * @param context Context to use to build the intent.
     * @param input Type-safe input required to build the desired intent.
     * @return [Intent] that starts the activity for this contract.
     */
    abstract fun createIntent(context: Context, input: I): Intent

    /**
     * Convert a result code and the optional result data to [O].
     *
     * @param resultCode result code of the finished activity
     * @param intent optional result data
     * @return parsed output
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * Returns a result that can be derived from the input alone, so that the activity
     * need not be launched, or null when the activity has to be launched.
     *
     * @param input the contract's input
     */
    open fun getSynchronousResult(context: Context, input: I): SynchronousResult<O>? = null

    /**
     * An object that carries a result of a completed contract without
     * launching the corresponding activity.
     */
    class SynchronousResult<T>(val value: T)
}
