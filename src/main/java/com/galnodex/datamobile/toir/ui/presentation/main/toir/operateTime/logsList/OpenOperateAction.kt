package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList

import com.galnodex.datamobile.toir.data.models.toir.OperateLog
import com.galnodex.datamobile.toir.domain.enums.DocListFilterStatus
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.handler.OperateListActionHandler

/**
 * Обработчик действий открытия журнала наработки
 *
 * @property screenState Состояние экрана
 * @property actionHandler Объект диспатчёр хранилища состояния экрана
 * @property operate Журнал наработки, для которого выполняем отправку действия
 */
internal class OpenOperateAction(
    private val screenState: OperateListScreenState,
    private val actionHandler: OperateListActionHandler,
    private val operate: OperateLog
) : () -> Unit {

    /**
     * Вызов выполнения действия
     */
    override fun invoke() {
        // Если выбран фильтр журналов «в работе»:
        if (screenState.filter == DocListFilterStatus.IN_WORK) {
            // Отправка запроса на открытие журнала наработки
            actionHandler.handle(
                action = OperateListScreenAction.RequestOpenOperate(operate)
            )
        }
    }
}
