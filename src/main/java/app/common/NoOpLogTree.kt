/*
 * A Logger2 tree whose log method discards every message it receives.
 */
package app.common

import logging.Logger2

class NoOpLogTree : Logger2.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {}
}
