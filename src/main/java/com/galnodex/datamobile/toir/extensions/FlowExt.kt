/*
 * Makes a flow skip consecutive duplicates and check cancellation on each emission.
 */
package com.galnodex.datamobile.toir.extensions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.distinctUntilChanged

fun <T> Flow<T>.asSettingsFlow(): Flow<T> = distinctUntilChanged().cancellable()
