/*
 * Fills a lazy list with one clickable row per value, each showing the text from textItem above a
 * 1dp divider. A click stores the row's index in the optional selection state and passes index and
 * value to the optional onSelect callback. It then runs every validator on that value and writes a
 * BottomSheetData into dataState. Because validators run in list order, the sheet ends up showing
 * the last validator's outcome. With no validators, or an empty validator list, dataState is left
 * as it was.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galnodex.component.ui.element.divider.LineDivider
import com.galnodex.component.ui.element.text.AppText
import com.galnodex.component.utils.Validator

class ListBottomSheetLazyContent<V>(
    private val values: List<V>,
    private val selectedItemPositionState: MutableState<Int?>?,
    private val onSelect: ((Int, V) -> Unit)? = null,
    private val validators: List<Validator<V>>? = null,
    private val dataState: MutableState<BottomSheetData>,
    private val textItem: (Int, V) -> String,
) :
    (LazyListScope) -> Unit {

    override fun invoke(list: LazyListScope) {
        list.itemsIndexed(values) { index: Int, item: V ->
            Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // With a null selection state the position is not tracked; otherwise a
                        // click on the third row stores 2.
                        selectedItemPositionState?.value = index
                        // values[index] is the same element as item here, because index comes from
                        // itemsIndexed over values.
                        onSelect?.invoke(index, values[index])
                        // Each validator's result overwrites the sheet state in turn
                        validators?.forEach { validator ->
                            val result = validator.validate(values[index])
                            // Maps the validator's state to the sheet's state: SUCCESS carries no
                            // message, while WARNING and ERROR copy result.error.
                            dataState.value = when (result.state) {
                                Validator.ValidateResultState.SUCCESS -> BottomSheetData(
                                    BottomSheetDataState.SUCCESS
                                )

                                Validator.ValidateResultState.WARNING -> BottomSheetData(
                                    BottomSheetDataState.WARNING,
                                    result.error
                                )

                                Validator.ValidateResultState.ERROR -> BottomSheetData(
                                    BottomSheetDataState.ERROR,
                                    result.error
                                )
                            }
                        }
                    }) {
                // The row label comes from textItem, so callers choose how each value is shown.
                AppText(
                    text = textItem.invoke(index, item), modifier = Modifier.padding(top = 8.dp, bottom = 8.dp)
                )
                LineDivider(modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth())
            }
        }
    }
}
