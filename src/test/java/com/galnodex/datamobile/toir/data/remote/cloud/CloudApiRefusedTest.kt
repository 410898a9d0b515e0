package com.galnodex.datamobile.toir.data.remote.cloud

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.remote.cloud.api.CloudApi
import com.galnodex.datamobile.toir.data.remote.cloud.retrofit.CloudCallAdapterFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import stubs.cloudlicence.RefusingCloudLicenceServer

class CloudApiRefusedTest {

    @Test
    fun `the licence check against the cloud stand-in ends refused`() {
        RefusingCloudLicenceServer().use { server ->
            val api = Retrofit.Builder().baseUrl(server.baseUrl())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(CloudCallAdapterFactory.create())
                .build().create(CloudApi::class.java)

            val result = runBlocking { api.checkLicenseInfo("Bearer token") }

            val failure = (result as Either.Left).a
            assertTrue(failure is Failure.License.Cloud.CloudServerError)
            assertEquals(403, (failure as Failure.License.Cloud.CloudServerError).code)
            assertEquals("licence refused", failure.message)
            assertEquals(listOf("/api/mobile/sync"), server.requestedPaths())
        }
    }
}
