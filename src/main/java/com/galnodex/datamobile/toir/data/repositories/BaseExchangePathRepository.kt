/*
 * Builds the folder paths used by the exchange repositories from the kind of item exchanged.
 * Operation log sources map to a parent folder and a per-log folder. Book sources map to units or
 * nodes. Image paths go under resources/images, with a books or logs group, and preview paths go
 * under resources/previews. Every path is passed to makePath as an ordered list of segments, some
 * of which may be null ids.
 */
package com.galnodex.datamobile.toir.data.repositories

import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.extensions.makePath

abstract class BaseExchangePathRepository {

    // Папки операций

    protected fun getOperationLogUnloadDir(
        operationSource: ExchangeItemSource.OperationItem, outDirPath: String
    ): String {
        // For ToirRepairLog the segments are outDirPath, "toir", "repair_logs".
        return makePath(
            outDirPath, getOperationParentDir(operationSource), getOperationDir(operationSource)
        )
    }

    protected fun getOperationLogImageUnloadDir(
        operationSource: ExchangeItemSource.OperationItem,
        outDirPath: String,
        operationId: String? = null
    ): String {
        // operationId is the last segment and defaults to null, for callers that want the images
        // folder of the whole log type.
        return makePath(
            outDirPath,
            getOperationParentDir(operationSource),
            getOperationDir(operationSource),
            "images",
            operationId
        )
    }

    private fun getOperationParentDir(
        operationSource: ExchangeItemSource.OperationItem
    ): String {
        // All four operation log kinds share the "toir" parent folder, so only getOperationDir
        // tells them apart.
        return when (operationSource) {
            ExchangeItemSource.OperationItem.ToirChecklistLog -> "toir"
            ExchangeItemSource.OperationItem.ToirRepairLog -> "toir"
            ExchangeItemSource.OperationItem.ToirDefectLog -> "toir"
            ExchangeItemSource.OperationItem.ToirOperateLog -> "toir"
        }
    }

    // Утилиты

    protected fun getImageDirByImageSource(
        imageSource: ExchangeItemSource,
        rootDir: String,
        sourceId: String? = null,
        docId: String? = null
    ): String {
        // The throw branches below are reached only by a source that is neither a BookItem nor an
        // OperationItem.
        val isBookSource = imageSource is ExchangeItemSource.BookItem
        val isOperationSource = imageSource is ExchangeItemSource.OperationItem
        val groupSourceName =
            if (isBookSource) "books"
            else if (isOperationSource) "logs"
            else throw NoWhenBranchMatchedException()
        // For ToirDefectLog with docId "d1" and sourceId "s1", the segments are rootDir,
        // "resources", "images", "logs", "defect_logs", "d1", "s1"; for a book, docId is replaced
        // by null.
        return makePath(
            rootDir,
            "resources",
            "images",
            groupSourceName,
            getExchangeItemSourceName(imageSource),
            if (isBookSource) null else if (isOperationSource) docId else throw NoWhenBranchMatchedException(),
            sourceId
        )
    }

    protected fun getPreviewDirByImageSource(
        imageSource: ExchangeItemSource.BookItem,
        rootDir: String,
        sourceId: String? = null
    ): String {
        // Previews exist only for book sources, with no group or document segment: for UnitBook,
        // rootDir, "resources", "previews", "units", sourceId.
        return makePath(
            rootDir,
            "resources",
            "previews",
            getExchangeItemSourceName(imageSource),
            sourceId
        )
    }

    protected fun getExchangeItemSourceName(source: ExchangeItemSource): String {
        // The when has no else, so it must cover every subtype of ExchangeItemSource; the two
        // branches here handle both the book and the operation kinds.
        return when (source) {
            is ExchangeItemSource.BookItem -> getBookDir(source)
            is ExchangeItemSource.OperationItem -> getOperationDir(source)
        }
    }

    private fun getBookDir(source: ExchangeItemSource.BookItem): String {
        return when (source) {
            ExchangeItemSource.BookItem.UnitBook -> "units"
            ExchangeItemSource.BookItem.NodeBook -> "nodes"
        }
    }

    private fun getOperationDir(source: ExchangeItemSource.OperationItem): String {
        return when (source) {
            ExchangeItemSource.OperationItem.ToirChecklistLog -> "checklist_logs"
            ExchangeItemSource.OperationItem.ToirRepairLog -> "repair_logs"
            ExchangeItemSource.OperationItem.ToirOperateLog -> "operate_logs"
            ExchangeItemSource.OperationItem.ToirDefectLog -> "defect_logs"
        }
    }

}
