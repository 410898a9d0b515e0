/*
 * Parcelable result types, one case for each kind of chosen item (unit, node, defect log,
 * material); each wraps the chosen object and reports a fixed string key.
 */
package com.galnodex.datamobile.toir.navigation

import android.os.Parcelable
import com.galnodex.datamobile.toir.data.models.toir.DefectLog
import com.galnodex.datamobile.toir.data.models.toir.Material
import com.galnodex.datamobile.toir.data.models.toir.Node
import com.galnodex.datamobile.toir.data.models.toir.Unit
import kotlinx.parcelize.Parcelize

sealed class NavigatorResult : Parcelable {
    @Parcelize
    data class ChooseUnit(
        val unit: Unit
    ) : NavigatorResult() {
        companion object {
            const val KEY = "choose_unit"

        }

        /**
         * Declared in the body, so key is neither parcelled nor part of equals; it is restored
         * from the constant after unparceling.
         */
        override val key: String = KEY
    }
    @Parcelize
    data class ChooseNode(
        val node: Node
    ) : NavigatorResult() {
        companion object {
            const val KEY = "choose_node"
        }

        override val key: String = KEY
    }
    @Parcelize
    data class ChooseDefectLog(
        val defect: DefectLog
    ) : NavigatorResult() {
        companion object {
            const val KEY = "choose_defect_log"
        }

        override val key: String = KEY
    }
    @Parcelize
    data class ChooseMaterial(
        val material: Material
    ) : NavigatorResult() {
        companion object {
            const val KEY = "choose_material"
        }

        override val key: String = KEY
    }

    /**
     * Each case returns its own distinct constant, so the key alone tells which case a result is.
     */
    abstract val key: String

}
