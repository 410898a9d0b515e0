/*
 * Holds an application-wide coroutine scope that callers can cancel and later replace.
 */
package com.galnodex.datamobile.toir.data.providers

import kotlinx.coroutines.CoroutineScope

interface AppScopeProvider {
    val appScope: CoroutineScope
    fun restartScope()
    fun cancelAll()
}
