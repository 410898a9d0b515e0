package com.galnodex.datamobile.toir.data.remote.cloud.retrofit

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

/**
 * Адаптер для Retrofit запросов в DmCloud API.
 *
 * Возвращает ответ в виде Either<Failure, R>
 */
class EitherCallAdapter<R : Any>(private val successType: Type) : CallAdapter<R, Call<Either<Failure, R>>> {
    override fun adapt(call: Call<R>): Call<Either<Failure, R>> {
        return EitherCall(call, successType)
    }

    /**
     * Retrofit converts the body to the plain success type; EitherCall adds the Either wrapping
     * afterwards.
     */
    override fun responseType(): Type {
        return successType
    }
}
