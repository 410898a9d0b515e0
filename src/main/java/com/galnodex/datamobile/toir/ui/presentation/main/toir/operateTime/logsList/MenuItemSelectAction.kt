package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList

import com.galnodex.datamobile.toir.data.models.toir.OperateLog
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.handler.OperateListActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.view.OperateListItemMenuItem

/**
 * Обработчик действий выбора пункта меню журнала наработки
 *
 * @property actionHandler Объект диспатчёр хранилища состояния экрана
 * @property operate Журнал наработки, для которого выполняем отправку действия
 */
internal class MenuItemSelectAction(
    private val actionHandler: OperateListActionHandler,
    private val operate: OperateLog
) : (OperateListItemMenuItem) -> Unit {

    /**
     * Вызов выполнения действия
     *
     * @param menuItem Пункт вызываемого меню журнала наработки
     */
    override fun invoke(menuItem: OperateListItemMenuItem) {
        // Отправка действия обработки события выбора пункта вызываемого меню
        actionHandler.handle(
            action = OperateListScreenAction.HandleMenuItemSelect(
                operate = operate,
                menuItem = menuItem
            )
        )
    }
}
