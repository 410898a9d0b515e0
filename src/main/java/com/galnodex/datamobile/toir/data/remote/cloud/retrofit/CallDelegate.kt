/*
 * Wraps a Call<TIn> as a Call<TOut>: cancel, request and state flags pass to the wrapped call, and
 * subclasses supply asynchronous enqueue and clone.
 */
package com.galnodex.datamobile.toir.data.remote.cloud.retrofit

import okhttp3.Request
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class CallDelegate<TIn, TOut>(
	protected val delegate: Call<TIn>,
) : Call<TOut> {

	/**
	 * Synchronous execution is unsupported unless a subclass overrides it; it throws
	 * NotImplementedError.
	 */
	override fun execute(): Response<TOut> = throw NotImplementedError()

	final override fun enqueue(callback: Callback<TOut>) = enqueueImpl(callback)

	final override fun clone(): Call<TOut> = cloneImpl()

	override fun cancel() = delegate.cancel()

	override fun request(): Request = delegate.request()

	override fun isExecuted() = delegate.isExecuted

	override fun isCanceled() = delegate.isCanceled

	abstract fun enqueueImpl(callback: Callback<TOut>)

	abstract fun cloneImpl(): Call<TOut>
}
