/*
 * An interface with one callback that receives a tag string to log.
 */
package ui.gallery

interface TagLogger {
    fun log(tag: String)
}
