/*
 * Compose previews show one measure item and the whole measure book screen in light and dark
 * themes. The screen runs on an anonymous view model, and the file also holds a shared
 * loading-indicator list item.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.measure

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.paging.PagingData

import com.galnodex.component.ui.element.indicator.PagingLoadDataIndicator
import com.galnodex.datamobile.toir.data.models.toir.Measure
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper

import kotlinx.coroutines.flow.Flow

/**
 * Shows a single item at full width, built from preview measure 1.
 */
@PreviewLightDark
@Composable
private fun PreviewMeasureBookItem() {
    AppThemePreview {
        MeasureBookItem(
            Modifier.fillMaxWidth(),
            getPreviewMeasure(1)
        )
    }
}

@PreviewLightDark
@Composable
private fun PreviewMeasureBookScreen() {
    AppThemePreview {
        // An anonymous subclass stands in for the repository-backed view model: search does
        // nothing, and the list is a fixed pager of two preview measures, so the screen renders
        // without a database.
        val fakeViewModel = object : MeasureBookViewModel() {
            override fun onSearchText(searchText: String?) {}

            override val measuresPagerFlow: Flow<PagingData<Measure>> =
                PreviewHelper.getPagerAdapter(listOf(getPreviewMeasure(1), getPreviewMeasure(2))).flow
        }

        MeasureBookScreen(fakeViewModel)
    }
}

// List item with the loading indicator for the measures list.
internal val MeasuresLoadIndicatorItem: @Composable LazyItemScope.() -> Unit = {
    PagingLoadDataIndicator(
        modifier = Modifier.fillMaxWidth()
    )
}
