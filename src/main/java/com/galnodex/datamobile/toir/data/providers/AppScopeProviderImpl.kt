/*
 * Keeps one main-thread coroutine scope with a handler that prints and then rethrows uncaught
 * exceptions. cancelAll ends the scope and restartScope swaps in a fresh one.
 */
package com.galnodex.datamobile.toir.data.providers

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.plus

class AppScopeProviderImpl : AppScopeProvider {

    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
        exception.printStackTrace()
        throw exception
    }

    /**
     * A var, so restartScope can replace it. Callers that cached the old scope keep using the old
     * one.
     */
    override var appScope: CoroutineScope = MainScope() + coroutineExceptionHandler

    override fun restartScope() {
        appScope = MainScope() + coroutineExceptionHandler
    }

    override fun cancelAll() {
        appScope.cancel()
    }
}
