/*
 * Builds the defect screen state, which starts in LOADING unless told otherwise; Java callers see
 * this function under the class name RegisterDefectScreenStateKt.
 */
@file:JvmName("RegisterDefectScreenStateKt")

package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation

fun createRegisterDefectScreenState(
    contentState: RegisterDefectScreenState.ContentState = RegisterDefectScreenState.ContentState.LOADING,
    isImagesEnabled: Boolean,
    checklistLogId: String?
): RegisterDefectScreenState {
    return RegisterDefectScreenStateImpl(contentState, isImagesEnabled, checklistLogId)
}
