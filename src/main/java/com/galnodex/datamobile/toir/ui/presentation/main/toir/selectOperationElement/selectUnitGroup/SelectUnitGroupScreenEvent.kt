package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnitGroup

/** События экрана выбора 'Группа объекта ТОиР' */
sealed class SelectUnitGroupScreenEvent {
    sealed class BottomSheet {
        /**
         * Event counterpart of the ShowSelectFilter action, shown as a bottom sheet.
         */
        data object ShowSelectFilter : BottomSheet()
    }

    sealed class Notification
}
