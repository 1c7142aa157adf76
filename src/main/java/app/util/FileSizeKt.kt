/*
 * Formats a byte count as Bytes, KB, MB or GB in steps of 1024, rounding half up to two decimals.
 * For example, 1536 gives 1.50 KB and 1048576 gives 1.00 MB.
 */
package app.util

import java.io.File
import java.math.BigDecimal

fun File.formatFileSize(): String = formatFileSize(length())

fun formatFileSize(size: Long): String {
    val kb = size/1024.0
    val mb = kb / 1024
    val gb = mb / 1024
    return when {
        size < 1024 -> "$size Bytes"
        kb < 1024 -> BigDecimal(kb).setScale(2, 4).toString() + " KB"
        mb < 1024 -> BigDecimal(mb).setScale(2, 4).toString() + " MB"
        else -> BigDecimal(gb).setScale(2, 4).toString() + " GB"
    }
}
