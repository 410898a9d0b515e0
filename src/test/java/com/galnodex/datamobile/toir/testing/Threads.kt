package com.galnodex.datamobile.toir.testing

import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking

/** Room refuses the main thread. */
fun <T> offMainThread(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

/** Runs [block] to its end on a worker thread, off the main one. */
fun <T> onWorker(block: suspend () -> T): T = offMainThread { runBlocking { block() } }
