package com.galnodex.datamobile.toir.extensions

import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import java.io.File
import java.io.InputStream

/**
 * Создать директорию если отсутствует.
 * @return true: если успешно создана, false: если произощла ошибка при создании.
 */
fun File.createDirIfNotExist(): Boolean {
    // An existing path counts as success even when it is a plain file.
    return exists() || mkdirs()
}

/**
 * Получить файл если существует.
 */
fun File.takeIfExists(): File? {
    if (exists()) return this
    return null
}

/**
 * Удалить файл или директорию если существует.
 */
fun File.deleteIfExist() {
    if (exists()) delete()
}

/**
 * Реагировать на изменения в Галерее.
 * При вызове метода, в Галерее загружаются все файлы из директории.
 * Использование метода подходит, если происходят изменения файлов в директории.
 * Getting the error: W/MediaScanner: Failed to open /storage/emulated/0 for filesize
 * Как решение: вызвать метод startScanAsFile();
 */
fun File.startScanByAndroid(context: Context) {
    // No MIME types and no completion callback are passed.
    MediaScannerConnection.scanFile(context, arrayOf(path), null, null)
}

/**
 * Отправить сигнал об изменении одиночного файла.
 * Использование метода подходит, если произошло изменение внутри файла.
 */
fun File.startScanAsFile(context: Context) {
    val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
    val contentUri: Uri = Uri.fromFile(this)
    mediaScanIntent.data = contentUri
    context.sendBroadcast(mediaScanIntent)
}

/**
 * Отправить сигнал об изменении целой директории. Вспомогательный метод.
 * Loaded files from directory in the Gallery.
 * Используется, если изменяется директория (содержимое удаляется/добавляется).
 * Как альтернатива: см startScanByAndroid();
 */
fun File.startScanAsDir(context: Context) {
    // A marker file is created only to broadcast a scan of this directory, then deleted. If it
    // already exists, no scan is sent.
    val dummyFile = File("$absolutePath/.dmdir")
    if (!dummyFile.exists()) {
        dummyFile.createNewFile()
        dummyFile.startScanAsFile(context)
        dummyFile.delete()
    }
}

fun String.toFile() = File(this)

fun InputStream.copyToFile(outFile: File) {
    outFile.outputStream().use { output ->
        this.copyTo(output)
        output.close()
    }
    // Also closes the source stream, so callers must not reuse it.
    this.close()
}

fun File.write(data: String) {
    bufferedWriter().use { out ->
        out.write(data)
        out.flush()
    }
}

/**
 * Trims one trailing separator from every part except the last and one leading separator from
 * every part except the first. makePath("a/", "/b/", "c") gives "a/b/c".
 */
fun makePath(vararg destinations: String?): String {
    val separator = File.separator

    return destinations
        .asSequence()
        .filterNotNull()
        .mapIndexed { index, destination ->
            destination.takeIf { index >= destinations.size - 1 || !destination.endsWith(separator) }
                ?: destination.substringBeforeLast(separator)
        }
        .mapIndexed { index, destination ->
            destination.takeIf { index == 0 || !destination.startsWith(separator) }
                ?: destination.substringAfter(separator)
        }
        .joinToString(separator)
}

fun makeFilePath(vararg destinations: String): File = makePath(*destinations).toFile()

/** makePath with this string as the first part, for callers that chain on a path. */
fun String.makePath(vararg destinations: String?): String =
    com.galnodex.datamobile.toir.extensions.makePath(this, *destinations)

fun String.makeFilePath(vararg destinations: String): File = this.makePath(*destinations).toFile()
