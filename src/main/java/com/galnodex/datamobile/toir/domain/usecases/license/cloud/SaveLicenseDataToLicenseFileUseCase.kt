/*
 * Serializes LicenseData to a JSON string, encrypts it with LicenseCryptoCipher into bytes and
 * writes those bytes to the given file. Each stage catches its own exceptions and maps them to a
 * separate Failure.License.File case, so a Left shows which stage failed. After the first Left,
 * the remaining stages are skipped. Success is Right(true).
 */
package com.galnodex.datamobile.toir.domain.usecases.license.cloud

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.licensing.LicenseCryptoCipher
import com.galnodex.datamobile.toir.licensing.LicenseData
import com.galnodex.datamobile.toir.licensing.mapper.LicenseDataToJsonMapper

import java.io.File

class SaveLicenseDataToLicenseFileUseCase(
    private val licenseCryptoCipher: LicenseCryptoCipher
) : UseCase<Boolean, SaveLicenseDataToLicenseFileUseCase.Params>() {
    data class Params(val licenseData: LicenseData, val file: File)

    override suspend fun run(params: Params): Either<Failure, Boolean> {
        val encodedResult: Either<Failure, ByteArray> = when (val jsonResult = convertToJson(params.licenseData)) {
            is Either.Left -> Either.Left(jsonResult.a)
            is Either.Right -> encodeJson(jsonResult.b)
        }
        return when (encodedResult) {
            is Either.Left -> Either.Left(encodedResult.a)
            is Either.Right -> saveToFile(encodedResult.b, params.file)
        }
    }

    private fun convertToJson(licenseData: LicenseData): Either<Failure, String> {
        return try {
            // A new mapper is created on each call, and the toString of its result is the text
            // that is encrypted next.
            val json = LicenseDataToJsonMapper().map(licenseData).toString()
            json.toRight()
        } catch (e: Exception) {
            Failure.License.File.ErrorConvertToJson(e).toLeft()
        }
    }

    private fun encodeJson(json: String): Either<Failure, ByteArray> {
        return try {
            // Exceptions from encryption are reported as ErrorEncodeToJson, separately from the
            // conversion failure above.
            val data = licenseCryptoCipher.encryptToBytes(json)
            data.toRight()
        } catch (e: Exception) {
            Failure.License.File.ErrorEncodeToJson(e).toLeft()
        }
    }

    private fun saveToFile(encodedData: ByteArray, file: File): Either<Failure, Boolean> {
        return try {
            // Any existing file is removed before writing. The Boolean results of delete and
            // createNewFile are not checked, so only a thrown exception, for example from
            // writeBytes, becomes ErrorSaveToFile.
            if (file.exists()) file.delete()
            file.createNewFile()
            file.writeBytes(encodedData)
            true.toRight()
        } catch (e: Exception) {
            Failure.License.File.ErrorSaveToFile(e).toLeft()
        }
    }
}
