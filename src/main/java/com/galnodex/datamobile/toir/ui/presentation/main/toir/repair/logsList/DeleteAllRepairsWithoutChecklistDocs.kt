package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList

/**
 * Takes no filter or id, so the deleter alone decides which repairs go.
 */
internal fun RepairListViewModelImpl.deleteAllRepairsWithoutChecklistDocs() =
    repairAllWithoutChecklistDocsDeleter.run()
