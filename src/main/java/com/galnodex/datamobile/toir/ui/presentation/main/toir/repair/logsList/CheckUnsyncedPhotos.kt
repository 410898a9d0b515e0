package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList

/**
 * Not a suspend function, unlike the license check, so callers need no coroutine.
 */
internal fun RepairListViewModelImpl.checkUnsyncedPhotos() = unsyncedRepairPhotosGetter.run()
