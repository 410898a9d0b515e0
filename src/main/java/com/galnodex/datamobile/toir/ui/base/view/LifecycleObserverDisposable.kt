/*
 * Removes the given observer from the lifecycle when a DisposableEffect returning this result is
 * disposed, whether it leaves composition or its keys change.
 */
package com.galnodex.datamobile.toir.ui.base.view

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

internal class LifecycleObserverDisposable(
  private val lifecycle: Lifecycle,
  private val observer: LifecycleEventObserver) : DisposableEffectResult {

  override fun dispose() {
    lifecycle.removeObserver(observer)
  }
}
