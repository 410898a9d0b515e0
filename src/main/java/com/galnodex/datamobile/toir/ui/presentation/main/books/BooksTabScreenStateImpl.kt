/*
 * Backs the books tab state with a snapshot state list, so composables reading items recompose
 * whenever a BooksLoaded event replaces its contents. Navigation events leave the state untouched,
 * and the notification callback is never invoked.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books

import androidx.compose.runtime.Stable
import androidx.compose.runtime.toMutableStateList
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.galnodex.datamobile.toir.domain.enums.BooksItem

/**
 * Реализация [BooksTabScreenState].
 */
@Stable
internal class BooksTabScreenStateImpl(initialItems: List<BooksItem>) : BooksTabScreenState() {
    /**
     * Copied once from initialItems at construction; after that, the list changes only through
     * handleEvent.
     */
    override val items: SnapshotStateList<BooksItem> = initialItems.toMutableStateList()

    override suspend fun handleEvent(
        event: BooksTabViewModel.Event,
        notificationEvent: suspend (NotificationEvent) -> Unit,
    ) {
        when (event) {
            is BooksTabViewModel.Event.BooksLoaded -> {
                // Clearing before addAll replaces the whole list instead of appending. For
                // example, receiving [UNITS] after [UNITS, MEASURES] leaves just [UNITS], with no
                // duplicates.
                items.clear()
                items.addAll(event.items)
            }

            is BooksTabViewModel.Event.NavigateToBook -> {
                // Состояние экрана не меняется
            }
        }
    }
}
