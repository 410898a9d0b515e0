/*
 * Reads Paging load states to find an error or a running load, and lets a Compose paging list
 * retry after an error or refresh otherwise.
 */
package com.galnodex.datamobile.toir.extensions

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

/**
 * Функция, для получения одной из возможных ошибок
 */
fun CombinedLoadStates.getError(): LoadState.Error? {
    // Source append and prepend are checked first, then combined append, prepend and refresh, so
    // the first error in that order is returned.
    return when {
        source.append is LoadState.Error -> source.append as LoadState.Error
        source.prepend is LoadState.Error -> source.prepend as LoadState.Error
        append is LoadState.Error -> append as LoadState.Error
        prepend is LoadState.Error -> prepend as LoadState.Error
        refresh is LoadState.Error -> refresh as LoadState.Error
        else -> null
    }
}

fun CombinedLoadStates.isLoading(): Boolean {
    return arrayOf(
        append, prepend, refresh,
        source.append, source.prepend
    ).contains(LoadState.Loading)
}

fun CombinedLoadStates.isPrefetchLoading(): Boolean {
    return arrayOf(
        append, prepend,
        source.append, source.prepend
    ).contains(LoadState.Loading)
}

fun CombinedLoadStates.isRefreshLoading(): Boolean {
    return arrayOf(
        refresh, source.refresh
    ).contains(LoadState.Loading)
}

fun LazyPagingItems<*>.tryRefresh() {
    // Any error that getError finds leads to retry, which reruns the failed load instead of
    // reloading the whole list.
    val isNetworkError = this.loadState.getError()?.error != null
    if (isNetworkError) {
        this.retry()
    } else {
        this.refresh()
    }
}
