/*
 * Fills a lazy grid with one checkable chip for each ToirElementFilter entry, in declaration
 * order. Tapping a chip writes that entry into the shared selectedItem state. Because each chip
 * reads that state, they recompose and only the selected one appears checked. A commit handler
 * given the same state instance can then read the choice.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.handler

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.ui.element.chip.AppChip
import com.galnodex.datamobile.toir.domain.enums.toir.ToirElementFilter

/**
 * Билдер [LazyGridScope] для построения слотов чипов фильтра по типу элемента ТОиР
 */
class SelectToirElementFilterItems (
    val selectedItem: MutableState<ToirElementFilter>,
    val resourcesProvider: ResourcesProvider
) : (LazyGridScope) -> Unit {

    override fun invoke(scope: LazyGridScope) {
        with(scope) {
            // Taken from entries, so any new filter value gets a chip automatically.
            items(
                items = ToirElementFilter.entries.toTypedArray()
            ) {
                // The onClick lambda is remembered per entry, so each chip keeps the same instance
                // across recompositions. Tapping the chip that is already selected keeps it
                // selected. There is no way to clear the selection.
                AppChip(
                    modifier = Modifier
                        .padding(4.dp),
                    text = it.stringValue(resourcesProvider),
                    style = AppTheme.style.chip.checkable(selectedItem.value == it),
                    isClickable = true,
                    onClick = remember(it) { { selectedItem.value = it } }
                )
            }
        }
    }

}
