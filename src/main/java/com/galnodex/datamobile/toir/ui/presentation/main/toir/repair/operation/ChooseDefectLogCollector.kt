/*
 * Forwards a defect-log choice result coming from navigation to handleChooseDefectResultState,
 * together with the saved state, so that the chosen defect is applied through the view model's
 * applyDefect.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation

import androidx.lifecycle.SavedStateHandle

import com.galnodex.datamobile.toir.navigation.NavigatorResult

import kotlinx.coroutines.flow.FlowCollector

/**
 * Коллектор выбора кода дефекта в журнале дефектов
 */
internal class ChooseDefectLogCollector(
    private val savedState: SavedStateHandle,
    private val viewModel: RepairViewModel
) : FlowCollector<NavigatorResult.ChooseDefectLog?> {
    override suspend fun emit(value: NavigatorResult.ChooseDefectLog?) {
        // A null emission is skipped, so only a real choice reaches the handler.
        if (value != null) {
            handleChooseDefectResultState(savedState, value, viewModel::applyDefect)
        }
    }
}
