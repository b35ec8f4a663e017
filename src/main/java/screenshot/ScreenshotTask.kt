/*
 * Produces one screen capture as a bitmap, plus an optional wireframe description of the view
 * tree. invoke picks a handler category from the configured rendering mode, a stored sensitivity
 * flag and whether a bridge interface exists. For blueprint modes, or whenever
 * webGLRecordingMode() is non-null, it walks each root view into render items keyed by the root's
 * hash code. renderBitmap then draws those items, takes a native capture, renders an overlay, or
 * paints bridge wireframe data. invoke times the work and rotates the result on 90° and 270°
 * displays; the render item map is the only state handed between the two methods.
 */
package screenshot

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.view.SurfaceView
import android.view.TextureView
import android.webkit.WebView
import android.widget.Button
import android.widget.CalendarView
import android.widget.DatePicker
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import android.widget.TimePicker
import android.widget.VideoView
import capture.ScreenshotResult
import capture.Size
import capture.ViewNode
import com.smartlook.sdk.smartlook.core.bridge.model.WireframeData
import com.smartlook.sdk.smartlook.util.logging.annotation.LogAspect
import com.smartlook.sdk.smartlook.util.logging.annotation.LogSeverity
import diagnostics.DebugLog
import diagnostics.LogFormatter
import diagnostics.LogLevelResult
import diagnostics.Timings
import display.DisplayInfo
import drawing.RootViewDrawer
import geometry.toRectF
import identity.ViewIdentifier
import render.CapturedView
import render.ColorRect
import render.RenderItem
import render.Snapshot
import render.WireframeRoot
import render.WireframeSkeleton
import render.WireframeViewData
import app.services.ServiceLocator
import shape.ClipBounds
import storage.LocalStore
import ui.Screen
import util.Conversions
import views.ViewExtensions

/**
 * Implements a no-argument function type, so it can be passed wherever a capture function is
 * expected; each invoke rereads the configuration and does all its work synchronously.
 */
