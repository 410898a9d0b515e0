/*
 * Draws the app top bar below the status bar, at least the theme's toolbar height tall, and draws
 * nothing when the toolbar state reports it is not visible.
 */
package com.galnodex.datamobile.toir.ui.base.view

import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galnodex.component.theme.AppTheme
import com.galnodex.datamobile.toir.ui.base.AppToolbarState

internal class AppScaffoldTopBar(
  val toolbarState: AppToolbarState
) {

  @Composable
  operator fun invoke() {
    if (toolbarState.isVisible) {
      AppTopBar(
        Modifier
          .statusBarsPadding()
          .sizeIn(minHeight = AppTheme.sizes.toolbarHeight),
        toolbarState
      )
    }
  }
}
