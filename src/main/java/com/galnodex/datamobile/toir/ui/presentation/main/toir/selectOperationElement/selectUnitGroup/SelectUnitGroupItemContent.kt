/*
 * Renders one row of the paged unit-group list. It reads the item at the given index, draws it
 * full width with a click handler bound to that item, and adds a themed spacer below it.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnitGroup

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import com.galnodex.component.theme.AppTheme
import com.galnodex.datamobile.toir.data.models.toir.UnitGroup
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnitGroup.handler.SelectUnitGroupActionHandler

/**
 * Класс, отображающий содержимое элемента списка.
 * @property lazyItems элементы списка групп объектов
 * @property actionHandler обработчик действий экрана
 */
internal class SelectUnitGroupItemContent(
    private val lazyItems: LazyPagingItems<UnitGroup>,
    private val actionHandler: SelectUnitGroupActionHandler
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // Indexing LazyPagingItems returns null while the item at that position is still a
        // placeholder, and then neither the row nor its spacer is drawn. The read also lets the
        // paging library load pages near this index.
        lazyItems[index]?.let {
            UnitGroupItem(Modifier.fillMaxWidth(),
                it,
                SelectUnitGroupItemClick(actionHandler, it)
            )

            // The spacer sits inside the let block, so a gap appears only after a row that was
            // drawn.
            Spacer(Modifier.height(AppTheme.sizes.listSpacer))
        }
    }
}
