/*
 * Renders the bottom snackbar host with the modifier and host state held at construction. It reads
 * the current snackbar parameters, which may be null, on each composition, so a change to that
 * state redraws the host.
 */
package com.galnodex.datamobile.toir.ui.base.view

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.galnodex.datamobile.toir.ui.base.SnackbarParams

internal class BottomSnackbarSlot(
  val snackbarModifier: Modifier,
  val bottomSnackbarHostState: SnackbarHostState,
  val snackbarParams: MutableState<SnackbarParams?>
) {

  @Composable
  operator fun invoke(it: SnackbarHostState) {
    BottomSnackbarHost(
      snackbarModifier,
      bottomSnackbarHostState,
      snackbarParams.value
    )
  }
}
