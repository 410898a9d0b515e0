/*
 * Remembers one BooksTabScreenStateImpl per call site, compiled under the JVM class name
 * BooksTabScreenStateKt.
 */
@file:JvmName("BooksTabScreenStateKt")

package com.galnodex.datamobile.toir.ui.presentation.main.books

import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.remember
import com.galnodex.datamobile.toir.domain.enums.BooksItem

@Composable
@NonRestartableComposable
internal fun rememberBooksTabScreenState(
    list: List<BooksItem> = emptyList()
): BooksTabScreenState {
    // remember has no keys, so list seeds only the first creation. A different list passed on
    // recomposition is ignored.
    return remember { BooksTabScreenStateImpl(list) }
}
