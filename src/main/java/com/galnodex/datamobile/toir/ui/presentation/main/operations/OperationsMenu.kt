/*
 * Lists the operations menu entries and maps each one to its icon, title and hint through
 * exhaustive when expressions, so a new entry must be added to every mapping.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations

import androidx.annotation.DrawableRes
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.R

enum class OperationsMenu {
  RFID_SEARCH,
  SCANNER;

  @DrawableRes
  fun getIcon(): Int = when (this) {
    RFID_SEARCH -> R.drawable.icon_operations_rfid_search
    SCANNER -> R.drawable.icon_operations_scanner
  }

  /**
   * Title and subtitle resolve text through the given provider, while getIcon returns a bare
   * resource id and needs none.
   */
  fun titleValue(resourcesProvider: ResourcesProvider): String = resourcesProvider.getString(
    id = when (this) {
      RFID_SEARCH -> R.string.title_menu_rfid_search
      SCANNER -> R.string.title_menu_scanner
    }
  )

  fun subtitleValue(resourcesProvider: ResourcesProvider): String = resourcesProvider.getString(
    id = when (this) {
      RFID_SEARCH -> R.string.hint_menu_rfid_search
      SCANNER -> R.string.hint_menu_scanner
    }
  )

}
