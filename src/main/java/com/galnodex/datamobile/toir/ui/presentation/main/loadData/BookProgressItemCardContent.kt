/*
 * Draws the body of one book's load-progress card in a column: the element's title at the top, an
 * error icon beside it when the book data holds a failure, and the loaded quantity in a chip
 * pushed to the bottom. The same failure check also picks the chip's style, and tapping the icon
 * sends a ShowBookError action to the action handler.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.loadData

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.element.chip.AppChip
import com.galnodex.component.ui.element.chip.ChipSize
import com.galnodex.component.ui.element.icon.RoundErrorIcon
import com.galnodex.component.ui.element.text.TitleText
import com.galnodex.datamobile.toir.ui.presentation.main.loadData.handler.LoadDataActionHandler

import java.text.NumberFormat

class BookProgressItemCardContent(
    private val data: LoadDataScreenState.BookData,
    private val element: LoadDataScreenState.BookElement,
    private val actionHandler: LoadDataActionHandler,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Header
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Weight 1 lets the title take all the width left after the icon, so a long title
                // is cut to two lines with an ellipsis instead of pushing the icon out of the row.
                TitleText(
                    text = element.stringValue(LocalResources.current),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.weight(1f)
                )
                if (data.failure != null) {
                    Spacer(modifier = Modifier.width(4.dp))
                    // The action carries both the element and its data, so the handler receives
                    // the book together with its failure.
                    RoundErrorIcon(onClick = {
                        actionHandler.handle(
                            LoadDataScreenAction.ShowBookError(element, data)
                        )
                    })
                }
            }
            // Loaded quantity chip, pushed to the bottom
            Spacer(modifier = Modifier.weight(1f))
            // The count is formatted with the device's default locale, so 12345 shows as 12,345 in
            // an English locale; a book with a failure gets the negative chip style, any other the
            // gray one.
            AppChip(
                text = NumberFormat.getNumberInstance().format(data.qtyLoaded),
                style = if (data.failure == null)
                    AppTheme.style.chip.gray(size = ChipSize.SMALL)
                else
                    AppTheme.style.chip.negative(size = ChipSize.SMALL),
                isSingleLine = true
            )
        }
    }
}