class ScreenshotTask(
    @JvmField val context: ScreenshotEnvironment,
    @JvmField val displayInfo: DisplayInfo,
    @JvmField val rootViews: List<ViewNode>,
    @JvmField val flags: BooleanArray
) : () -> ScreenshotResult {

    override fun invoke(): ScreenshotResult {
        // A non-null webGLRecordingMode makes invoke collect render items and build the wireframe
        // Snapshot regardless of category, so even a native or overlay capture then returns
        // overlay data.
        val hasRenderingMode = context.configuration.webGLRecordingMode() != null
        val renderingModeString = context.configuration.renderingMode()
        // The storage must be a LocalStore or the cast throws; a missing key reads as false.
        val `is server sensitive` =
            (context.configuration.storage as LocalStore).getBoolean("SERVER_IS_SENSITIVE", false)

        // Branches are tested in order, so a wireframe mode with a bridge interface goes to BRIDGE
        // even when the server is sensitive, while the sensitive flag otherwise overrides native
        // and blueprint modes; for example "native" with SERVER_IS_SENSITIVE true yields OVERLAY.
        // Any mode string not listed throws.
        val category = when {
            renderingModeString == "wireframe" &&
                    context.bridgeInterfaceHandler.bridgeInterface != null -> ScreenshotHandlerCategory.BRIDGE

            renderingModeString == "no_rendering" || `is server sensitive` -> ScreenshotHandlerCategory.OVERLAY

            renderingModeString == "native" -> ScreenshotHandlerCategory.NATIVE

            renderingModeString == "blueprint" ||
                    renderingModeString == "icon_blueprint" ||
                    renderingModeString == "wireframe" ||
                    renderingModeString == "simplified_wireframe" -> ScreenshotHandlerCategory.BLUEPRINT

            else -> throw Exception("Cannot obtain screenshot handler category for \"$renderingModeString\" rendering mode")
        }

        val predictedCategory = category
        val renderingMode = context.configuration.renderingMode()

        // Screen dimensions are truncated to Int; this size serves blueprint, native and overlay
        // bitmaps, while bridge bitmaps take their size from the wireframe data.
        val displaySize = Size(Screen.widthOf(displayInfo).toInt(), Screen.heightOf(displayInfo).toInt())

        val now = System.currentTimeMillis()
        var screenshotType = predictedCategory
        var overlayInfo: Snapshot? = null
        var viewsMap: Map<Int, List<RenderItem>>? = null
        // The timer starts before view collection, so recorded durations cover traversal as well
        // as drawing.
        var ts = now
        var screenSize = displaySize

        // viewsMap stays null unless this block runs; renderBitmap relies on it being set whenever
        // the category is BLUEPRINT.
        if (hasRenderingMode || predictedCategory == ScreenshotHandlerCategory.BLUEPRINT) {
            val renderDataProvider = context.renderDataProvider
            val renderItemsByRoot = LinkedHashMap<Int, List<RenderItem>>()
            for (rootView in rootViews) {
                val capturedViews = ArrayList<CapturedView>()
                renderDataProvider.viewTraverser.collect(
                    capturedViews, rootView.view, null, null, true, 0, null, null, false
                )
                // Keys are the root's hashCode, the same key renderBitmap and the wireframe loop
                // look up; two roots with equal hash codes would share one entry, the later
                // replacing the earlier.
                renderItemsByRoot[rootView.hashCode()] = capturedViews.toList().map { capturedView ->
                    val colorRects = ArrayList<ColorRect>()

                    // Every layer passes its position on to the regions it produces.
                    val regions = ViewExtensions.layersOf(capturedView.view).map { layer ->
                        val layerRegions = renderDataProvider.regionsOf(layer.source)
                        for (region in layerRegions) {
                            region.position = layer.position
                        }
                        layerRegions
                    }.flatten()

                    colorRects.addAll(regions.map { region ->
                        val regionRects = ArrayList<ColorRect>()
                        // Each region yields up to two rects: one computed against the view's full
                        // rect and, when the view is clipped, a second computed against the clip
                        // rect alone, marked by true as the last ColorRect argument.
                        val rect = renderDataProvider.regionRect(
                            capturedView.view, region, capturedView.clipRect, capturedView.rect
                        )
                        if (rect != null) {
                            regionRects.add(ColorRect(region.color, rect.toRectF(), false, false))
                        }
                        // Equal rects mean the view is fully visible, so a clipped copy would only
                        // duplicate the first rect.
                        if (capturedView.rect != capturedView.clipRect) {
                            val clippedRect = renderDataProvider.regionRect(
                                capturedView.view, region, capturedView.clipRect, capturedView.clipRect
                            )
                            if (clippedRect != null) {
                                regionRects.add(ColorRect(region.color, clippedRect.toRectF(), false, true))
                            }
                        }
                        regionRects
                    }.flatten())

                    val itemView = capturedView.view
                    if (itemView is TextView) {
                        val text = itemView.text
                        // Empty text adds no rects.
                        if (text.length > 0) {
                            // simplified_wireframe paints the whole view bounds in the text color,
                            // with true as the third argument marking a text rect; other modes ask
                            // the provider for per-text regions, again once for the full rect and
                            // once more for the clip rect if they differ.
                            if (renderingMode == "simplified_wireframe") {
                                val textView = capturedView.view as TextView
                                val textRects = ArrayList<ColorRect>()
                                textRects.add(
                                    ColorRect(textView.currentTextColor, RectF(capturedView.rect), true, false)
                                )
                                if (capturedView.rect != capturedView.clipRect) {
                                    textRects.add(
                                        ColorRect(textView.currentTextColor, RectF(capturedView.clipRect), true, true)
                                    )
                                }
                                colorRects.addAll(textRects.toList())
                            } else {
                                val textView = capturedView.view as TextView
                                val textRects = ArrayList<ColorRect>()
                                textRects.addAll(renderDataProvider.textRegions(textView, capturedView.rect, false))
                                if (capturedView.rect != capturedView.clipRect) {
                                    textRects.addAll(
                                        renderDataProvider.textRegions(textView, capturedView.clipRect, true)
                                    )
                                }
                                colorRects.addAll(textRects.toList())
                            }
                        }
                    }
                    RenderItem(capturedView, colorRects)
                }
            }
            screenSize = displaySize
            screenshotType = predictedCategory
            ts = now
            val renderItemsMap = renderItemsByRoot.toMap()
            viewsMap = renderItemsMap

            if (hasRenderingMode) {
                val roots = ArrayList<WireframeRoot>()
                for (rootView in rootViews) {
                    // A root with no entry in the map is left out of the Snapshot entirely.
                    val views = renderItemsMap[rootView.hashCode()]?.map { renderItem ->
                        val capturedView = renderItem.capturedView
                        val viewId = ViewIdentifier.instance.idOf(capturedView.view, false)
                        val view = capturedView.view
                        // Branch order decides the kind: a subclass is tested before its
                        // superclass (RatingBar before ProgressBar, chip and floating action button
                        // before Button and ImageButton, ImageButton before ImageView, Button
                        // before TextView).
                        val kind = when {
                            view is Switch -> "switch"
                            view is DatePicker -> "date_picker"
                            view is TimePicker -> "time_picker"
                            view is RatingBar -> "rating_bar"
                            view is ProgressBar && view.isIndeterminate -> "indeterminate_progress_bar"
                            view is ProgressBar && !view.isIndeterminate -> "determinate_progress_bar"
                            view is VideoView -> "video_view"
                            view is TextureView -> "texture_view"
                            view is SurfaceView -> "surface_view"
                            view is CalendarView -> "calendar_view"
                            ViewExtensions.isChip(view) -> "chip"
                            ViewExtensions.isFloatingActionButton(view) -> "floating_action_button"
                            view is ImageButton -> "image_button"
                            view is ImageView -> "image_view"
                            view is Button -> "button"
                            view is TextView -> "text_view"
                            view is Spinner -> "spinner"
                            view is WebView -> "web_view"
                            ViewExtensions.isAdView(view) -> "ad_view"
                            ViewExtensions.isMapView(view) -> "map_view"
                            ViewExtensions.isChipGroup(view) -> "chip_group"
                            else -> "other"
                        }
                        val className = capturedView.view.javaClass.simpleName
                        val description = ViewExtensions.descriptionOf(capturedView.view)
                        val alpha = capturedView.view.alpha
                        // clip is null for a fully visible view, so bounds are only reported when
                        // clipping applies.
                        val clip = if (capturedView.rect == capturedView.clipRect) {
                            null
                        } else {
                            ClipBounds(capturedView.clipRect)
                        }
                        val skeletons = ArrayList<WireframeSkeleton>()
                        for (colorRect in renderItem.colorRects) {
                            // Masking to 32 bits stops sign extension of negative ARGB ints:
                            // opaque black, -16777216, becomes 4278190080 and formats as
                            // #FF000000.
                            val color = String.format("#%08X", colorRect.color.toLong() and 0xffffffffL)
                            val rectF = colorRect.rect
                            // Float edges are truncated toward zero, so 10.7 becomes 10 and -0.5
                            // becomes 0.
                            val rect = Rect(
                                rectF.left.toInt(),
                                rectF.top.toInt(),
                                rectF.right.toInt(),
                                rectF.bottom.toInt()
                            )
                            skeletons.add(WireframeSkeleton(color, rect))
                        }
                        WireframeViewData(
                            viewId,
                            capturedView.id,
                            capturedView.label,
                            capturedView.isSensitive,
                            kind,
                            className,
                            description,
                            alpha,
                            capturedView.order,
                            capturedView.rect.left,
                            capturedView.rect.top,
                            capturedView.rect.width(),
                            capturedView.rect.height(),
                            clip,
                            skeletons
                        )
                    }
                    if (views != null) {
                        // Falls back to 0 when converting the root's params yields null.
                        val rootAlpha = Conversions.floatOrNull(rootView.params) ?: 0.0f
                        roots.add(
                            WireframeRoot(
                                rootAlpha,
                                rootView.rect.left,
                                rootView.rect.top,
                                rootView.rect.width(),
                                rootView.rect.height(),
                                views
                            )
                        )
                    }
                }
                // overlayInfo remains null when webGLRecordingMode is null.
                overlayInfo = Snapshot(roots)
            }
        }

        val screenshot = renderBitmap(screenshotType, screenSize, viewsMap)

        val duration = System.currentTimeMillis() - ts
        // Only native and blueprint captures are recorded; overlay and bridge timings are dropped.
        when (screenshotType) {
            ScreenshotHandlerCategory.NATIVE -> Timings.nativeDurations.add(duration)
            ScreenshotHandlerCategory.BLUEPRINT -> Timings.nonNativeDurations.add(duration)
            else -> Unit
        }

        val rotationDegrees = displayInfo.rotation
        return ScreenshotResult(
            if (rotationDegrees != 90 && rotationDegrees != 270) {
                screenshot
            } else {
                val matrix = Matrix()
                matrix.postRotate(rotationDegrees.toFloat())
                Bitmap.createBitmap(screenshot, 0, 0, screenshot.width, screenshot.height, matrix, true)
            },
            overlayInfo
        )
    }

    /**
     * Dispatches on the category chosen in invoke and always returns a bitmap; only BRIDGE
     * switches to another path, the overlay renderer, when no wireframe data arrives.
     */
    private fun renderBitmap(
        category: ScreenshotHandlerCategory,
        size: Size,
        viewsMap: Map<Int, List<RenderItem>>?
    ): Bitmap {
        when (category) {
            ScreenshotHandlerCategory.NATIVE -> {
                // Native capture receives the roots, the flags array and the display size; render
                // items are not used.
                return context.captureNative(rootViews, flags, size)
            }
            ScreenshotHandlerCategory.BLUEPRINT -> {
                // Cannot be null here because invoke fills viewsMap whenever the category is
                // BLUEPRINT.
                val renderItemsMap = viewsMap!!
                val bitmap = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                val renderingMode = context.configuration.renderingMode()
                // Reads the mode again; both wireframe variants share one handler, so they differ
                // only in the text rects built in invoke.
                val nonNativeHandler: NonNativeScreenshotHandler = when (renderingMode) {
                    "blueprint" -> ServiceLocator.blueprintHandler
                    "icon_blueprint" -> ServiceLocator.iconBlueprintHandler
                    "simplified_wireframe" -> ServiceLocator.wireframeHandler
                    "wireframe" -> ServiceLocator.wireframeHandler
                    else -> throw Exception("Cannot obtain non native handler for \"$renderingMode\" rendering mode")
                }
                rootViews.forEachIndexed { index, rootView ->
                    RootViewDrawer.drawBackground(rootView, canvas)
                    renderItemsMap[rootView.hashCode()]?.let { renderItems ->
                        val viewFilter = nonNativeHandler.viewFilter()
                        val skippedItems = mutableListOf<RenderItem>()
                        // Ids of views whose descendants are skipped as well.
                        val skippedParentIds = mutableListOf<String>()
                        renderItems.forEach { renderItem ->
                            val capturedView = renderItem.capturedView
                            // Worked case: if A passes shouldSkipChildren, A is kept and its id
                            // recorded; child B with parentId A is skipped and its id recorded;
                            // grandchild C of B is then skipped too. This only works when parents
                            // come before their children in renderItems, and a view dropped by
                            // shouldSkip records no id, so its children are still tested one by
                            // one.
                            if (!skippedParentIds.any { it == capturedView.parentId }) {
                                if (viewFilter.shouldSkip(capturedView.view)) {
                                    skippedItems.add(renderItem)
                                } else if (viewFilter.shouldSkipChildren(capturedView.view)) {
                                    skippedParentIds.add(capturedView.id)
                                }
                            } else {
                                skippedItems.add(renderItem)
                                skippedParentIds.add(capturedView.id)
                            }
                        }
                        // removeAll drops the skipped items by equality and keeps the rest in
                        // their original order for drawing.
                        val remainingItems = renderItems.toMutableList()
                        remainingItems.removeAll(skippedItems)
                        // index == 0 tells the handler whether this is the first root drawn onto
                        // the shared canvas.
                        nonNativeHandler.draw(bitmap, canvas, index == 0, remainingItems)
                    }
                }
                return bitmap
            }
            ScreenshotHandlerCategory.OVERLAY -> {
                // Overlay captures use only the display size and ignore the root views.
                return context.overlayRenderer.render(size)
            }
            ScreenshotHandlerCategory.BRIDGE -> {
                val logAspect = LogAspect.BRIDGE_WIREFRAME
                val severity = LogSeverity.DEBUG
                // The message is built only when debug logging for this aspect is allowed.
                if (DebugLog.checkLevel(logAspect, false, severity) == LogLevelResult.ALLOWED) {
                    DebugLog.log(
                        logAspect,
                        severity,
                        "ScreenshotHandler",
                        "captureBridgeWireframe() called with: displaySize = ${LogFormatter.describe(size)}, [logAspect: $logAspect]"
                    )
                }
                // A null result falls through to the overlay renderer at the end of this branch.
                val wireframeData: WireframeData? = context.bridgeInterfaceHandler.obtainWireframeDataBlocking()
                var result: Bitmap? = null
                if (wireframeData != null) {
                    // The bitmap takes the size reported in the wireframe data, not the display
                    // size passed in, with fractions truncated.
                    val bitmap = Bitmap.createBitmap(
                        wireframeData.width.toInt(),
                        wireframeData.height.toInt(),
                        Bitmap.Config.ARGB_8888
                    )
                    val renderer = context.wireframeRenderer
                    val items = wireframeData.items

                    val canvas = Canvas(bitmap)

                    for (item in items) {
                        val color = item.color
                        // Items without a color are not drawn.
                        if (color != null) {
                            val leftInt = item.left.toInt()
                            val topInt = item.top.toInt()
                            // Left and width are truncated separately before adding: left 10.6 and
                            // width 5.6 give right 15, not 16.
                            val rightInt = item.left.toInt() + item.width.toInt()
                            val bottomInt = item.top.toInt() + item.height.toInt()

                            val rect = Rect(leftInt, topInt, rightInt, bottomInt)
                            // The renderer's paint is shared, and its color is overwritten for
                            // each item.
                            val paint = renderer.paint
                            // parseColor throws IllegalArgumentException for a string it cannot
                            // parse, and that exception ends the whole capture.
                            paint.color = Color.parseColor(color)
                            canvas.drawRect(rect, paint)
                        }
                    }
                    result = bitmap
                }
                return result ?: context.overlayRenderer.render(size)
            }
        }
    }

}
