/*
 * Design-time preview of MediaPagerView at full size, with an empty media list and a pager state
 * whose page count is zero. It is written as an extension on PreviewHelper.PreviewHelperData.
 */
package com.galnodex.datamobile.toir.ui.presentation.mediaPager

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper

@Composable
@Preview
fun PreviewHelper.PreviewHelperData.MediaPagerViewPreview() {
    MediaPagerView(
        Modifier.fillMaxSize(),
        emptyList(),
        rememberPagerState { 0 },
    )
}
