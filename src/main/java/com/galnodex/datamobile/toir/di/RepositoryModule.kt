package com.galnodex.datamobile.toir.di

import org.koin.dsl.module

/**
 * Модуль внедрения зависимостей для репозиториев.
 *
 * Для использования модуля при инициализации Koin перечислить его в блоке modules например так:
 * ```kotlin
 *      modules(RepositoryModule.module)
 * ```
 */
object RepositoryModule {

    /**
     * Доступ к модулю.
     */
    val module = module(moduleDeclaration = RepositoryModuleDeclaration)

}
