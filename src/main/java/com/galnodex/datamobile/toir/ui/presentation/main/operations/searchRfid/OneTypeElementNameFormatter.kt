/*
 * Gives the list label for a unit or node item; the index is ignored.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.searchRfid

import android.os.Parcelable
import com.galnodex.datamobile.toir.data.models.toir.Node
import com.galnodex.datamobile.toir.data.models.toir.Unit

object OneTypeElementNameFormatter : (Int, Parcelable) -> String {
    override fun invoke(index: Int, element: Parcelable): String {
        // Unit here is the imported model class, not kotlin.Unit; any other type falls back to
        // toString().
        return when (element) {
            is Unit -> element.name
            is Node -> element.name
            else -> element.toString()
        }
    }
}
