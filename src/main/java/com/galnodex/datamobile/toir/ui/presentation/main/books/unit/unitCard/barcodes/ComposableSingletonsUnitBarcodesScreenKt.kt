package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.barcodes

import androidx.compose.runtime.Composable
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper
import com.galnodex.datamobile.toir.ui.base.view.AppScaffold
import com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.barcodes.UnitBarcodesScreenState.ScreenState.Loaded
import com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.barcodes.UnitBarcodesScreenState.ScreenState.Loading

// Preview contents of the barcodes screen: loaded, empty and loading states.
object `ComposableSingletons$UnitBarcodesScreenKt` {
  internal val lambda_1: @Composable () -> Unit = {
    UnitBarcodesScreen("unitId", previewViewModel,
        getPreviewScreenState(Loaded(previewUnitBarcodes)))
  }

  /**
   * Wraps the loaded preview in AppScaffold. The PreviewHelperData receiver is not read here.
   * lambda_4 and lambda_6 do the same for the other two states.
   */
  internal val lambda_2: @Composable PreviewHelper.PreviewHelperData.() -> Unit = {
    AppScaffold { lambda_1() }
  }

  /**
   * Loaded with an empty list rather than Loading, so the screen's no-barcodes case is previewed
   * apart from the loading one.
   */
  internal val lambda_3: @Composable () -> Unit = {
    UnitBarcodesScreen("unitId", previewViewModel, getPreviewScreenState(Loaded(emptyList())))
  }

  internal val lambda_4: @Composable PreviewHelper.PreviewHelperData.() -> Unit = {
    AppScaffold { lambda_3() }
  }

  internal val lambda_5: @Composable () -> Unit = {
    UnitBarcodesScreen("unitId", previewViewModel, getPreviewScreenState(Loading))
  }

  internal val lambda_6: @Composable PreviewHelper.PreviewHelperData.() -> Unit = {
    AppScaffold { lambda_5() }
  }
}
