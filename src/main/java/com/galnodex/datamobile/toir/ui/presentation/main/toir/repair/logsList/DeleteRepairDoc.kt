package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList

import com.galnodex.datamobile.toir.data.models.toir.RepairDoc

/**
 * Only the document id reaches the deleter; other RepairDoc fields play no part.
 */
internal fun RepairListViewModelImpl.deleteRepairDoc(repairDoc: RepairDoc) =
    repairDocDeleter.run(repairDoc.id)
