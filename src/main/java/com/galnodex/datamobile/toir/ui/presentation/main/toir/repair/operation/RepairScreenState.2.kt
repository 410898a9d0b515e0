package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation

/**
 * Creates an instance of [RepairScreenState].
 *
 * The function returns the abstract class [RepairScreenState], hiding the implementation
 * behind a common abstraction.
 */
fun createRepairScreenState(
    contentState: RepairScreenState.ContentState = RepairScreenState.ContentState.LOADING,
    needToGetRepairMaterials: Boolean,
    isImagesEnabled: Boolean,
): RepairScreenState {
    // Content starts as LOADING unless another state is passed. The other fields start null, empty
    // or false.
    return RepairScreenStateImpl(
        contentState,
        needToGetRepairMaterials,
        isImagesEnabled
    )
}
