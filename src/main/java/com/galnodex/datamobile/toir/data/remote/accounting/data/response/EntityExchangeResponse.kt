/*
 * Turns a server response stream into a single domain value through the injected mapper, and
 * returns an Either instead of throwing. get reads the inherited inputStream and headers. A null
 * stream, a null mapping result, a RemoteException and any other exception each become their own
 * Failure on the Left side.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.data.response

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.data.remote.base.data.response.ExchangeResponse
import com.galnodex.datamobile.toir.data.remote.base.data.response.ExchangeResponseData
import com.galnodex.datamobile.toir.data.remote.base.map.ExchangeToEntityMapper
import com.galnodex.datamobile.toir.domain.enums.AccountingExchangeFunction
import java.io.InputStream
import okhttp3.Headers

open class EntityExchangeResponse<D> (
	private val function: AccountingExchangeFunction,
	inputStream: InputStream?,
	additionalData: ExchangeResponseData? = null,
	headers: Headers? = null,
	var mapper: ExchangeToEntityMapper<D>
) : ExchangeResponse<D>(inputStream, additionalData, headers) {

	open fun get(): Either<Failure, D> {
		return try {
			inputStream?.let {
				// The mapper gets the headers along with the stream. A null result means the body
				// could not be mapped, and it becomes MapperFailure for this function.
				mapper.map(it, headers)?.toRight()
					?: Failure.Exchange.Online.Accounting.MapperFailure(function).toLeft()
			} ?: Failure.Exchange.Online.Accounting.WrongInstance(function,
		        Exception("Не определено значение InputStream (null)")).toLeft()
		} catch (ex: RemoteException) {
			ex.printStackTrace()
			Failure.Exchange.Online.Accounting.Error(function, ex).toLeft()
		} catch (ex: Exception) {
			ex.printStackTrace()
			Failure.Unknown(ex).toLeft()
		}
	}
}
