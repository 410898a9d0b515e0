/*
 * Parcelable pairing of an image file with its Image record.
 */
package com.galnodex.datamobile.toir.data.models

import android.os.Parcelable

import java.io.File

import kotlinx.parcelize.Parcelize

@Parcelize
class ImageData(
    val imageFile: File,
    val image: Image
) : Parcelable
