/*
 * Loads a license from a file by running a chain of stages: check that the file exists, read all
 * its bytes, decrypt them to a string, parse that JSON into LicenseData, validate it against this
 * device's id, then turn it into a License marked with the File source. Each stage returns an
 * Either, and the chain stops at the first Left, which run returns unchanged. Each stage catches
 * its own exceptions and maps them to its own Failure.License.File case, so the caller can tell
 * which step failed.
 */
package com.galnodex.datamobile.toir.domain.usecases.license.file

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.getOrElse
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.DeviceIdManager
import com.galnodex.datamobile.toir.domain.usecases.license.DeviceInBlackListChecker
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.GetLicenseFromDataEntityUseCase
import com.galnodex.datamobile.toir.licensing.License
import com.galnodex.datamobile.toir.licensing.LicenseCryptoCipher
import com.galnodex.datamobile.toir.licensing.LicenseData
import com.galnodex.datamobile.toir.licensing.LicenseSource
import com.galnodex.datamobile.toir.licensing.LicenseVariant
import com.galnodex.datamobile.toir.licensing.mapper.JsonToLicenseDataEntityMapper

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream

class GetLicenseFromFileUseCase(
    private val deviceIdManager: DeviceIdManager,
    private val licenseCryptoCipher: LicenseCryptoCipher,
    private val deviceInBlackListChecker: DeviceInBlackListChecker,
    private val getLicenseFromDataEntityUseCase: GetLicenseFromDataEntityUseCase,
) : UseCase<License, GetLicenseFromFileUseCase.Params>() {

    data class Params(val file: File)

    override suspend fun run(params: Params): Either<Failure, License> {
        val fileExists = checkLicenseFileExists(params.file)
        val licenseContent: Either<Failure, ByteArray> = when (fileExists) {
            is Either.Left -> Either.Left(fileExists.a)
            is Either.Right -> readLicenseFile(params.file)
        }
        val decryptedString: Either<Failure, String> = when (licenseContent) {
            is Either.Left -> Either.Left(licenseContent.a)
            is Either.Right -> decryptLicenseContent(licenseContent.b)
        }
        val licenseData: Either<Failure, LicenseData> = when (decryptedString) {
            is Either.Left -> Either.Left(decryptedString.a)
            is Either.Right -> mapContentToLicenseData(decryptedString.b)
        }
        /**
         * The device id is fetched only after parsing succeeds; a failure from getIdOrFail is
         * returned as is.
         */
        val checkedLicenseData: Either<Failure, LicenseData> = when (licenseData) {
            is Either.Left -> Either.Left(licenseData.a)
            is Either.Right -> when (val deviceId = getDeviceId()) {
                is Either.Left -> Either.Left(deviceId.a)
                is Either.Right -> checkDeviceId(licenseData.b, deviceId.b)
            }
        }

        return when (checkedLicenseData) {
            is Either.Left -> Either.Left(checkedLicenseData.a)
            is Either.Right -> processLicense(checkedLicenseData.b)
        }
    }

    /**
     * Checking existence first makes a missing file report FileNotFound instead of the
     * FileReadError that opening it would produce.
     */
    private fun checkLicenseFileExists(file: File): Either<Failure, None> =
        if(file.exists()) None.toRight() else Failure.License.File.FileNotFound.toLeft()

    /**
     * Copies the stream in 8192-byte chunks until read returns -1, and use closes the stream
     * afterwards. Any exception during open or read becomes FileReadError.
     */
    private fun readLicenseFile(file: File): Either<Failure, ByteArray> = try {
        FileInputStream(file).use { stream ->
            val buffer = ByteArray(8192)
            val output = ByteArrayOutputStream()
            while (true) {
                val read = stream.read(buffer)
                if (read == -1) break
                output.write(buffer, 0, read)
            }
            output.toByteArray()
        }.toRight()
    } catch (e: Exception) {
        Failure.License.File.FileReadError.toLeft()
    }

    /**
     * Any exception thrown by the cipher is reported as DataDecryptError.
     */
    private fun decryptLicenseContent(content: ByteArray): Either<Failure, String> = try {
        licenseCryptoCipher.decryptToString(content).toRight()
    } catch (e: Exception) {
        Failure.License.File.DataDecryptError.toLeft()
    }

    /**
     * A new mapper is created for each call, and any parse exception becomes FileParseError.
     */
    private fun mapContentToLicenseData(licenseContent: String): Either<Failure, LicenseData> = try {
        JsonToLicenseDataEntityMapper().map(licenseContent).toRight()
    } catch (e: Exception) {
        Failure.License.File.FileParseError.toLeft()
    }

    /**
     * The checks run in a fixed order, and the first one that fails wins. For example, a non-Cloud
     * license on a blacklisted device returns DeviceIdIsBanned before the ids are compared, while
     * a Cloud license with a matching id passes even on a blacklisted device.
     */
    private suspend fun checkDeviceId(licenseData: LicenseData, deviceId: String): Either<Failure, LicenseData> {
        val isCloudLicenseVariant = licenseData.variant == LicenseVariant.Cloud
        when {
            deviceId.isBlank() -> return Failure.License.File.SelfDeviceIdIsEmpty.toLeft()
            // Because of the short-circuit &&, the blacklist checker is not run for Cloud
            // licenses.
            !isCloudLicenseVariant && isBannedDevice() -> return Failure.License.File.DeviceIdIsBanned.toLeft()
            // The device's own id is rejected when blank, but the license id only when empty, so a
            // whitespace-only license id reaches the mismatch check instead.
            licenseData.deviceId.isEmpty() -> return Failure.License.File.DeviceIdIsEmpty.toLeft()
            deviceId != licenseData.deviceId -> return Failure.License.File.DeviceIdNotMatch.toLeft()
            else -> return licenseData.toRight()
        }
    }

    /**
     * The source is fixed to LicenseSource.File, and the result or failure of the delegate is
     * returned unchanged.
     */
    private suspend fun processLicense(licenseData: LicenseData): Either<Failure, License> =
        getLicenseFromDataEntityUseCase.run(GetLicenseFromDataEntityUseCase.Params(licenseData, LicenseSource.File))

    private suspend fun getDeviceId(): Either<Failure, String> = deviceIdManager.getIdOrFail()

    /**
     * If the blacklist check itself fails, getOrElse(false) treats the device as not banned.
     */
    private suspend fun isBannedDevice(): Boolean = deviceInBlackListChecker.run().getOrElse(false)

}
