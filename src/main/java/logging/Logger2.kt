package logging

import timber.log.Timber

/**
 * The app's logging facade. Every call is handed to Timber, so what is logged goes to the trees
 * that the Application plants. The holder fields are the names callers use for the same logger.
 */
object Logger2 {

    /** A logger; planted as a Timber tree it receives what the facade logs. */
    open class Tree : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {}

        fun log(message: String) = Timber.d(message)
        fun info(message: String) = Timber.i(message)
        fun logInfo(message: String) = Timber.i(message)
        fun debug(message: String) = Timber.d(message)
        fun warn(message: String) = Timber.w(message)
        fun warning(message: String) = Timber.w(message)
        fun error(message: String) = Timber.e(message)
        fun error(t: Throwable) = Timber.e(t)
        fun error(t: Throwable?, message: String) = Timber.e(t, message)
        fun exception(t: Throwable?, message: String) = Timber.e(t, message)
        fun logError(message: String) = Timber.e(message)
        fun logException(t: Throwable) = Timber.e(t)
        fun a(message: String) = Timber.d(message)
    }

    open class Holder : Tree()

    /** Gives the text of a log line only when it is logged. */
    interface MessageProvider {
        fun message(): String
    }

    @JvmField val logger = Tree()
    @JvmField val holder = Holder()
    @JvmField val instance = Tree()
    @JvmField val tagLogger = Tree()
    @JvmField val log = Tree()
    @JvmField val DEFAULT = Tree()
    @JvmField val root = Tree()
    @JvmField val a = Tree()

    @JvmStatic fun log(message: String) = Timber.d(message)
    @JvmStatic fun info(message: String) = Timber.i(message)
    @JvmStatic fun logInfo(message: String) = Timber.i(message)
    @JvmStatic fun debug(message: String) = Timber.d(message)
    @JvmStatic fun warn(message: String) = Timber.w(message)
    @JvmStatic fun warning(message: String) = Timber.w(message)
    @JvmStatic fun error(message: String) = Timber.e(message)
    @JvmStatic fun error(t: Throwable) = Timber.e(t)
    @JvmStatic fun error(t: Throwable?, message: String) = Timber.e(t, message)
    @JvmStatic fun exception(t: Throwable?, message: String) = Timber.e(t, message)
    @JvmStatic fun logError(message: String) = Timber.e(message)
    @JvmStatic fun logException(t: Throwable) = Timber.e(t)
    @JvmStatic fun d(message: String) = Timber.d(message)
    @JvmStatic fun e(message: String) = Timber.e(message)
    @JvmStatic fun e(t: Throwable) = Timber.e(t)
    @JvmStatic fun w(message: String) = Timber.w(message)
}

/** The same facade under its shorter name. */
typealias Logger = Logger2
