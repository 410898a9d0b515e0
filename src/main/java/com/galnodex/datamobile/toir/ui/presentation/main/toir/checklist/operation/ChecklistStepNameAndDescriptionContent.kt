/*
 * Composable that shows a checklist step's name as a full-width title and its description as a
 * hint below it, with a title spacer between them. It is declared on ColumnScope, so it is placed
 * inside a Column and the three elements stack vertically.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.element.divider.TitleSpacer
import com.galnodex.component.ui.element.text.HintText
import com.galnodex.component.ui.element.text.TitleText
import com.galnodex.datamobile.toir.R

@Composable
internal fun ColumnScope.ChecklistStepNameAndDescriptionContent(
    name: String?,
    description: String?
) {
    // A null name falls back to a string resource read from LocalResources.current. Only the title
    // gets the theme's top content padding.
    TitleText(
        text = name
            ?: LocalResources.current.getString(R.string.title_checklist_step_description_value),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = AppTheme.paddings.content.top),
    )
    TitleSpacer()
    // A null description becomes an empty string, so the hint is still composed rather than left
    // out.
    HintText(
        text = description ?: "",
        modifier = Modifier.fillMaxWidth()
    )
}
