/*
 * Supplies Retrofit with a request-body converter for parameters whose raw type passes the
 * superclass check against ExchangeJsonBody. Such bodies are serialized by their own
 * getJsonString, pretty or compact per the factory flag, and sent as UTF-8 JSON. Any other type
 * falls back to the base factory, which returns null so Retrofit asks the next registered factory.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.retrofit

import com.galnodex.datamobile.toir.data.remote.base.data.request.ExchangeJsonBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

class ExchangeBodyFactory(private val usePretty: Boolean) : Converter.Factory() {

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        // Generic parameter types such as ExchangeJsonBody<Foo> are reduced to their raw class so
        // the check below works on a plain Class.
        val typeAsClazz = Converter.Factory.getRawType(type)
        return if (isClazz(typeAsClazz, ExchangeJsonBody::class.java)) {
            RequestJsonBodyConverter(usePretty)
        } else super.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
    }


    /**
     * Walks up inClass's superclass chain and answers true at the first class that
     * isAssignableFrom outClass; it ends with false once superclass is null, as for an interface.
     */
    private fun isClazz(inClass: Class<*>, outClass: Class<*>): Boolean {
        return when {
            inClass.isAssignableFrom(outClass) -> true
            inClass.superclass != null -> isClazz(inClass.superclass, outClass)
            else -> false
        }
    }

    private class RequestJsonBodyConverter(
        private val usePretty: Boolean
    ) : Converter<ExchangeJsonBody<*>, RequestBody> {

        override fun convert(value: ExchangeJsonBody<*>): RequestBody? {
            // MEDIA_TYPE is a well-formed type string, so toMediaTypeOrNull yields a real media
            // type here.
            return value.getJsonString(usePretty).toRequestBody(MEDIA_TYPE.toMediaTypeOrNull())
        }

        companion object {
            const val MEDIA_TYPE = "application/json; charset=UTF-8"
        }
    }
}
