/*
 * Builds the state through its concrete implementation so callers see only the abstract type; the
 * JvmName sets the facade class name that Java code calls.
 */
@file:JvmName("EnterOperateTimeScreenStateKt")

package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation

fun createEnterOperateTimeScreenState(
    isImagesEnabled: Boolean,
    contentState: EnterOperateTimeScreenState.ContentState = EnterOperateTimeScreenState.ContentState.LOADING,
    checklistLogId: String?
): EnterOperateTimeScreenState {
    return EnterOperateTimeScreenStateImpl(
        checklistLogId = checklistLogId,
        initialContentState = contentState,
        isImagesEnabled = isImagesEnabled
    )
}
