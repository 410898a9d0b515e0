/*
 * Provides a composable that builds a SettingsCategoryScreenStateImpl from the given starting
 * values and keeps that same instance across recompositions.
 */
@file:JvmName("SettingsCategoryScreenStateKt")

package com.galnodex.datamobile.toir.ui.presentation.main.settings.category

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberSettingsCategoryScreenState(
  screenState: SettingsCategoryScreenState.ContentState,
  categoryId: String? = null,
  categoryName: String? = null,
  searchFilter: String? = null,
): SettingsCategoryScreenStateImpl {
  // Remember has no keys, so after the first composition any new argument values are ignored.
  return remember {
    SettingsCategoryScreenStateImpl(
      initialScreenState = screenState,
      initialCategoryId = categoryId,
      initialCategoryName = categoryName,
      initialSearchFilter = searchFilter
    )
  }
}
