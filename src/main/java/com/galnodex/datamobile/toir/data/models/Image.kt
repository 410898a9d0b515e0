/*
 * Parcelable image record whose four string fields all default to empty.
 */
package com.galnodex.datamobile.toir.data.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class Image(
    var id: String = "",
    var data: String = "",
    var path: String = "",
    var artID: String = ""
) : Parcelable
