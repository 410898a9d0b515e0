package com.galnodex.datamobile.toir.data.remote.accounting.retrofit

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.mappers.Mapper
import com.galnodex.datamobile.toir.data.remote.base.log.HttpLog
import com.galnodex.datamobile.toir.extensions.getFunction
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Интерцептор для перехвата запроса и отправки ответа из кэша файла на диске в эмуляторе терминала tsd
 *
 * @param accountingResponseFromFileReader UseCase, который конечном счете вычисляет файл с ответом для эмулятора
 * Варианты поиска файла:
 * - Берется следующий по дате изменения файл с ответом, более новый чем последний прочитанный для этой функции
 * - Если такого файла нет, берется самый новый файл с ответом
 * - Если файл с ответом не найден, запрос отправляется дальше по цепочке
 *
 * @param httpLogToResponseMapper маппер для создания ответа из кэша файла на диске
 */
class AccountingResponseFromFileInterceptor(
    private val accountingResponseFromFileReader: AccountingResponseFromFileReader,
    private val httpLogToResponseMapper: Mapper<HttpLog, Response>
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return handleInterception(chain)
    }

    private fun handleInterception(chain: Interceptor.Chain): Response {
        // The function name is the request path with its leading slash dropped and any other
        // slashes turned into dashes, so "/a/b" becomes "a-b". It must match the part of a
        // response file's name before the first underscore.
        val function = chain.request().getFunction()
            .removePrefix("/")
            .replace("/", "-")

        // intercept has to return a Response synchronously, so this blocks the OkHttp call thread
        // until the reader finishes.
        return runBlocking {
            // Any Left, such as an empty name, no matching file or an unparsable file, lets the
            // request go to the network. A Right always replaces the network call, and a null from
            // the mapper throws.
            when (val result = accountingResponseFromFileReader.run(function)) {
                is Either.Left -> proceedRequest(chain)
                is Either.Right -> httpLogToResponseMapper.map(result.b)!!
            }
        }
    }

    private fun proceedRequest(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return chain.proceed(request)
    }
}
