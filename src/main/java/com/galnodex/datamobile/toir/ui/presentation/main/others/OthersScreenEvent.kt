/*
 * Names the one-off bottom sheets the Others screen can show: about app and changelog.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.others

sealed class OthersScreenEvent {
    sealed class BottomSheet {
        data object ShowAboutApp : BottomSheet()
        data object ShowChangelog : BottomSheet()
    }
}
