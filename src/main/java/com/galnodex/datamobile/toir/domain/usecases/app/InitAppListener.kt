/*
 * Declares the stages app startup can report, and the callback that receives each stage change.
 */
package com.galnodex.datamobile.toir.domain.usecases.app

interface InitAppListener {

    enum class State {
        SYSTEM_BACKUP,
        PHOTO_MIGRATION,
        VERIFY_LOCAL_REPOSITORY,
        COMMON,
        LOAD_SUCCESS
    }

    fun onInitAppStateChanged(state: State)
}
