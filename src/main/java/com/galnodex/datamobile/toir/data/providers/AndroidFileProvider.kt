/*
 * Hides how a local file is turned into a content Uri.
 */
package com.galnodex.datamobile.toir.data.providers

import android.net.Uri

import java.io.File

interface AndroidFileProvider {
    fun getUriFromFile(file: File): Uri
}
