/*
 * Builds the UI kit's custom views under Robolectric with native graphics, drives them through
 * their setters and click listeners, and checks the visible text, the visibility or the drawn
 * pixels. Each test constructs its view from an attribute set made in code, since no XML inflater
 * is involved. The views are attached to one started activity per test instance, so they have a
 * window and can draw. The helpers stand in for inflation, collect the text a user would see, and
 * render a view into a PNG under target/screenshots.
 */
package shell

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import com.quarera.photoprint.walmart.R
import com.quarera.uikit.Stepper
import com.quarera.uikit.borderedimageview.BorderedImageView
import com.quarera.uikit.progressview.ProgressButton
import com.quarera.uikit.statelayout.OrderStateLayout
import com.quarera.uikit.statelayout.OrderUIState
import com.quarera.uikit.statelayout.StateLayout
import com.quarera.uikit.statelayout.UIState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UiKitTest {

    // Views are shown in a started activity, so that they are attached to a window and draw.
    private val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        .apply { setTheme(R.style.AppTheme) }
    /**
     * Views are constructed on this wrapper so their theme attributes resolve against AppTheme.
     */
    private val context = ContextThemeWrapper(activity, R.style.AppTheme)

    /** What the layout inflater does after a view's XML children are added. */
    private fun finishInflate(view: View) {
        // getDeclaredMethod finds View's protected onFinishInflate, but invoke dispatches
        // virtually, so the subclass override runs; isAccessible is needed because the method is
        // protected.
        View::class.java.getDeclaredMethod("onFinishInflate").apply { isAccessible = true }.invoke(view)
    }

    /**
     * Depth-first in child order, collecting non-empty TextView texts; a view that is not VISIBLE
     * cuts off its whole subtree, since a hidden parent hides its children too.
     */
    private fun visibleText(root: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotEmpty()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /**
     * Views without a parent become the activity's content at width by height, replacing earlier
     * content; views already attached, as on a repeated call, are drawn where they are.
     */
    private fun screenshot(view: View, name: String, width: Int = 320, height: Int = 160) {
        if (view.parent == null) activity.setContentView(view, ViewGroup.LayoutParams(width, height))
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // White background, so transparent areas come out white in the PNG and the pixel checks
        // below can compare against white.
        bitmap.eraseColor(0xFFFFFFFF.toInt())
        view.draw(Canvas(bitmap))
        // The path is relative to the working directory; reusing a name overwrites the earlier
        // picture.
        val out = File("target/screenshots/$name.png")
        out.parentFile!!.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun stateLayoutSwitchesBetweenItsStates() {
        // The state is given by its name in the attribute set, as it would appear in layout XML.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.state, "loading")
            .build()
        val layout = StateLayout(context, attrs)
        val original = TextView(context).apply { text = "Original content" }
        layout.addView(original)
        // The child is added before this call so it already exists when the state is applied,
        // which is why the LOADING check sees it hidden.
        finishInflate(layout)

        // The state from XML is applied once the state views exist.
        assertEquals(UIState.LOADING, layout.state)
        assertEquals(View.GONE, original.visibility)

        layout.showError()
        assertEquals(UIState.ERROR, layout.state)
        assertEquals(listOf(context.getString(R.string.state_error), context.getString(R.string.try_again)), visibleText(layout))
        var retried = false
        // Bound after showError, once the retry button is in the view tree for the lookup to find.
        layout.bindButtonClick(R.id.retryButton) { retried = true }
        layout.findViewById<View>(R.id.retryButton).performClick()
        assertTrue(retried)
        screenshot(layout, "statelayout-error")

        // With a null argument the layout settles on EMPTY, not LOADING, as the assertion shows.
        layout.showEmptyOrLoading(null)
        assertEquals(UIState.EMPTY, layout.state)
        assertEquals(listOf(context.getString(R.string.state_empty)), visibleText(layout))
        screenshot(layout, "statelayout-empty")

        // Content keeps the XML child under the content layer unless the action says to hide it.
        layout.showContent(null)
        assertEquals(UIState.CONTENT, layout.state)
        assertEquals(listOf("Original content"), visibleText(layout))
        screenshot(layout, "statelayout-content")
        // A lambda returning true is the action that hides the original child.
        layout.showContent { true }
        assertEquals(View.GONE, original.visibility)

        layout.showPermissionsNeeded()
        assertEquals(listOf(context.getString(R.string.state_permissions_needed)), visibleText(layout))
    }

    @Test
    fun stepperShowsTheCountItsButtonsChangeAndTheRemoveButtonAtTheLowerBound() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.decreaseIcon, "@drawable/ic_stepper_decrease")
            .addAttribute(R.attr.increaseIcon, "@drawable/ic_stepper_increase")
            .addAttribute(R.attr.removeTitle, "Remove")
            .addAttribute(R.attr.removeBackground, "@drawable/stepper_remove_background")
            .addAttribute(R.attr.removeTitleColor, "@color/white")
            .addAttribute(R.attr.removeTitleSize, "14sp")
            .build()
        val stepper = Stepper(context, attrs)
        // The host gives the stepper a parent, so screenshot sets the host as content and the
        // stepper is laid out inside it.
        val host = FrameLayout(context).apply { addView(stepper) }
        // A caller's quantity between 1 and 3, as the cart keeps it.
        var quantity = 1
        fun show() {
            stepper.setQuantity(quantity.toString())
            stepper.setRemoveVisible(quantity == 1)
        }
        // The clamping lives in these callbacks, not in the stepper. From 1, four increases give
        // 2, 3, 3, 3, so the text reads "3" and remove hides; four decreases then give 2, 1, 1, 1
        // and remove shows again.
        stepper.setOnIncreaseClicked { if (quantity < 3) quantity++; show() }
        stepper.setOnDecreaseClicked { if (quantity > 1) quantity--; show() }
        show()

        val increase = stepper.findViewById<View>(R.id.increaseQuantityButton)
        val decrease = stepper.findViewById<View>(R.id.decreaseQuantityButton)
        val remove = stepper.findViewById<View>(R.id.removeFrameLayout)
        assertEquals(View.VISIBLE, remove.visibility)
        screenshot(host, "stepper-1")
        // The remove button slides in; the second picture is taken once the slide is over.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        screenshot(host, "stepper-1")

        repeat(4) { increase.performClick() }
        assertEquals("3", stepper.quantityTextView!!.text.toString())
        assertEquals(View.GONE, remove.visibility)
        screenshot(host, "stepper-3")

        repeat(4) { decrease.performClick() }
        assertEquals("1", stepper.quantityTextView!!.text.toString())
        assertEquals(View.VISIBLE, remove.visibility)
        assertEquals("Remove", stepper.findViewById<TextView>(R.id.removeTextView).text.toString())
    }

    @Test
    fun progressButtonShowsItsTitleProgressAndSuccess() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.progressTitle, "Place order")
            .addAttribute(R.attr.progressTitleColor, "@color/white")
            .addAttribute(R.attr.progressSuccessIcon, "@drawable/ic_success_check")
            .build()
        // Background and gravity are set here as a layout file would set them; gravity is
        // LinearLayout's, which the final assertion confirms ProgressButton extends.
        val button = ProgressButton(context, attrs).apply {
            setBackgroundResource(R.drawable.progress_button_background)
            gravity = android.view.Gravity.CENTER
        }
        val host = FrameLayout(context).apply {
            // The padding leaves a margin around the button in the picture; each screenshot
            // overrides the default height with 128.
            setPadding(24, 40, 24, 40)
            addView(button, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        assertEquals("Place order", button.title)
        assertEquals(listOf("Place order"), visibleText(button))
        screenshot(host, "progressbutton-idle", height = 128)

        // The progress and success frames are produced by toggling the inner views directly, not
        // through a ProgressButton method.
        val container = button.findViewById<View>(R.id.progressContainerLayout)
        container.visibility = View.VISIBLE
        button.findViewById<com.google.android.material.progressindicator.CircularProgressIndicator>(R.id.progress)
            .setProgressCompat(55, false)
        screenshot(host, "progressbutton-progress", height = 128)

        button.findViewById<View>(R.id.progress).visibility = View.GONE
        button.findViewById<View>(R.id.successImageView).visibility = View.VISIBLE
        screenshot(host, "progressbutton-success", height = 128)
        // A non-empty file shows the PNG was actually written.
        assertTrue(File("target/screenshots/progressbutton-success.png").length() > 0)
        assertTrue(button is LinearLayout)
    }

    @Test
    fun orderStateLayoutReadsItsStateAndLoadingLayoutFromXml() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.orderState, "1")
            .addAttribute(R.attr.orderLoadingLayout, "@layout/content_state_layout")
            .build()
        val layout = OrderStateLayout(context, attrs)
        assertEquals(OrderUIState.CONTENT, layout.state)
        assertEquals(R.layout.content_state_layout, layout.loadingLayout)
    }

    @Test
    fun borderedImageViewDimsEveryCornerOutsideTheCropAndRedrawsWhenBoundsChange() {
        // Only the pixel comparisons below depend on this colour, and they never check its exact
        // value.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.dimAreaColor, "@color/primary").build()
        // A crop wider than the view, then one that is not: the two ways the bounds are laid out.
        for (ratio in listOf(0.5f, 1f)) {
            // A fresh view on each pass, set as the activity content in place of the previous one.
            val view = BorderedImageView(context, attrs).apply { setPadding(0, 20, 0, 0) }
            activity.setContentView(view, ViewGroup.LayoutParams(200, 200))
            view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
            view.layout(0, 0, 200, 200)
            // Cleared after layout, so the check after setupCropBounds proves that the call itself
            // requested a redraw.
            shadowOf(view).clearWasInvalidated()
            // A quarter of each side is cut off.
            view.setupCropBounds(true, ratio, 4f, 4f, 1f, 1f, 1f, 1f)
            assertTrue(shadowOf(view).wasInvalidated())
            val bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
            bitmap.eraseColor(0xFFFFFFFF.toInt())
            view.draw(Canvas(bitmap))
            // The corners below the top padding are dimmed alike; the padding is not.
            assertNotEquals(0xFFFFFFFF.toInt(), bitmap.getPixel(10, 30))
            assertEquals(bitmap.getPixel(10, 30), bitmap.getPixel(190, 30))
            assertEquals(bitmap.getPixel(10, 30), bitmap.getPixel(190, 190))
            assertEquals(0xFFFFFFFF.toInt(), bitmap.getPixel(190, 10))
        }
    }
}
