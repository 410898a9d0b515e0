/*
 * Pulls the access token out of a redirect Uri's text and returns it. It returns GetTokenFailure
 * when the token is absent or empty.
 */
package com.galnodex.datamobile.toir.domain.usecases

import android.net.Uri
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import java.util.regex.Pattern

class GetYandexDiskTokenFromUriUseCase : UseCase<String, GetYandexDiskTokenFromUriUseCase.Params>() {

    override suspend fun run(params: Params): Either<Failure, String> {
        // The lazy group stops at the first & or at the end of the text, so for
        // ...#access_token=abc&token_type=x the group is abc.
        val pattern = Pattern.compile("access_token=(.*?)(&|\$)")
        val matcher = pattern.matcher(params.uri.toString())
        return if (matcher.find()) {
            val token = matcher.group(1)
            // A match such as access_token=& yields an empty group, which is treated the same as
            // no match.
            if (!token.isNullOrEmpty()) {
                toRight(token)
            } else toLeft(Failure.Exchange.YandexDisk.GetTokenFailure)
        } else toLeft(Failure.Exchange.YandexDisk.GetTokenFailure)
    }

    data class Params(val uri: Uri)
}
