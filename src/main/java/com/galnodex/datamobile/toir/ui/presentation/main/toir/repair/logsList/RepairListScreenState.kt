package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList

import com.galnodex.datamobile.toir.data.models.toir.RepairDoc
import com.galnodex.datamobile.toir.domain.enums.DocListFilterStatus
import com.galnodex.datamobile.toir.ui.base.BaseScreenState

/**
 * Состояние экрана ремонтов.
 *
 * Описывает состояние UI: загрузка, фильтр, список ремонтов и др.
 */
abstract class RepairListScreenState : BaseScreenState() {
    /** Текущее состояние контента (загрузка/основной). */
    abstract val contentState: ContentState

    /** Фильтр ремонтов (статус). */
    abstract val filter: DocListFilterStatus

    /** Список ремонтов для отображения. */
    abstract val repairsList: List<RepairDoc>

    /** Идентификатор чек-листа (если экран открыт из чек-листа). */
    abstract val checklistLogId: String?

    /** Доступность меню в панели инструментов. */
    abstract val hasToolbarMenu: Boolean

    /** Доступность действия «Выгрузить все». */
    abstract val canUnloadAll: Boolean

    /** Обновить список ремонтов. */
    abstract fun updateRepairsList(repairsList: List<RepairDoc>)

    /** Обновить фильтр ремонтов. */
    abstract fun updateFiler(filter: DocListFilterStatus)

    /** Установить состояние контента в загрузку. */
    abstract fun setContentStateLoading()

    /** Установить состояние контента в основной. */
    abstract fun setContentStateUsual()

    /** Состояния контента экрана ремонтов. */
    enum class ContentState(val id: Int) {
        // The ids are set explicitly instead of using ordinal, so reordering the constants keeps
        // LOADING at 0 and CONTENT at 1.
        LOADING(0),
        CONTENT(1)
    }
}

/**
 * Starts LOADING with an empty list; checklistLogId must always be passed, even when null.
 */
fun createRepairListScreenState(
    contentState: RepairListScreenState.ContentState = RepairListScreenState.ContentState.LOADING,
    checklistLogId: String?,
    repairsList: List<RepairDoc> = listOf()
): RepairListScreenState =
    RepairListScreenStateImpl(
        checklistLogId = checklistLogId,
        initialContentState = contentState,
        initialRepairsList = repairsList
    )
