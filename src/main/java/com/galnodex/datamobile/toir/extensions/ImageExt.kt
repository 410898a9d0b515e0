/*
 * Adds Image helpers that get the file name from its path and fill data with a Base64 JPEG of the
 * file.
 */
package com.galnodex.datamobile.toir.extensions

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.galnodex.datamobile.toir.data.models.Image
import java.io.ByteArrayOutputStream
import java.io.File

/** Получить имя файла. */
val Image.filename get() = path.substringAfterLast(File.separator)
fun Image.fillImageBitmapData() {
    File(path).also {
        // A missing, empty or undecodable file leaves data unchanged. Otherwise the image is
        // re-encoded as JPEG at quality 60.
        if (!it.exists() || it.length() <= 0) return
    }
    val imageAsBitmap = BitmapFactory.decodeFile(path) ?: return
    val stream = ByteArrayOutputStream()
    imageAsBitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream)
    data = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)
}
