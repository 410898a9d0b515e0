package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList

private object RepairListItemKey :
    (Any) -> Any? {

    /**
     * Always returns null, whatever item it is given.
     */
    override fun invoke(repair: Any): Any? {
        return null
    }
}
