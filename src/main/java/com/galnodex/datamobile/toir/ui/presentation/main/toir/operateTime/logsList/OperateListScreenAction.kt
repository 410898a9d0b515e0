package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList

import com.galnodex.datamobile.toir.data.models.toir.OperateLog
import com.galnodex.datamobile.toir.data.models.toir.OperatePhoto
import com.galnodex.datamobile.toir.domain.enums.DocListFilterStatus
import com.galnodex.datamobile.toir.ui.base.ScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.view.OperateListItemMenuItem

/**
 * Because the class is sealed, every action is listed here, and an exhaustive when over
 * OperateListScreenAction fails to compile until a newly added subtype is handled. Parameterless
 * actions are data objects, so each has one instance and a readable toString; the rest are data
 * classes that compare by their fields. Several actions come in pairs that differ in payload:
 * RequestOpenOperate carries the whole OperateLog, while OpenOperate carries only its id string.
 * ShowConfirmToUnloadPhotos and UnloadPhotos both carry the photo list, so the list shown for
 * confirmation has to be passed on again for the unload. An empty list is not rejected at this
 * level.
 */
sealed class OperateListScreenAction : ScreenAction {
    /**
     * Действие инициализации состояния экрана.
     */
    data object Init : OperateListScreenAction()

    /**
     * Действие запроса на обновление списка логов операций
     */
    data object RefreshOperateLogs : OperateListScreenAction()

    /**
     * Действие на запрос открытой диалога с опциями для фильтра списка
     */
    data object ShowSelectFilter : OperateListScreenAction()

    /**
     * Действие открытия диалога с опциями для меню на тулбар
     */
    data object ShowToolbarMenuOptions : OperateListScreenAction()

    /**
     * Действие на изменение статуса фильтра списка логов операций
     * @property filter Новый статус фильтра
     */
    data class ChangeFilter(
        val filter: DocListFilterStatus
    ) : OperateListScreenAction()

    /**
     * Действие открытия операций по его guid для просмотра
     * @param id guid операции который надо показать
     */
    data class OpenOperate(val id: String) : OperateListScreenAction()

    /**
     * Действие запроса на открытие лога операции
     * @param operate Лог операции
     */
    data class RequestOpenOperate(val operate: OperateLog) :
        OperateListScreenAction()

    /**
     * Действие на показ диалога подтверждения удаления лога операции
     * @param operate Лог операции
     */
    data class ShowConfirmToDeleteOperate(val operate: OperateLog) :
        OperateListScreenAction()

    /**
     * Действие выбора пункта меню по элементу
     * @param operate Лог операции
     * @param menuItem Выбранный пункт меню
     */
    data class HandleMenuItemSelect(
        val operate: OperateLog, val menuItem: OperateListItemMenuItem
    ) : OperateListScreenAction()

    /**
     * Действие на показ диалогового окна подтверждения на выгрузку всех операций
     */
    data object ShowConfirmToUnloadAllOperates : OperateListScreenAction()

    /**
     * Действие на полную выгрузку всех операций
     */
    data object UnloadAll : OperateListScreenAction()

    /**
     * Действие на запрос удаления операции
     * @param operate Лог операции
     */
    data class DeleteOperate(val operate: OperateLog) : OperateListScreenAction()

    /**
     * Действие на запрос удаления всех операций
     */
    data object DeleteAll : OperateListScreenAction()

    /**
     * Действие на показ диалога подтверждения удаления всех операций
     */
    data object ShowConfirmToDeleteAllOperateLogs : OperateListScreenAction()

    /**
     * Действие на запрос перехода на экран с созданием новой операции
     */
    data object NavigateCreateNewOperate : OperateListScreenAction()

    /**
     * Действие на запрос открытия экрана с созданием новой операции
     */
    data object RequestNavigateCreateNewOperate : OperateListScreenAction()

    /**
     * Действие на показ диалогового окна подтверждения на выгрузку фото операций
     */
    data class ShowConfirmToUnloadPhotos(val photos: List<OperatePhoto>) :
        OperateListScreenAction()

    /**
     * Действие на выгрузку всех фото операций
     */
    data class UnloadPhotos(val photos: List<OperatePhoto>) : OperateListScreenAction()

    /** Действие по нажатию кнопки "назад"
     */
    data object HandleBackPressed : OperateListScreenAction()
}
