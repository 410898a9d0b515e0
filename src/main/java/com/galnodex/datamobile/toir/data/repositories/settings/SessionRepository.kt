package com.galnodex.datamobile.toir.data.repositories.settings

/**
 * Репозиторий для хранения переменных сессии.
 */
class SessionRepository {

    /**
     * Коллекция полученных ответов эмулятора чтения.
     */
    val readEmulatorResponses = hashMapOf<String, Long>()
}
