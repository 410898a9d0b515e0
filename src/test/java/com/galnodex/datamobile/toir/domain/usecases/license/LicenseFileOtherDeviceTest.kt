package com.galnodex.datamobile.toir.domain.usecases.license

import com.galnodex.component.device.identify.id.DeviceIdIdentifier
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.data.managers.DeviceIdManager
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.GetLicenseFromDataEntityUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.file.GetLicenseFromFileUseCase
import com.galnodex.datamobile.toir.licensing.LicenseCryptoCipherImpl
import com.galnodex.datamobile.toir.licensing.LicenseData
import com.galnodex.datamobile.toir.licensing.LicenseVariant
import com.galnodex.datamobile.toir.licensing.mapper.LicenseDataToJsonMapper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LicenseFileOtherDeviceTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val thisDevice = object : DeviceIdManager {
        override suspend fun getIdDetails(): DeviceIdIdentifier.DeviceId? = null
        override suspend fun getId(): String = "this-device"
        override suspend fun getIdOrFail(): Either<Failure, String> = getId().toRight()
    }

    @Test
    fun `a licence file made for another device is refused`() {
        val cipher = LicenseCryptoCipherImpl()
        val data = LicenseData(
            hasToir = true, isNfr = false, isRfid = false, subscriptionType = null, isOffline = false,
            offlineExpiredAt = null, licenseExpiredAt = null, supportExpiredAt = null,
            deviceId = "other-device", merchantId = null, isDuplicate = false,
            variant = LicenseVariant.LifetimeFile, offlineModeType = null
        )
        val file = folder.newFile("license.lic")
        file.writeBytes(cipher.encryptToBytes(LicenseDataToJsonMapper().map(data).toString()))
        val useCase = GetLicenseFromFileUseCase(
            thisDevice, cipher, DeviceInBlackListChecker(thisDevice), GetLicenseFromDataEntityUseCase()
        )

        val result = runBlocking { useCase.run(GetLicenseFromFileUseCase.Params(file)) }

        assertEquals(Failure.License.File.DeviceIdNotMatch, (result as Either.Left).a)
    }
}
