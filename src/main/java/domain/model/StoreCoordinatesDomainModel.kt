/*
 * Holds a latitude and longitude pair as Double values with data-class value equality.
 */
package domain.model

data class StoreCoordinates(val latitude: Double, val longitude: Double)
