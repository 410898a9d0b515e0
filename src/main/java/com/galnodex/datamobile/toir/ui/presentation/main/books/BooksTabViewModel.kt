/*
 * Declares the books tab view model: callers invoke initialize to request the item list and
 * handleBookAction when a book is chosen. It answers by emitting Event values through
 * AppViewModel.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books

import com.galnodex.datamobile.toir.domain.enums.BooksItem
import com.galnodex.datamobile.toir.ui.base.AppViewModel
import com.galnodex.datamobile.toir.ui.base.VMEvent

/**
 * ViewModel для вкладки "Справочники".
 */
internal abstract class BooksTabViewModel : AppViewModel<BooksTabViewModel.Event>() {

    internal sealed class Event : VMEvent {
        data class BooksLoaded(val items: List<BooksItem>) : Event()

        /**
         * Each NavigateToBook subtype is a singleton object, so these events carry no data and
         * compare by identity.
         */
        sealed class NavigateToBook : Event() {
            object Units : NavigateToBook()
            object Measures : NavigateToBook()
            object Materials : NavigateToBook()
            object Defects : NavigateToBook()
        }
    }

    abstract fun initialize()
    abstract fun handleBookAction(booksItem: BooksItem)
}
