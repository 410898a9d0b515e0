/*
 * Implements the screen state contract with Compose snapshot state. Scalar fields are delegated to
 * mutableStateOf. Settings and searchValue are held as containers whose contents change in place.
 * soundsState starts as null whatever the constructor receives, and only updateSoundsState sets
 * it.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.category

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.galnodex.datamobile.toir.data.models.settings.SettingsItem

class SettingsCategoryScreenStateImpl(
  initialScreenState: ContentState,
  initialCategoryId: String? = null,
  initialCategoryName: String? = null,
  initialSearchFilter: String? = null,
) : SettingsCategoryScreenState() {

  override var soundsState: SoundsState? by mutableStateOf(null)
  /**
   * The list instance is kept for the object's lifetime, and updateSettings mutates it in place so
   * holders of this reference see the new items.
   */
  override var settings: SnapshotStateList<SettingsItem> = mutableStateListOf()
  override var contentState: ContentState by mutableStateOf(initialScreenState)
  override var categoryId: String? by mutableStateOf(initialCategoryId)
  override var categoryName: String? by mutableStateOf(initialCategoryName)
  override var searchValue: MutableState<String?> = mutableStateOf(initialSearchFilter)

  override fun setLoadingState() {
    contentState = ContentState.LOADING
  }

  override fun setUsualState() {
    contentState = ContentState.USUAL
  }

  /**
   * Clearing and then adding replaces the whole contents, and an empty input leaves the list
   * empty. These are two separate snapshot writes, not one.
   */
  override fun updateSettings(list: List<SettingsItem>) {
    settings.clear()
    settings.addAll(list)
  }

  override fun updateSoundsState(value: SoundsState?) {
    soundsState = value
  }

  override fun updateSearchValue(value: String?) {
    // Writes through the held MutableState instead of replacing it, so anyone holding that same
    // object sees the new value.
    searchValue.value = value
  }
}
