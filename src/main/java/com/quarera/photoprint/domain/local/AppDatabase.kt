/*
 * Room database declaring four abstract DAO accessors; each instance comes from the concrete
 * database implementation built from it.
 */
package com.quarera.photoprint.domain.local

import androidx.room.RoomDatabase
import app.cart.db.BadgeCounter
import app.cart.db.ItemStore
import app.cart.db.PageContainer
import app.cart.db.PhotoBookEditor

abstract class AppDatabase : RoomDatabase() {
  abstract fun attributionDao(): PhotoBookEditor
  abstract fun couponDao(): PageContainer
  abstract fun couponSuggestionDao(): BadgeCounter
  abstract fun bordersDao(): ItemStore
}
