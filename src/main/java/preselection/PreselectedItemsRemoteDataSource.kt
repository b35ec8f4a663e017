/*
 * Every change reads the whole JSON list from one preferences key, edits it in memory and writes
 * it back. safeCall and safeExecute wrap each step in the app's result types.
 */
package preselection

import app.common.PreferencesStore
import app.utils.safeCall
import app.utils.safeExecute
import com.quarera.photoprint.PhotoPrintApp
import com.quarera.photoprint.domain.model.PreselectedItemDomainModel
import com.squareup.moshi.Types
import util.result.LocalResult
import util.result.ResultFlow

/**
 * The gallery's preselected photos, kept as one JSON list in the app's preferences so that a
 * selection outlives the process.
 */
class PreselectedItemsRemoteDataSource(private val preferences: PreferencesStore) {

    private val adapter = PhotoPrintApp.moshi.adapter<List<PreselectedItemDomainModel>>(
        Types.newParameterizedType(List::class.java, PreselectedItemDomainModel::class.java)
    )

    /**
     * A missing or empty stored string gives an empty list, and so does a null from the adapter.
     */
    private fun read(): List<PreselectedItemDomainModel> =
        preferences.getString(KEY)?.takeIf { it.isNotEmpty() }?.let { adapter.fromJson(it) }.orEmpty()

    private fun write(items: List<PreselectedItemDomainModel>) = preferences.putString(KEY, adapter.toJson(items))

    /**
     * Appends without checking for duplicates, so adding the same item twice stores it twice.
     */
    fun addItem(item: PreselectedItemDomainModel): LocalResult = safeCall { write(read() + item) }

    fun getItems(): ResultFlow<List<PreselectedItemDomainModel>> = safeExecute { read() }

    /** Removes the preselection of the photo at this path (the cart manager passes the path). */
    fun removeItem(imagePath: String): LocalResult = safeCall { write(read().filterNot { it.imagePath == imagePath }) }

    /**
     * Removes the key instead of writing an empty list; read treats both cases alike.
     */
    fun clearItems(): LocalResult = safeCall { preferences.remove(KEY) }

    private companion object {
        const val KEY = "preselected_items"
    }
}
