/*
 * Copies the bottom sheet state's current content into the shared sheet content state and puts an
 * empty composable in its place when it is null, so the copied value is never null.
 */
package com.galnodex.datamobile.toir.ui.base.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class SheetContentSyncer(
  val sheetContent: MutableState<@Composable () -> Unit>,
  val contentBottomSheetState: ContentBottomSheetState
) {

  suspend operator fun invoke(scope: CoroutineScope) {
    sheetContent.value = contentBottomSheetState.sheetContent.value ?: {}
  }
}
