/*
 * Turns a filter button click into the ShowSelectFilter screen action and sends it to the action
 * handler. Because it is a () -> Unit, it can be passed directly as an onClick callback.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnitGroup

import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnitGroup.handler.SelectUnitGroupActionHandler

/**
 * Обработчик нажатия кнопки фильтра.
 * @property actionHandler обработчик действий экрана
 */
internal class ShowSelectFilterClick(
    private val actionHandler: SelectUnitGroupActionHandler,
) : () -> Unit {
    override fun invoke() {
        actionHandler.handle(SelectUnitGroupScreenAction.ShowSelectFilter)
    }
}
