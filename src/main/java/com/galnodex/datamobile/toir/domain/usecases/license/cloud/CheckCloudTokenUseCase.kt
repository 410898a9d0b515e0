/*
 * Checks a cloud license token against the current device and merchant and returns the same token
 * when it matches. The token is split on dots, and its second chunk is Base64-decoded into JSON.
 * The "salt" field is read from that JSON and compared with an MD5 hex digest of the merchant id
 * followed by the device id. Each step returns an Either, and the first Left stops the chain, so
 * every failure surfaces as InvalidToken.
 */
package com.galnodex.datamobile.toir.domain.usecases.license.cloud

import android.util.Base64
import com.google.gson.Gson
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import java.math.BigInteger
import java.security.MessageDigest

class CheckCloudTokenUseCase : UseCase<String, CheckCloudTokenUseCase.Params>() {

    class Params(
        val token: String?,
        val deviceId: String,
        val merchantId: String
    )

    override suspend fun run(params: Params): Either<Failure, String> {
        val token = params.token
        /**
         * A null, empty or whitespace-only token is rejected as InvalidToken without any decoding.
         */
        return if (!token.isNullOrBlank()) {
            val salt: Either<Failure, String> = when (val payload = getPayloadFromToken(token)) {
                is Either.Left -> Either.Left(payload.a)
                is Either.Right -> getSaltFromPayload(payload.b)
            }
            val comparison: Either<Failure, None> = when (salt) {
                is Either.Left -> Either.Left(salt.a)
                is Either.Right -> compareSalt(salt.b, params.deviceId, params.merchantId)
            }
            // On success the None from the comparison is swapped for the untouched input token, so
            // callers get back exactly what they passed in.
            comparison.map { token }
        } else toLeft(Failure.License.Cloud.InvalidToken)
    }

    private fun getPayloadFromToken(token: String): Either<Failure, String> {
        val chunks = token.split(".")
        // Tokens with three or more chunks pass this check; only chunks[1] is read below, and the
        // other chunks are not used here.
        if (chunks.size < 3)
            return toLeft(Failure.License.Cloud.InvalidToken)

        // A decoding exception is caught, printed and turned into null, which becomes InvalidToken
        // below.
        val payload = runCatching {
            val data = Base64.decode(chunks[1], Base64.DEFAULT)
            String(data, Charsets.UTF_8)
        }.getOrElse {
            it.printStackTrace()
            null
        }

        return payload?.let { toRight(it) } ?: toLeft(Failure.License.Cloud.InvalidToken)
    }

    private fun getSaltFromPayload(payload: String): Either<Failure, String> {
        val json = runCatching {
            // A payload that is not a JSON object throws or casts to null; both cases end in
            // InvalidToken.
            Gson().fromJson(payload, HashMap::class.java) as? Map<String, Any?>
        }.getOrElse {
            it.printStackTrace()
            null
        }

        return if (json != null && json.containsKey("salt"))
            // Gson reads untyped JSON numbers as Double, so a numeric salt such as 5 reaches the
            // comparison as the text "5.0".
            toRight(json["salt"].toString())
        else
            toLeft(Failure.License.Cloud.InvalidToken)
    }

    // The token is accepted when its salt equals the MD5 of the merchant id followed by the device id.
    private fun compareSalt(salt: String, deviceId: String, merchantId: String): Either<Failure, None> {
        // Both ids are trimmed and joined with no separator, so merchant "m1" and device "d2" hash
        // the string "m1d2". The match is case-sensitive against lowercase hex.
        return if (getMD5(merchantId.trim() + deviceId.trim()) == salt) {
            toRight(None)
        } else {
            toLeft(Failure.License.Cloud.InvalidToken)
        }
    }

    private fun getMD5(input: String): String {
        val md = MessageDigest.getInstance("MD5")
        // Signum 1 keeps the digest positive, and toString(16) drops leading zeros, so a digest
        // starting with byte 0x0a prints 31 chars and padStart restores 32.
        return BigInteger(1, md.digest(input.toByteArray())).toString(16).padStart(32, '0')
    }
}
