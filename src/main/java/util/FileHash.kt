/*
 * Computes a file's SHA-256 by streaming its bytes through a DigestInputStream, then renders the
 * digest as lowercase hex.
 */
package util

import java.io.File
import java.io.FileInputStream
import java.security.DigestInputStream
import java.security.MessageDigest

fun File.sha256Hex(): String {
    val digest = MessageDigest.getInstance("SHA-256")
    DigestInputStream(FileInputStream(this.path), digest).use {
        @Suppress("ControlFlowWithEmptyBody")
        while (it.read() != -1) Unit
    }
    // Two hex digits per byte give a 64-character string.
    return digest.digest().joinToString("") { "%02x".format(it) }
}
