/*
 * Holds an advertising identifier together with a flag marking it as new.
 */
package app.image

data class AdvertisingId(val id: String, val isNew: Boolean)
