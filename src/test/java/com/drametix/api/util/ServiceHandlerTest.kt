package com.drametix.api.util

import android.app.Application
import android.content.ComponentName
import android.os.Binder
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.galnodex.datamobile.toir.testing.idleMainUntil
import com.galnodex.datamobile.toir.testing.offMainThread
import java.time.Duration
import java.util.concurrent.Executors
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ServiceHandlerTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val component = ComponentName("com.drametix.dmservice", "com.drametix.dmservice.GeneralService")

    private fun handler(): ServiceHandler {
        shadowOf(app).setComponentNameAndServiceForBindService(component, Binder())
        return ServiceHandler(app, "com.drametix.dmservice", "com.drametix.dmservice.action.general", null)
    }

    /** Binds on a worker thread while the main looper delivers onServiceConnected. */
    private fun bind(handler: ServiceHandler): Boolean {
        val bound = Executors.newSingleThreadExecutor().submit<Boolean> { handler.bindService() }
        idleMainUntil(5_000) { bound.isDone }
        return bound.get()
    }

    @Test
    fun `a bind that throws leaves later binds free to connect`() {
        val handler = handler()
        shadowOf(app).setThrowInBindService(SecurityException("not allowed"))
        assertTrue(runCatching { offMainThread { handler.bindService() } }.isFailure)

        shadowOf(app).setThrowInBindService(null)
        assertTrue(bind(handler))
    }

    @Test
    fun `tickets taken together each keep the binding until their own release`() {
        val handler = handler()
        repeat(50) {
            val first = handler.getTicket()
            val second = handler.getTicket()
            handler.releaseTicket(first)
            assertTrue(handler.isTicketExist(second))
            handler.releaseTicket(second)
        }
    }

    @Test
    fun `a binding whose service disconnected is still unbound after the last ticket`() {
        val handler = handler()
        assertTrue(bind(handler))
        val connection = shadowOf(app).boundServiceConnections.single()
        val ticket = handler.getTicket()
        connection.onServiceDisconnected(component)

        handler.releaseTicket(ticket)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertTrue(connection in shadowOf(app).unboundServiceConnections)
        assertFalse(handler.isTicketExist(ticket))
    }
}
