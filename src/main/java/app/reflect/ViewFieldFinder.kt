package app.reflect

import android.view.View

/**
 * Shares its field lookup with _getPrivateField in WindowManagerReflector.kt, so changes to the
 * search rules should be made in both places.
 */
object ViewFieldFinder {
    /**
     * Searches through classes with a given view, and tries extracting a reference from them.
     *
     * @param v          The root view.
     * @param viewTypes  The view qualifiers to attempt to extract a reference from.
     * @param fieldNames The field in the view that points to the object of interest.
     * @param cls        The target reference class.
     * @return The extracted reference.
     */
    fun <T> findView(v: View, viewTypes: List<String?>, fieldNames: List<String>, cls: Class<T>): T? {
        // Entries are tried in order and the first one that yields a value wins; fieldNames must
        // be at least as long as viewTypes.
        for (i in 0 until viewTypes.size) {
            try {
                var typeMatch = true
                // A null type matches any view, so it acts as a catch-all and should come last.
                if (viewTypes[i] != null) {
                    val requiredClass = Class.forName(viewTypes[i]!!)
                    // Exact class equality: a subclass of the required type does not match.
                    typeMatch = v.javaClass == requiredClass
                }
                if (!typeMatch) {
                    continue
                }
                // A null field value is returned as null at once instead of trying the next entry.
                val view = cls.cast(
                        readField(fieldNames[i], v))
                return view
            } catch (ex: Exception) {
                // Unknown class names, missing fields and failed casts all just move on to the
                // next entry.
                continue
            }
        }
        return null
    }

    fun readField(fieldName: String, instance: Any): Any? {
        val origin = instance.javaClass
        var cls: Class<*> = origin
        while (cls != Any::class.java) {
            for (field in cls.declaredFields) {
                if (fieldName == field.name) {
                    field.isAccessible = true
                    return field[instance]
                }
            }

            // Try the superclass instead (omitting interfaces)
            cls = cls.superclass as Class<*>
        }
        throw NoSuchFieldException("Field $fieldName not found for class $origin")
    }
}
