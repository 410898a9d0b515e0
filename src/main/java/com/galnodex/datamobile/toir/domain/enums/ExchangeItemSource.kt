/*
 * Parcelable singleton markers in two sealed groups, book items and operation log items. None of
 * the objects carries data, so each one only names a source.
 */
package com.galnodex.datamobile.toir.domain.enums

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ExchangeItemSource : Parcelable {
    sealed class BookItem : ExchangeItemSource() {
        @Parcelize
        data object UnitBook : BookItem()

        @Parcelize
        data object NodeBook : BookItem()
    }

    /**
     * Because the classes are sealed, a when over OperationItem covers all four logs without an
     * else branch.
     */
    sealed class OperationItem : ExchangeItemSource() {
        @Parcelize
        data object ToirChecklistLog : OperationItem()

        @Parcelize
        data object ToirDefectLog : OperationItem()

        @Parcelize
        data object ToirRepairLog : OperationItem()

        @Parcelize
        data object ToirOperateLog : OperationItem()
    }
}
