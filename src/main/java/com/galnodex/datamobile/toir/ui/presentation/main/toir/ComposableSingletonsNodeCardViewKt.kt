package com.galnodex.datamobile.toir.ui.presentation.main.toir

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.galnodex.datamobile.toir.theme.preview.PreviewHelper

/**
 * The object's val is created once, so every preview that references this content reuses the same
 * lambda instead of building a new one.
 */
internal object ComposableSingletonsNodeCardViewKt {
  // Preview content: a full-width NodeCardView showing the sample node.
  internal val lambda_1: @Composable PreviewHelper.PreviewHelperData.() -> Unit = {
    NodeCardView(
      modifier = Modifier.wrapContentSize().fillMaxWidth(),
      node = previewNode
    )
  }
}
