package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents

import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistDoc
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistPhoto
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistDocListFilterStatus
import com.galnodex.datamobile.toir.ui.base.ScreenAction

/**
 * Sealed, so a `when` used as an expression over these actions must cover every subclass; adding
 * an action makes such handlers fail to compile until they handle it.
 */
sealed class ChecklistDocumentsScreenAction : ScreenAction {

    /** Инициализация **/
    data object Init : ChecklistDocumentsScreenAction()

    /** Открыть документ для редактирования **/
    data class OpenDoc(val id: String) : ChecklistDocumentsScreenAction()

    /** Запрос на открытие документа для редактирования **/
    data class RequestOpenDoc(val doc: ChecklistDoc) : ChecklistDocumentsScreenAction()

    /** Запрос на выгрузку документа **/
    data class RequestUnloadDoc(val doc: ChecklistDoc, val needCompleteOnFail: Boolean) : ChecklistDocumentsScreenAction()

    /** Выбрать фильтр для списка документов **/
    data class SetFilter(val filter: ChecklistDocListFilterStatus) : ChecklistDocumentsScreenAction()

    /** Показать диалог выбора фильтра **/
    data object ShowSelectFilter : ChecklistDocumentsScreenAction()

    /**
     * Carries no data, so any state the next step depends on has to be held outside the action.
     */
    data object PerformNextStep : ChecklistDocumentsScreenAction()

    data class UnloadPhotos(val photos: List<ChecklistPhoto>) : ChecklistDocumentsScreenAction()

    /**
     * Takes the whole document rather than an id, unlike OpenDoc.
     */
    data class SetCompletedDocStatus(val doc: ChecklistDoc) : ChecklistDocumentsScreenAction()

    /**
     * Pairs the document with the unload failure so both reach the handler in one action.
     */
    data class ShowCommitCompleteUnloadDoc(val doc: ChecklistDoc, val failure: Failure) :
        ChecklistDocumentsScreenAction()

    /**
     * Запрос на выгрузку нескольких документов
     * @param docs список документов
     */
    data class RequestUnloadDocs(val docs: List<ChecklistDoc>) : ChecklistDocumentsScreenAction()

    /**
     *  Дополнительное событие для отображения диалога подтверждения перед выгрузкой
     *  нескольких документов
     */
    data class ShowUnloadCompletedDocs(val docs: List<ChecklistDoc>) : ChecklistDocumentsScreenAction()

    /**
     *  Запрос на выгрузку всех выполненных документов
     */
    data object RequestUnloadAllCompletedDocs: ChecklistDocumentsScreenAction()

    /**
     *  Дополнительное событие для отображения диалога подтверждения перед выгрузкой фотографий
     *  для документов
     */
    data class ShowConfirmToUnloadPhotos(val photos: List<ChecklistPhoto>) : ChecklistDocumentsScreenAction()
}
