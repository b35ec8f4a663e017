/*
 * Implements addSuppressed by attaching the exception to the cause's suppressed list through
 * Throwable.addSuppressed.
 */
package util.exceptions

import util.platform.PlatformSupport

open class SuppressingExceptionHandler : PlatformSupport() {
    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }
}
