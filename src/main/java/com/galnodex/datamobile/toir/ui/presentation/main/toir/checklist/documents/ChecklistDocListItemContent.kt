/*
 * Renders one row of a paged checklist document list: the document at the given index is looked up
 * in the paging items, drawn as a full-width view wired to the click callback, then followed by a
 * spacer sized by the theme.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems

import com.galnodex.component.theme.AppTheme
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistDoc

/**
 * Lazy item content for checklist documents list.
 */
internal class ChecklistDocListItemContent(
    private val lazyItems: LazyPagingItems<ChecklistDoc>,
    private val onDocClick: (ChecklistDoc) -> Unit
) {
    @Composable
    fun LazyItemScope.Item(index: Int){
        // Indexing LazyPagingItems yields null for a placeholder that is not loaded yet; such a
        // row emits nothing, not even the spacer.
        lazyItems[index]?.let { doc ->
            DocumentItemView(
                modifier = Modifier.fillMaxWidth(),
                doc = doc,
                onDocClick = onDocClick,
            )
            Spacer(modifier = Modifier.height(AppTheme.sizes.listSpacer))
        }
    }
}
