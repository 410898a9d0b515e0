package com.galnodex.datamobile.toir.ui.presentation.main.books.material

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.PagingData
import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.component.ui.element.indicator.PagingLoadDataIndicator
import com.galnodex.datamobile.toir.data.models.toir.Material
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper
import kotlinx.coroutines.flow.Flow

object `ComposableSingletons$MaterialBookScreenKt` {
  /**
   * Kept in an object so every use shares one lambda instance rather than a new one per call.
   */
  internal var `lambda-1`: @Composable LazyItemScope.() -> Unit = {
      PagingLoadDataIndicator(Modifier.fillMaxWidth())
  }
    /**
     * Only this object can replace the lambda.
     */
    private set
  internal var `lambda-2`: @Composable PreviewHelper.PreviewHelperData.() -> Unit = {
      // Preview with a stub view model that serves two sample materials
      MaterialBookScreen(
          false,
          object : MaterialBookViewModel() {
              // No overrides, so the preview renders with the base screen state.
              override val screenState = object : MaterialBookScreenState() {}

              // A fixed two-item list; search and scans never change what the preview shows.
              override val materialPagerFlow: Flow<PagingData<Material>> = PreviewHelper.getPagerAdapter(
                  listOf(getPreviewMaterial(1), getPreviewMaterial(2))
              ).flow

              // Scans are ignored in the preview.
              override fun onBarcodeScanned(barcodeData: BarcodeData) {}

              override fun onSearchTextChanged(searchText: String?) {}
          }
      )
  }
    private set
  /**
   * Click does nothing here; the item is only drawn.
   */
  internal var `lambda-3`: @Composable PreviewHelper.PreviewHelperData.() -> Unit = {
      MaterialBookItem(
          modifier = Modifier.fillMaxWidth(),
          material = Material(null, "", "Материал"),
          onClick = {
              // no-op
          }
      )
  }
    private set
}
