package com.galnodex.datamobile.toir.data.remote.cloud

import androidx.test.core.app.ApplicationProvider
import com.galnodex.component.device.identify.type.DeviceTypeIdentifier
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.managers.DeviceManagerImpl
import com.galnodex.datamobile.toir.data.managers.NetworkManagerImpl
import com.galnodex.datamobile.toir.data.providers.BuildInfoProviderImpl
import com.galnodex.datamobile.toir.data.remote.cloud.retrofit.CloudAuthInterceptor
import com.galnodex.datamobile.toir.data.remote.cloud.retrofit.CloudHeadersInterceptor
import com.galnodex.datamobile.toir.data.remote.cloud.retrofit.CloudLoggerInterceptor
import com.galnodex.datamobile.toir.data.remote.cloud.service.CloudRetrofitBuilderImpl
import com.galnodex.datamobile.toir.data.remote.cloud.service.CloudServiceImpl
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.CheckCloudTokenUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.GetCloudHeaderAttributeUseCase
import com.galnodex.datamobile.toir.testing.SilentLogger
import com.galnodex.datamobile.toir.testing.newTestSettingsManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.cloudlicence.RefusingCloudLicenceServer

@RunWith(RobolectricTestRunner::class)
class CloudApiRefusedTest {

    /** Nothing on this path writes a log (cloud logging is off in the build info). */
    private val silentLogger = SilentLogger

    @Test
    fun `the licence check against the cloud stand-in ends refused`() {
        RefusingCloudLicenceServer().use { server ->
            val buildInfo = BuildInfoProviderImpl()
            val settingsManager = newTestSettingsManager()
            runBlocking { settingsManager.license().saveCloudApiEndpoint(server.baseUrl()) }
            val headers = CloudHeadersInterceptor(
                buildInfo, settingsManager, GetCloudHeaderAttributeUseCase(DeviceManagerImpl(DeviceTypeIdentifier()))
            )
            val retrofitBuilder = CloudRetrofitBuilderImpl(
                buildInfo, CloudAuthInterceptor(settingsManager), headers, CloudLoggerInterceptor(silentLogger), settingsManager
            )
            val cloudService = CloudServiceImpl(
                settingsManager, CheckCloudTokenUseCase(), NetworkManagerImpl(ApplicationProvider.getApplicationContext()),
                retrofitBuilder, silentLogger, buildInfo
            )

            val result = runBlocking { cloudService.checkLicenseInfo("token") }

            val failure = (result as Either.Left).a
            assertTrue(failure is Failure.License.Cloud.CloudServerError)
            assertEquals(403, (failure as Failure.License.Cloud.CloudServerError).code)
            assertEquals("licence refused", failure.message)
            assertEquals(listOf("/api/mobile/sync"), server.requestedPaths())
        }
    }
}
