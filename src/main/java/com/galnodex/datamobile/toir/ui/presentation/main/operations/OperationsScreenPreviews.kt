/*
 * Holds Compose preview lambdas: the full screen built from preview state and view model, the same
 * screen inside the app scaffold, and one scanner row drawn with a separator.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper
import com.galnodex.datamobile.toir.ui.base.view.AppScaffold

object OperationsScreenPreviews {
  @JvmField
  val operationsScreenPreview: @Composable () -> Unit = {
    val state = getPreviewScreenState()
    OperationsScreen(
      model = getPreviewViewModel(),
      state = state
    )
  }

  @JvmField
  val scaffoldedOperationsScreenPreview: @Composable PreviewHelper.PreviewHelperData.() -> Unit = {
    AppScaffold(content = operationsScreenPreview)
  }

  @JvmField
  val operationItemPreview: @Composable PreviewHelper.PreviewHelperData.() -> Unit = {
    OperationItem(
      modifier = Modifier.fillMaxWidth(),
      item = OperationDataItem(
        icon = R.drawable.icon_operations_scanner,
        type = OperationsMenu.SCANNER
      ),
      onClick = {},
      withSeparator = true
    )
  }
}
