package com.galnodex.datamobile.toir.ui.base

import androidx.compose.material.SnackbarDuration
import com.galnodex.component.ui.element.snackbar.NotificationSnackbarParams
import com.galnodex.datamobile.toir.domain.enums.SoundType

/**
 * Параметры Сообщения
 *
 * @param message Сообщение
 * @param duration Продолжительность
 * @param type Тип
 *
 * @see Type
 */
data class SnackbarParams(
    override val message: String,
    override val description: String? = null,
    override val action: (() -> Unit)? = null,
    override val duration: SnackbarDuration? = null,
    override val type: NotificationSnackbarParams.Type,
    override val withQueue: Boolean = false,
    override val alignment: NotificationSnackbarParams.Alignment = NotificationSnackbarParams.Alignment.TOP,
    val withSound: Boolean = true,
    val soundType: SoundType? = null,
) : NotificationSnackbarParams {
    /**
     * The factories fix type to SUCCESS, WARNING or ERROR and pass everything else by position.
     * The constructor's order must stay message, description, action, duration, type, withQueue,
     * alignment, withSound, soundType; swapping withQueue and withSound would still compile.
     */
    companion object {
        /**
         * Замещающая функция
         *
         * @param message Сообщение
         * @param description Дополнительное сообщение
         * @param action Действие
         * @param duration Продолжительность
         * @param withQueue Отображать как очередь
         * @param withSound Воспроизвести звук
         * @param soundType Тип звука
         * @param alignment Размещение
         */
        fun bySuccess(
            message: String,
            description: String? = null,
            action: (() -> Unit)? = null,
            duration: SnackbarDuration? = null,
            withQueue: Boolean = false,
            withSound: Boolean = true,
            soundType: SoundType? = null,
            alignment: NotificationSnackbarParams.Alignment = NotificationSnackbarParams.Alignment.TOP,
        ) = SnackbarParams(
            message, description, action, duration, NotificationSnackbarParams.Type.SUCCESS,
            withQueue, alignment, withSound, soundType
        )

        /**
         * Замещающая функция
         *
         * @param message Сообщение
         * @param description Дополнительное сообщение
         * @param action Действие
         * @param duration Продолжительность
         * @param withQueue Отображать как очередь
         * @param withSound Воспроизвести звук
         * @param soundType Тип звука
         * @param alignment Размещение
         */
        fun byWarning(
            message: String,
            description: String? = null,
            action: (() -> Unit)? = null,
            withQueue: Boolean = false,
            withSound: Boolean = true,
            duration: SnackbarDuration? = null,
            soundType: SoundType? = null,
            alignment: NotificationSnackbarParams.Alignment = NotificationSnackbarParams.Alignment.TOP,
        ) = SnackbarParams(
            message, description, action, duration, NotificationSnackbarParams.Type.WARNING,
            withQueue, alignment, withSound, soundType
        )

        /**
         * Замещающая функция
         *
         * @param message Сообщение
         * @param description Дополнительное сообщение
         * @param action Действие
         * @param duration Продолжительность
         * @param withQueue Отображать как очередь
         * @param withSound Воспроизвести звук
         * @param soundType Тип звука
         * @param alignment Размещение
         */
        fun byError(
            message: String,
            description: String? = null,
            action: (() -> Unit)? = null,
            duration: SnackbarDuration? = null,
            withQueue: Boolean = false,
            withSound: Boolean = true,
            soundType: SoundType? = null,
            alignment: NotificationSnackbarParams.Alignment = NotificationSnackbarParams.Alignment.TOP,
        ) = SnackbarParams(
            message, description, action, duration, NotificationSnackbarParams.Type.ERROR,
            withQueue, alignment, withSound, soundType
        )
    }
}
