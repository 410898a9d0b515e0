package com.galnodex.datamobile.toir.ui.presentation.main.toir

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.galnodex.datamobile.toir.theme.preview.PreviewHelper

/**
 * As with the node card, the single stored lambda is initialised once and shared by every preview
 * that shows the unit card.
 */
internal object ComposableSingletonsUnitCardViewKt {
  // Preview content: a full-width UnitCardView showing the sample unit.
  internal val lambda_1: @Composable PreviewHelper.PreviewHelperData.() -> Unit = {
    UnitCardView(
      modifier = Modifier.wrapContentSize().fillMaxWidth(),
      unit = previewUnit
    )
  }
}
