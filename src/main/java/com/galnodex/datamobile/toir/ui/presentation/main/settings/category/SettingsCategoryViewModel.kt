/*
 * Declares the view model contract for a settings category screen. It is initialized with a
 * category, loads and filters setting items, and saves edits through typed save overloads plus
 * list variants. It reports progress through the nested Event hierarchy. That hierarchy covers
 * settings loading, RFID Bluetooth device lookup with success, empty and failure outcomes,
 * payload-free notices that a particular setting changed, and sound list loading.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.category

import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.settings.SettingsItem
import com.galnodex.datamobile.toir.domain.entities.BluetoothDevice
import com.galnodex.datamobile.toir.ui.base.AppViewModel
import com.galnodex.datamobile.toir.ui.base.VMEvent

abstract class SettingsCategoryViewModel : AppViewModel<SettingsCategoryViewModel.Event>() {

  abstract var items: List<SettingsItem>

  abstract var categoryId: String?
  abstract var categoryName: String?
  abstract var filter: String?

  sealed class Event : VMEvent {
    // InProcess marks the start of a load, and Finished carries the resulting list.
    sealed class LoadSettings : Event() {
      data object InProcess : LoadSettings()
      class Finished(val settings: List<SettingsItem>) : LoadSettings()
    }

    sealed class RfidDevices : Event() {
      /**
       * Success holds the devices together with a selected device name that may be null, while
       * Empty is a separate outcome with no data.
       */
      sealed class Finished : RfidDevices() {
        data class Success(
          val devices: List<BluetoothDevice>,
          val selectedDeviceName: String?,
        ) : Finished()

        data object Empty : Finished()
      }

      class Failed(val failure: Failure) : RfidDevices()
    }

    // There is one payload-free object per setting whose change is announced separately to
    // observers.
    sealed class SettingChanged : Event() {
      data object ScannerVendor : SettingChanged()
      data object ScannerSettings : SettingChanged()
      data object RfidVendor : SettingChanged()
      data object PowerSavingMode : SettingChanged()
      data object RfidDeviceBtMac : SettingChanged()
      data object Language : SettingChanged()
    }

    sealed class Sounds : Event() {
      data object InProcess : Sounds()
      class Loaded(val sounds: List<String>?) : Sounds()
    }
  }

  abstract fun init(categoryId: String?, categoryName: String?)
  /**
   * searchValue defaults to null, which means no filter text is passed.
   */
  abstract fun loadSettings(searchValue: String? = null)
  abstract fun save(item: SettingsItem.Detail.StringItem, value: String?)
  abstract fun save(item: SettingsItem.Detail.IntItem, value: Int?)
  abstract fun save(item: SettingsItem.Detail.FloatItem, value: Float?)
  abstract fun save(item: SettingsItem.Detail.BooleanItem, value: Boolean)
  /**
   * selectedPosition is nullable, so a value can be saved without an accompanying index.
   */
  abstract fun <T> saveFromList(
    item: SettingsItem.Detail.ListItem<T>,
    value: T,
    selectedPosition: Int?
  )

  /**
   * Both values and selectedIndexes are nullable, so either may be absent.
   */
  abstract fun <T> saveFromMultiList(
    item: SettingsItem.Detail.MultiSelectListItem<T>,
    values: List<T>?,
    selectedIndexes: List<Int>?
  )


  abstract fun loadSounds()
  abstract fun reloadSettings()

  abstract fun loadRfidBluetoothDevices()


  abstract fun setIsLoggerEnabledSetting(value: Boolean)
  abstract fun setIsWriteNetworkLogSetting(value: Boolean)
  abstract fun setLoggerKeepDataInDaysSetting(value: Int?)
}
