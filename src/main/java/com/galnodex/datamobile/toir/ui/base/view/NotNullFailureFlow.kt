/*
 * Turns a flow of nullable failures into a flow of Failure by dropping every null and passing
 * other values on in order.
 */
package com.galnodex.datamobile.toir.ui.base.view

import com.galnodex.datamobile.toir.core.functional.Failure

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NotNullFailureFlow<T : Failure?>(
    private val upstream: Flow<T>
) : Flow<Failure> {

    override suspend fun collect(collector: FlowCollector<Failure>) {
        upstream.collect { value ->
            if (value != null) {
                // The null check smart-casts T, bounded by Failure?, to Failure.
                collector.emit(value)
            }
        }
    }
}
