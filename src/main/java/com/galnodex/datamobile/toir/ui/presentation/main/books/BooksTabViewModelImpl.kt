/*
 * When initialized, emits every BooksItem constant as the tab's list, and turns a selected item
 * into a navigation event. Both paths run inside coroutines started by launchOnMain.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books

import com.galnodex.datamobile.toir.domain.enums.BooksItem

/**
 * Реализация ViewModel для вкладки "Справочники".
 */
internal class BooksTabViewModelImpl : BooksTabViewModel() {

    override fun initialize() {
        loadItems()
    }

    private fun loadItems() {
        launchOnMain {
            // Only the enum read runs inside withIo; sendEvent then runs back in the launched
            // coroutine.
            val books = withIo { BooksItem.entries }
            sendEvent(Event.BooksLoaded(books))
        }
    }

    override fun handleBookAction(booksItem: BooksItem) {
        launchOnMain {
            when (booksItem) {
                // Only UNITS produces a navigation event; selecting any other item emits nothing.
                BooksItem.UNITS -> sendEvent(Event.NavigateToBook.Units)
                else -> {}
            }
        }
    }
}
