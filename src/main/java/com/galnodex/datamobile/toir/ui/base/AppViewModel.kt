package com.galnodex.datamobile.toir.ui.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Базовая ViewModel экранов: поток событий [E] для экрана и запуск работы в [viewModelScope].
 */
abstract class AppViewModel<E : VMEvent> : ViewModel() {

    /**
     * Name that prefixes this screen's log lines; each view model overrides it.
     */
    open val componentName: String = ""

    /**
     * No replay and no buffer: an event sent while the screen does not collect is dropped, and
     * sending waits until every current collector has taken it.
     */
    private val _eventFlow = MutableSharedFlow<E>()
    val eventFlow: SharedFlow<E> = _eventFlow.asSharedFlow()

    protected suspend fun sendEvent(event: E) {
        _eventFlow.emit(event)
    }

    /**
     * Runs [block] on the main thread in [viewModelScope], so it is cancelled with the view model.
     */
    protected fun launchOnMain(block: suspend CoroutineScope.() -> Unit): Job =
        viewModelScope.launch(Dispatchers.Main.immediate, block = block)

    /**
     * Runs [block] on [dispatcher] (the IO pool unless given) in [viewModelScope].
     */
    protected fun launchOnIo(
        dispatcher: CoroutineDispatcher = Dispatchers.IO,
        block: suspend CoroutineScope.() -> Unit
    ): Job = viewModelScope.launch(dispatcher, block = block)

    protected suspend fun <T> withIo(block: suspend CoroutineScope.() -> T): T =
        withContext(Dispatchers.IO, block)

    protected suspend fun <T> withMain(block: suspend CoroutineScope.() -> T): T =
        withContext(Dispatchers.Main.immediate, block)
}
