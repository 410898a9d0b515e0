/*
 * Builds one cell of a lazy grid of book progress cards: the index picks a book and its data from
 * the list, and gridSize, used as the column count, decides the padding that spaces the cells
 * apart.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.loadData

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.galnodex.component.theme.AppTheme

class BooksProgressGridItemContent(
    private val progressItems: List<Pair<LoadDataScreenState.BookElement, LoadDataScreenState.BookData>>,
    private val gridSize: Int,
) {
    @Composable
    operator fun LazyGridItemScope.invoke(index: Int) {
        val (book, data) = progressItems[index]
        // Every row after the first gets top padding: with gridSize 3, indices 0 to 2 get none and
        // index 3 onward do. gridSize must be positive, or the modulo below throws.
        val paddingStart = if (index >= gridSize) AppTheme.paddings.content.start else 0.dp
        // Only items outside the last column get end padding, which spaces each item from the item after it.
        val paddingEnd = if (index % gridSize != gridSize - 1) AppTheme.paddings.content.start else 0.dp

        BookProgressItemCard(
            modifier = Modifier
                .padding(top = paddingStart, end = paddingEnd)
                .height(150.dp),
            book = book,
            data = data,
        )
    }
}
