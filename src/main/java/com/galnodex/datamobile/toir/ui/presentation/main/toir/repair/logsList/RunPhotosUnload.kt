package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList

import com.galnodex.datamobile.toir.data.models.toir.RepairPhoto

/**
 * Suspends until the photo unloader finishes, so it must be called from a coroutine.
 */
suspend fun RepairListViewModelImpl.runPhotosUnload(photos: List<RepairPhoto>) =
    repairPhotosUnloader.run(photos)
