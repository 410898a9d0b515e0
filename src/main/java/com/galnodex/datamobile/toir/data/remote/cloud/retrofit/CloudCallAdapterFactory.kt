/*
 * Retrofit adapter factory that claims only return types shaped Call<Either<Failure, T>> and hands
 * T to EitherCallAdapter; returning null for anything else lets Retrofit try its other factories.
 */
package com.galnodex.datamobile.toir.data.remote.cloud.retrofit

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/** Adapts `Call<Either<Failure, T>>` return types */
class CloudCallAdapterFactory : CallAdapter.Factory() {

	override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): EitherCallAdapter<*>? {
		if (getRawType(returnType) != Call::class.java) {
			return null
		}

		// A raw Call without a type argument fails here with IllegalStateException instead of
		// being skipped.
		check(returnType is ParameterizedType) { "Return type must be a parameterized type." }
		val type = getParameterUpperBound(0, returnType)

		if (getRawType(type) != Either::class.java) {
			return null
		}

		check(type is ParameterizedType) { "Response type must be a parameterized type." }
		if (getRawType(getParameterUpperBound(0, type)) != Failure::class.java) {
			return null
		}

		// For Call<Either<Failure, User>> the second Either argument, User, becomes the body type.
		val responseType = getParameterUpperBound(1, type)
		return EitherCallAdapter<Any>(responseType)
	}

	companion object {
		fun create(): CloudCallAdapterFactory = CloudCallAdapterFactory()
	}
}
