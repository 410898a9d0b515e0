/*
 * Declares the composition locals that carry the theme, screen ratio, resources provider, key
 * event bus and key codes down to composables. Each is static, so a changed provided value
 * recomposes the whole content under its provider. Each throws on read when no provider above
 * supplies a value, so content must be wrapped in a CompositionLocalProvider first.
 */
package com.galnodex.component.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import com.galnodex.component.bus.KeyCodes
import com.galnodex.component.bus.KeyEventBus
import com.galnodex.component.provider.ResourcesProvider

val LocalAppTheme: ProvidableCompositionLocal<ComponentTheme> =
    staticCompositionLocalOf<ComponentTheme> { error("No ComponentTheme provided") }

val LocalScreenRatio: ProvidableCompositionLocal<Double> =
    staticCompositionLocalOf<Double> { error("No ScreenRatio provided") }

val LocalResources: ProvidableCompositionLocal<ResourcesProvider> =
    staticCompositionLocalOf<ResourcesProvider> { error("No ResourcesProvider provided") }

val LocalKeyEventBus: ProvidableCompositionLocal<KeyEventBus> =
    staticCompositionLocalOf<KeyEventBus> { error("No KeyEventBus provided") }

val LocalKeyCodes: ProvidableCompositionLocal<KeyCodes> =
    staticCompositionLocalOf<KeyCodes> { error("No KeyCodes provided") }

/** Lower-case names that callers use for the locals above. */
@get:JvmName("localAppTheme")
val localAppTheme: ProvidableCompositionLocal<ComponentTheme> get() = LocalAppTheme
/**
 * Each lower-case getter returns the same local as its capitalised counterpart, so a value
 * provided through either name is read through both.
 */
@get:JvmName("localResources")
val localResources: ProvidableCompositionLocal<ResourcesProvider> get() = LocalResources
@get:JvmName("localKeyEventBus")
val localKeyEventBus: ProvidableCompositionLocal<KeyEventBus> get() = LocalKeyEventBus
@get:JvmName("localKeyCodes")
val localKeyCodes: ProvidableCompositionLocal<KeyCodes> get() = LocalKeyCodes
