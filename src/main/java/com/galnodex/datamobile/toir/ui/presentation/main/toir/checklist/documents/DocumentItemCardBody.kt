/*
 * Holds one checklist document so its card body can be emitted inside a column; the body is the
 * document's item content stretched to the column's full width.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistDoc

/**
 * Card body content for a single checklist document row.
 */
private class DocumentItemCardBody(
    private val document: ChecklistDoc,
) {
    @Composable
    fun ColumnScope.Content() {
        ChecklistDocItemContent(
            modifier = Modifier.fillMaxWidth(),
            doc = document,
        )
    }
}
