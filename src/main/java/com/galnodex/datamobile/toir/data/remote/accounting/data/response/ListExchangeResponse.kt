/*
 * Reads a JSON array from the server response and maps each element into a list, wrapping the
 * outcome in an Either. getAll opens the inherited inputStream through a JsonReader and passes the
 * elements one at a time to the mapper's itemMapper. It closes the stream, the reader and the
 * JsonReader through use. A null stream returns WrongInstance. Any exception, including malformed
 * JSON rethrown as a plain Exception, returns Failure.Unknown.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.data.response

import android.util.JsonReader
import android.util.MalformedJsonException
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.remote.accounting.map.ExchangeToEntityStepResult
import com.galnodex.datamobile.toir.data.remote.accounting.map.JsonListToListMapper
import com.galnodex.datamobile.toir.data.remote.base.data.response.ExchangeResponse
import com.galnodex.datamobile.toir.data.remote.base.data.response.ExchangeResponseData
import com.galnodex.datamobile.toir.domain.enums.AccountingExchangeFunction
import com.galnodex.datamobile.toir.extensions.isNextNull
import java.io.InputStream
import java.io.InputStreamReader
import okhttp3.Headers

open class ListExchangeResponse<D> internal constructor(
	private val function: AccountingExchangeFunction,
	inputStream: InputStream?,
	additionalData: ExchangeResponseData? = null,
	headers: Headers? = null,
	var mapper: JsonListToListMapper<D>
) : ExchangeResponse<D>(inputStream, additionalData, headers) {

	fun getAll(): Either<Failure, List<D>> {
		return try {
			val result = arrayListOf<D>()
			inputStream?.let { inStream ->
				mapper.let { mapper ->
					inStream.use { inStreamSafe ->
						InputStreamReader(inStreamSafe).use { inReader ->
							JsonReader(inReader).use { jsReader ->
								try {
									// A JSON null body is consumed with skipValue and gives an
									// empty list rather than a failure.
									if (!jsReader.isNextNull()) {
										jsReader.beginArray()
										while (jsReader.hasNext()) {
											// Elements that the item mapper returns null for are
											// skipped. For example, three elements with one
											// unmappable give a two-item list.
											mapper.itemMapper.map(jsReader)?.let {
												result.add(it)
											} ?: continue
											if (ExchangeToEntityStepResult(false).isNeedBreak) {
												break
											}
										}
										jsReader.endArray()
									} else {
										jsReader.skipValue()
									}
								} catch (ex: MalformedJsonException) {
									throw Exception("Некорректный формат ответа сервера")
								}
							}
						}
					}
				}
			} ?: return Either.Left(Failure.Exchange.Online.Accounting.WrongInstance(function,
		        Exception("Не определено значение InputStream (null)")))

			Either.Right(result)
		} catch (ex: Exception) {
			ex.printStackTrace()
			Either.Left(Failure.Unknown(ex))
		}
	}
}
