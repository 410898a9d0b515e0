/*
 * Defines the books tab's screen state: a readable list of book items, plus a suspend handler that
 * applies view-model events and can report notification events through the given callback.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books

import androidx.compose.runtime.Stable
import com.galnodex.datamobile.toir.domain.enums.BooksItem
import com.galnodex.datamobile.toir.ui.base.BaseScreenState

/**
 * Стан экрана вкладки "Справочники" ([BooksTabScreen]).
 */
@Stable
internal abstract class BooksTabScreenState() : BaseScreenState() {
    abstract val items: List<BooksItem>

    internal sealed class NotificationEvent

    abstract suspend fun handleEvent(
        event: BooksTabViewModel.Event,
        notificationEvent: suspend (NotificationEvent) -> Unit,
    )
}
