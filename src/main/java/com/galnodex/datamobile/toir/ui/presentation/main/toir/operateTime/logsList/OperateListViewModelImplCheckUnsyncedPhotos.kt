package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList

/**
 * Returns unsyncedOperatePhotosGetter's result as is, with no filtering or mapping.
 */
internal suspend fun OperateListViewModelImpl.checkUnsyncedPhotos() =
    unsyncedOperatePhotosGetter.run()
