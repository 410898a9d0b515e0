@file:JvmName("DefectListScreenStateKt")

package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList

import com.galnodex.datamobile.toir.data.models.toir.DefectLog

/**
 * Factory function to create a DefectListScreenState instance.
 */
fun createDefectListScreenState(
    contentState: DefectListScreenState.ContentState = DefectListScreenState.ContentState.LOADING,
    checklistLogId: String?,
    defectsList: List<DefectLog> = listOf()
): DefectListScreenState = DefectListScreenStateImpl(checklistLogId, contentState, defectsList)
