/*
 * Supplies a lazy list item that shows the paging load indicator across the full width.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galnodex.component.ui.element.indicator.PagingLoadDataIndicator

// Loading indicator item shown while the next page is loaded.
internal object ChecklistDocumentsPagingIndicatorItem {
    /**
     * The LazyItemScope receiver lets this lambda be passed directly as the content of a lazy list
     * item.
     */
    val content: @Composable LazyItemScope.() -> Unit = {
        PagingLoadDataIndicator(Modifier.fillMaxWidth())
    }
}
