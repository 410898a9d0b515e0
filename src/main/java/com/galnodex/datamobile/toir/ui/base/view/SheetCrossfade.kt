/*
 * Fades over 100 ms between the old and new composable whenever the shared sheet content state is
 * set to a different lambda, then invokes whichever lambda is current.
 */
package com.galnodex.datamobile.toir.ui.base.view

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class SheetCrossfade(
  val sheetContent: MutableState<@Composable () -> Unit>
) {

  @Composable
  operator fun invoke() {

    Crossfade(
      targetState = sheetContent.value,
      animationSpec = tween(durationMillis = 100),
      label = "",
    ) { target -> target() }
  }
}
