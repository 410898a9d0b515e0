package com.galnodex.datamobile.toir.ui.base.view

/**
 * Visible only in this file; a when over these three states needs no else branch.
 */
private sealed class ChangeLogState {
    data object Loading : ChangeLogState()
    data class Loaded(val data: String) : ChangeLogState()
    data class Error(val error: String) : ChangeLogState()
}
