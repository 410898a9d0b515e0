package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnitGroup

import com.galnodex.datamobile.toir.data.models.toir.UnitGroup
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnitGroup.handler.SelectUnitGroupActionHandler

/**
 * Обработчик нажатия на элемент списка.
 * @property actionHandler обработчик действий экрана
 * @property unitGroup выбранный элемент списка
 */
internal class SelectUnitGroupItemClick(
    private val actionHandler: SelectUnitGroupActionHandler,
    private val unitGroup: UnitGroup
) : () -> Unit {
    /**
     * The group is fixed when this instance is built, so a click always reports that group to the
     * screen action handler.
     */
    override fun invoke() {
        actionHandler.handle(SelectUnitGroupScreenAction.SelectUnitGroupItem(unitGroup))
    }
}
