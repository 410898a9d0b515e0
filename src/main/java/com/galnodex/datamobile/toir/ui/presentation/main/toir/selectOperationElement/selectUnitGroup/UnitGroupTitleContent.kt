/*
 * Shows a unit group's name as a full-width title text. Because invoke is an extension on
 * ColumnScope, it can only be called with a ColumnScope receiver, such as inside a Column.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnitGroup

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galnodex.component.ui.element.text.TitleText
import com.galnodex.datamobile.toir.data.models.toir.UnitGroup

/**
 * Класс, отображающий заголовок элемента списка.
 * @property item группа объектов, отображаемая в заголовке элемента списка
 */
internal class UnitGroupTitleContent(
    private val item: UnitGroup
) {
    @Composable
    operator fun ColumnScope.invoke() {
        TitleText(
            text = item.name,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
