/*
 * Acts as a factory for EnterOperateTimeActionHandler that never produces one: every invocation
 * throws IllegalStateException.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation

import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation.handler.EnterOperateTimeActionHandler

/**
 * As a singleton implementing the function type, this one instance can be passed wherever a () ->
 * EnterOperateTimeActionHandler is expected.
 */
internal object NoEnterOperateTimeActionHandler : () -> EnterOperateTimeActionHandler {

    override operator fun invoke(): EnterOperateTimeActionHandler {
        throw IllegalStateException("No EnterOperateTimeActionHandler provided")
    }
}
