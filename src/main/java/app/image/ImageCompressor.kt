/*
 * Turns an image path into a scaled, rotated bitmap and can write bitmaps as JPEG files.
 * decodeScaledBitmap decodes the source and shrinks its shorter side to the requested size. It
 * asks readExifData for the media store orientation and rotates after scaling. saveCompressedImage
 * is independent of the other two and only needs a context for the cache directory.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import logging.Logger2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlin.math.min

class ImageCompressor {
    /**
     * Files go to cacheDir/ImageCompressor, named by the current milliseconds, so two saves within
     * the same millisecond write to the same file.
     */
    fun saveCompressedImage(context: Context, quality: Int, bitmap: Bitmap): File {
        val cacheDir = requireNotNull(context.cacheDir)
        val basePath = cacheDir.absolutePath + "/ImageCompressor"
        val fileBasePath = File(basePath)
        if (!fileBasePath.exists()) {
            fileBasePath.mkdirs()
        }

        val timestamp = System.currentTimeMillis().toString()
        val imagePath = File(fileBasePath, "$timestamp.jpg")

        val streamBitmap = ByteArrayOutputStream()
        // The whole JPEG is encoded in memory first, then written in a single call.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, streamBitmap)

        val fileOutStream = FileOutputStream(imagePath)
        fileOutStream.write(streamBitmap.toByteArray())
        fileOutStream.flush()
        fileOutStream.close()
        return imagePath
    }

    /**
     * Returns null when the query yields no cursor or no row. Missing columns make
     * getColumnIndexOrThrow throw.
     */
    fun readExifData(context: Context, imagePath: String): ExifData? {
        val imageUri = Uri.parse(imagePath)
        // A path without a scheme is a file system path; it is looked up in the media store by its
        // data column.
        val isFilePath = imageUri.scheme == null
        // A content URI is queried directly, with no selection. A plain path is matched against
        // the DATA column of external images.
        val queryUri = if (isFilePath) MediaStore.Images.Media.EXTERNAL_CONTENT_URI else imageUri
        val selection = if (isFilePath) "${MediaStore.Images.ImageColumns.DATA} = ?" else null
        val selectionArgs = if (isFilePath) arrayOf(imagePath) else null

        var result: ExifData? = null
        val projection = arrayOf(MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATE_ADDED,
            MediaStore.Images.ImageColumns.ORIENTATION)

        context.contentResolver.query(queryUri, projection, selection, selectionArgs, null)?.apply {
            val displayNameColumn: Int = getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DISPLAY_NAME)
            val orientationColumn: Int = getColumnIndexOrThrow(MediaStore.Images.ImageColumns.ORIENTATION)
            val dateAddedColumn: Int = getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_ADDED)

            if (moveToFirst()) {
                val orientation: Int? = if (isNull(orientationColumn)) null else getInt(orientationColumn)
                val dateAdded: Long? = if (isNull(dateAddedColumn)) null else getLong(dateAddedColumn)
                val displayName: String? = if (isNull(displayNameColumn)) null else getString(displayNameColumn)

                result = ExifData(displayName, dateAdded, orientation)
            }
        }?.close()
        // Also true when result is null, so a missing row is reported as a missing orientation
        // too.
        if (result?.orientation == null) {
            Logger2.warn("orientation could not been retrieved")
            val reportException = Throwable("orientation could not been retrieved")
            FirebaseCrashlytics.getInstance().recordException(reportException)
        }
        return result
    }

    /**
     * On API 29 and above, path must be a parseable content URI opened through the resolver. Below
     * that, it is read as a file path. Either way, path is also passed to readExifData.
     */
    fun decodeScaledBitmap(context: Context, path: String, scale: Int): Bitmap {
        val bitmap: Bitmap
        val sourceBitmap: Bitmap

        if (Build.VERSION.SDK_INT >= 29) {
            val source = Uri.parse(path)
            requireNotNull(context.contentResolver.openFileDescriptor(source, "r")).run {
                sourceBitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor)
                close()
            }
        } else {
            sourceBitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply {
                inSampleSize = 1
            })

        }

        val width = sourceBitmap.width
        val height = sourceBitmap.height

        // Only the shorter side is brought down to scale, keeping the aspect ratio. If the shorter
        // side is already below scale, the image keeps its size. Example with scale 1000:
        // 4000x3000 becomes 1333x1000, 3000x4000 becomes 1000x1333, and 2000x2000 becomes
        // 1000x1000.
        val minSide = min(width, height)
        val newSize = when {
            //Don't scale down
            minSide < scale -> {
                Pair(width, height)
            }
            // width == height, scale down because needed
            width == height && width > scale -> {
                val scaledSize = (height / (width.toFloat() / scale)).toInt()
                Pair(scaledSize, scaledSize)
            }
            //portrait, scale down because needed
            minSide == width -> {
                // width / scale is the shrink factor, and height is divided by it. The toInt cast
                // truncates the result.
                val scaledHeight = (height / (width.toFloat() / scale)).toInt()
                Pair(scale, scaledHeight)

            }
            //landscape, scale down because needed
            else -> {
                val scaledWidth = (width / (height.toFloat() / scale)).toInt()
                Pair(scaledWidth, scale)
            }

        }

        val (width_new, height_new) = newSize

        // Apply image orientation
        val exifData = readExifData(context, path)
        // Rotation is applied after scaling, so a 90 or 270 degree orientation swaps the final
        // dimensions. For example, 1333x1000 becomes 1000x1333.
        bitmap = if (exifData?.orientation != null) {
            Logger2.info("scale down: orientation: ${exifData.orientation} ")
            // creating a matrix object
            val matrix = Matrix()
            // rotation applied to the scaled bitmap
            matrix.postRotate(exifData.orientation.toFloat())
            // Scaling happens first, so the rotating copy works on the smaller bitmap.
            val tmpBitmap = Bitmap.createScaledBitmap(sourceBitmap, width_new, height_new, true)
            Bitmap.createBitmap(tmpBitmap, 0, 0, tmpBitmap.width, tmpBitmap.height, matrix, true)
        } else {
            Bitmap.createScaledBitmap(sourceBitmap, width_new, height_new, true)
        }
        return bitmap
    }
}
