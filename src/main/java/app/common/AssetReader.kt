/*
 * Reads text files bundled in the app's assets and stores downloaded image bodies as files in the
 * app's private files folder. readAsset returns a whole asset as one string, and saveImage copies
 * a response stream into a new file and returns its file uri.
 */
package app.common

import android.content.Context
import android.net.Uri
import okhttp3.ResponseBody
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader

class AssetReader(private val context: Context) {
    fun readAsset(folder: String, name: String): String {
        val stream = context.assets.open("$folder/$name")
        val reader = BufferedReader(InputStreamReader(stream))

        val sb = StringBuilder()
        var line: String?
        while (reader.readLine().also { line = it } != null)
            // readLine drops each line ending and this appends "\n" again, so a non-empty asset
            // always comes back ending in a newline: "a\nb" becomes "a\nb\n". An empty asset gives
            // "".
            sb.append(line).append("\n")

        reader.close()
        stream.close()

        return sb.toString()
    }

    /**
     * Writes a downloaded image into the app's files folder under a new name and returns its uri.
     */
    fun saveImage(body: ResponseBody): Uri {
        val folder = File(context.filesDir, "images").apply { mkdirs() }
        // The name combines milliseconds with nanoTime, so two saves in the same millisecond are
        // unlikely to clash.
        val file = File(folder, "image_${System.currentTimeMillis()}_${System.nanoTime()}.jpg")
        body.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
        return Uri.fromFile(file)
    }
}
