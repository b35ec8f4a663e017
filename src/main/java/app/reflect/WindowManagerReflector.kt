package app.reflect

import android.app.Activity
import android.view.View
import android.view.WindowManager

import java.util.ArrayList

/**
 * Returns the value of the private field {@code mGlobal} inside {@link android.view.WindowManagerImpl}, which
 * is a {@link android.view.WindowManagerGlobal} instance containing global information about windows.
 *
 * @param activity The context on which to get the WindowManagerGlobal. Typically the top level activity in a window stack
 * @return The value of the private field mGlobal.
 */
fun getWindowManagerGlobal(activity: Activity) =
    _getPrivateField(activity.windowManager, "mGlobal")

/**
 * Returns the value of the private field {@code mParams} inside an instance of
 * {@link android.view.WindowManagerGlobal}, which is attached to a {@link android.view.View} that represents
 * a window root. For example, a <code>DialogView</code> has its window root be a <code>PhoneWindow$DecorView</code>.
 * The <code>PhoneWindow$DecorView</code>, thus, contains the layout parameters of this view.
 *
 * @param windowManagerGlobal The WindowManagerGlobal instance containing the information about window roots.
 * @return An array of {@link android.view.WindowManager.LayoutParams}, or null if the field is null.
 */
fun getLayoutParams(windowManagerGlobal: Any): Array<WindowManager.LayoutParams>? =
    (_getPrivateField(windowManagerGlobal, "mParams") as ArrayList<*>?)?.map {
        // Each element is cast one by one, so a non-LayoutParams entry in mParams throws
        // ClassCastException here rather than later. The result is a snapshot array; later changes
        // to mParams do not show in it.
        it as WindowManager.LayoutParams
    }?.toTypedArray()

/**
 * Returns the value of the private field {@code mRoots} inside an instance of
 * {@link android.view.WindowManagerGlobal}, which is an <code>ArrayList</code>
 * of {@link android.view.ViewRootImpl} instances.
 *
 * @param windowManagerGlobal The WindowManagerGlobal instance containing the information about window roots.
 * @return An array of <code>ViewRootImpl</code>, or null if the field is null.
 */
fun getRoots(windowManagerGlobal: Any): Array<Any>? =
    (_getPrivateField(windowManagerGlobal, "mRoots") as ArrayList<*>?)?.map {
        // The cast only turns the nullable element type into Any; a null element in mRoots would
        // throw NullPointerException here.
        it as Any
    }?.toTypedArray()

/**
 * Returns the value of the private field {@code mView} inside an instance of
 * {@link android.view.ViewRootImpl}, which represents the view that is the
 * root of the window.
 *
 * @param root The ViewRootImpl instance containing the information about the root view.
 * @return A {@link android.view.View}.
 */
fun getRootView(root: Any): View =
    _getPrivateField(root, "mView") as View

/**
 * Returns the value of the first field with the given name of the instance
 * passed as an argument. This method will crawl up the instance's hierarchy
 * all the way to <code>Object</code> until a field with the given name is found.
 *
 * @param fieldName The name of the field.
 * @param instance The instance containing the field.
 * @return The value of the field. See {@link java.lang.reflect.Field#get(Object)}.
 */
private fun _getPrivateField(instance: Any, fieldName: String): Any? {
    // Kept apart from cls so the error message names the class that was asked about, not the last
    // superclass searched.
    val origin = instance.javaClass
    var cls: Class<*> = origin
    // Fields declared on Object itself are never searched; reaching Object ends the loop and the
    // search fails.
    while (cls != Any::class.java) {
        for (field in cls.getDeclaredFields()) {
            if (fieldName == field.name) {
                // Needed because the fields sought are private; without it, get throws
                // IllegalAccessException.
                field.isAccessible = true
                // The first match wins, so a field declared in a subclass hides a same-named field
                // in any superclass.
                return field.get(instance)
            }
        }

        // Try the superclass instead (omitting interfaces)
        cls = cls.superclass as Class<*>
    }
    // Thrown rather than returning null, so a missing field and a field holding null stay
    // distinguishable.
    throw NoSuchFieldException("Field $fieldName not found for class $origin")
}
