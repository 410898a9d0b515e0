/*
 * Defines the contract for the settings category screen's observable state. It covers the category
 * identity, a loading or usual content mode, the setting items, a search value and optional sound
 * state. Implementations back these with Compose state, so composables that read them recompose on
 * change. The abstract methods are how callers switch mode and replace data.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.category

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.galnodex.datamobile.toir.data.models.settings.SettingsItem
import com.galnodex.datamobile.toir.ui.base.BaseScreenState

abstract class SettingsCategoryScreenState : BaseScreenState() {

  abstract val categoryId: String?
  abstract val categoryName: String?
  abstract val contentState: ContentState
  /**
   * Exposed as a snapshot list, so observers react to changes in its elements rather than to
   * reassignment of the property.
   */
  abstract val settings: SnapshotStateList<SettingsItem>
  abstract val searchValue: MutableState<String?>
  abstract val soundsState: SoundsState?

  class SoundsState(
    initialState: ContentState,
    initialSounds: List<String>? = null
  ) {
    // Both fields are snapshot-backed, so changing either one recomposes readers without replacing
    // the SoundsState object.
    var state by mutableStateOf(initialState)
    var sounds by mutableStateOf(initialSounds)
  }

  enum class ContentState(val id: Int) {
    USUAL(0),
    LOADING(1)
  }

  abstract fun setLoadingState()
  abstract fun setUsualState()
  abstract fun updateSettings(list: List<SettingsItem>)
  abstract fun updateSoundsState(value: SoundsState?)
  abstract fun updateSearchValue(value: String?)
}
