/*
 * Declares a store of UploadImageEntity items that is readable as a list or LiveData, searchable
 * by one or many ids, clearable, and insertable one item at a time.
 */
package app.cart.db

import androidx.lifecycle.LiveData
import cart.UploadImageEntity

interface ItemStore {
    fun getAll(): List<UploadImageEntity>
    fun getItemsLiveData(): LiveData<List<UploadImageEntity>>
    fun findById(id: String): UploadImageEntity?
    fun findByIds(ids: List<String>): List<UploadImageEntity>
    fun clear()
    fun insert(uploadImageEntity: UploadImageEntity)
}
