package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList

import com.galnodex.datamobile.toir.data.models.toir.DefectLog
import com.galnodex.datamobile.toir.domain.enums.DocListFilterStatus
import com.galnodex.datamobile.toir.ui.base.BaseScreenState

/** Состояние экрана списка дефектов */
abstract class DefectListScreenState : BaseScreenState() {
    /** ID журнала чек-листа */
    abstract val checklistLogId: String?

    /** Состояние контейнера со списком документов */
    abstract val contentState: ContentState

    /** Список дефектов */
    abstract val defectsList: List<DefectLog>

    /** Фильтр по статусу документа */
    abstract val filter: DocListFilterStatus

    /** Флаг, указывающий, что можно выгрузить все документы */
    abstract val canUnloadAll: Boolean

    /** Флаг, указывающий, что список не пуст и ID журнала чек-листа не задан */
    abstract val hasToolbarMenu: Boolean

    /** Устанавливает состояние контейнера контента в [ContentState.LOADING] */
    abstract fun setLoadingContentState()

    /** Устанавливает состояние контейнера контента в [ContentState.CONTENT] */
    abstract fun setUsualContentState()

    /** Обновляет список дефектов */
    abstract fun updateDefectsList(defectsList: List<DefectLog>)

    /** Обновляет фильтр */
    abstract fun updateFilter(filter: DocListFilterStatus)

    /** Состояние контейнера контента */
    enum class ContentState(val id: Int) {
        /** Состояние загрузки */
        LOADING(0),
        /** Нормальное состояние */
        CONTENT(1)
    }
}
