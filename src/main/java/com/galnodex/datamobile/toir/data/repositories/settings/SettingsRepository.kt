/*
 * Generic settings source read as a Flow or once, holding one save listener; a later onSaved call
 * replaces the earlier one.
 */
package com.galnodex.datamobile.toir.data.repositories.settings

import kotlinx.coroutines.flow.Flow

interface SettingsRepository<T> {
    var listener: Listener?

    fun settingsFlow(): Flow<T>
    suspend fun settings(): T

    /**
     * The listener fires only after saveBlock returns, so if saveBlock throws, onSaved is skipped.
     */
    suspend fun handleSave(saveBlock: suspend () -> Unit) {
        saveBlock()
        listener?.onSaved()
    }

    fun onSaved(listener: Listener) {
        this.listener = listener
    }

    interface Listener {
        suspend fun onSaved()
    }
}
