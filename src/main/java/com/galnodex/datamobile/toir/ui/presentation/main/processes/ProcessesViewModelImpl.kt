/*
 * Builds the processes menu from licence state inside launchOnMain. The licence check runs within
 * withIo, and the sorted list is then sent to the screen as one ItemsLoaded event.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.processes

import com.galnodex.datamobile.toir.data.providers.LicenseProvider
import com.galnodex.datamobile.toir.domain.enums.AppMenuItem

class ProcessesViewModelImpl(private val licenseProvider: LicenseProvider) : ProcessesViewModel() {

    override fun init() {
        loadItems()
    }

    private fun loadItems() {
        launchOnMain {
            val items = withIo {
                val items = mutableListOf<AppMenuItem>()
                // Processes are offered only with a valid licence or in demo mode
                if (licenseProvider.isAvailable() || licenseProvider.isDemoMode()) {
                    items.add(AppMenuItem.CHECKLIST)
                    items.add(AppMenuItem.REPAIR)
                    items.add(AppMenuItem.DEFECT)
                    items.add(AppMenuItem.OPERATE_TIME)
                }
                // Sorting by priority sets the display order whatever the add order. Without a
                // licence or demo mode the list stays empty, and ItemsLoaded is still sent.
                items.sortedBy { it.priority }
            }
            sendEvent(Event.ItemsLoaded(items))
        }
    }
}
