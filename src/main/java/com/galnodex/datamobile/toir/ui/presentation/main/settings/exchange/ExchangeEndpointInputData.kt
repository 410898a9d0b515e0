package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Поля ввода адреса веб-сервиса обмена.
 *
 * Обычный адрес собирается из схемы, ip, порта и имени публикации:
 * `http(s)://ip:port/publication/ws/ExchangeService.1cws`; произвольный вводится целиком.
 *
 * @property isCustom Введён ли адрес целиком (произвольный обработчик).
 * @property isHttps Использовать ли https в обычном адресе.
 * @property ip Ip адрес сервера.
 * @property port Порт сервера; пустой порт в адрес не попадает.
 * @property publicationName Имя публикации.
 * @property endpoint Произвольный адрес.
 */
class ExchangeEndpointInputData(
    val isCustom: MutableState<Boolean>,
    val isHttps: MutableState<Boolean>,
    val ip: MutableState<String?>,
    val port: MutableState<String?>,
    val publicationName: MutableState<String?>,
    val endpoint: MutableState<String?>,
) {

    fun toEndpointString(): String {
        if (isCustom.value) return endpoint.value.orEmpty()
        val scheme = if (isHttps.value) HTTPS else HTTP
        val portPart = port.value?.takeIf { it.isNotBlank() }?.let { ":$it" }.orEmpty()
        return "$scheme://${ip.value.orEmpty()}$portPart/${publicationName.value.orEmpty()}$SERVICE_PATH"
    }

    companion object {
        private const val HTTP = "http"
        private const val HTTPS = "https"
        private const val SERVICE_PATH = "/ws/ExchangeService.1cws"
        private val standardEndpoint =
            Regex("""^(https?)://(\d{1,3}(?:\.\d{1,3}){3})(?::(\d+))?/([^/]+)/ws/ExchangeService\.1cws$""")

        /**
         * An endpoint of the standard shape fills the ip, port and publication fields; any other
         * text opens as a custom endpoint.
         */
        fun parseFromEndpointString(endpoint: String): ExchangeEndpointInputData {
            val match = standardEndpoint.matchEntire(endpoint.trim())
            return ExchangeEndpointInputData(
                isCustom = mutableStateOf(match == null && endpoint.isNotBlank()),
                isHttps = mutableStateOf(match?.groupValues?.get(1) == HTTPS),
                ip = mutableStateOf(match?.groupValues?.get(2)),
                port = mutableStateOf(match?.groupValues?.get(3)?.takeIf { it.isNotEmpty() }),
                publicationName = mutableStateOf(match?.groupValues?.get(4)),
                endpoint = mutableStateOf(endpoint),
            )
        }
    }
}
