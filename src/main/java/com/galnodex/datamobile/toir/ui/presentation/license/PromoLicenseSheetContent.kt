/*
 * Builds the promo license bottom sheet and decides what its commit and later buttons do. Commit
 * ends the flow at once with a null PIN, or, when registration on commit is enabled, opens a PIN
 * sheet whose registration path chains cloud registration, email confirmation and activation
 * confirmation through nested callbacks. The same bottomSheetState and coroutineScope are passed
 * to every sheet in the chain, and each step hands its result to the next, ending in
 * onRegisterInCloudClick. The later button hides the sheet, can record a do-not-remind choice, and
 * then reports closing.
 */
package com.galnodex.datamobile.toir.ui.presentation.license

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.component.ui.element.bottomsheet.BottomSheetData
import com.galnodex.component.ui.element.bottomsheet.BottomSheetDataState
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.licensing.License
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds every dependency and callback for the sheet, so a caller can build it once and render it
 * later. isNeverAskState is a MutableState passed into the composable, so the caller keeps
 * ownership of the never-ask value.
 */
internal class PromoLicenseSheetContent(
    private val resourcesProvider: ResourcesProvider,
    private val previewLicense: License,
    private val isNeverAskState: MutableState<Boolean>,
    private val isRegisterOnCommit: Boolean,
    private val beforeShowInputPin: (() -> Unit)?,
    private val bottomSheetState: AppBottomSheetState,
    private val coroutineScope: CoroutineScope,
    private val canScanByCamera: Boolean,
    private val onScanClick: () -> Unit,
    private val onCommitClick: (pin: String?) -> Unit,
    private val onCloseBottomSheet: (() -> Unit)?,
    private val onRegisterInCloudClick: (email: String) -> Unit,
    private val doNotRemindToCheckClick: () -> Unit
) {
    /**
     * Because this is the invoke operator, an instance is called like a composable function, for
     * example content(), from inside a composition.
     */
    @Composable
    operator fun invoke() {
        PromoLicenseBottomSheetContent(
            resourcesProvider = resourcesProvider,
            previewLicense = previewLicense,
            isNeverAskState = isNeverAskState,
            onCommitClick = {
                if (isRegisterOnCommit) {
                    // Runs before the PIN sheet is built. When it is null, the PIN sheet opens
                    // without this step.
                    beforeShowInputPin?.invoke()
                    // With registration on commit, the commit button opens a PIN sheet instead of
                    // committing. That sheet starts with an empty PIN and in the SUCCESS state.
                    showInputPinBottomSheet(
                        pinState = mutableStateOf(value = ""),
                        bottomSheetState = bottomSheetState,
                        coroutineScope = coroutineScope,
                        resourcesProvider = resourcesProvider,
                        isShowSoftScan = canScanByCamera,
                        dataState = mutableStateOf(
                            value = BottomSheetData(
                                state = BottomSheetDataState.SUCCESS
                            )
                        ),
                        onSignInClicked = { pin ->
                            coroutineScope.launch {
                                // hide is only launched and not awaited, so onCommitClick(pin)
                                // runs at once while the sheet may still be closing.
                                bottomSheetState.hide()
                            }
                            onCommitClick(pin)
                        },
                        onRegistrationClicked = {
                            coroutineScope.launch {
                                // Each callback opens the next sheet in turn.
                                // onRegisterInCloudClick receives the email passed back by the
                                // confirm step, not the one first typed. Cancelling registration
                                // calls onCloseBottomSheet if it was given.
                                showCloudRegistrationBottomSheet(
                                    coroutineScope = coroutineScope,
                                    bottomSheetState = bottomSheetState,
                                    resourcesProvider = resourcesProvider,
                                    positiveButtonText = resourcesProvider.getString(R.string.action_get_license),
                                    onCommit = { email ->
                                        showConfirmEmailBottomSheet(
                                            coroutineScope = coroutineScope,
                                            bottomSheetState = bottomSheetState,
                                            resourcesProvider = resourcesProvider,
                                            email = email,
                                            onCommit = { confirmedEmail ->
                                                showConfirmActivationPromoLicenseBottomSheet(
                                                    coroutineScope = coroutineScope,
                                                    bottomSheetState = bottomSheetState,
                                                    resourcesProvider = resourcesProvider,
                                                    onCommitClick = {
                                                        onRegisterInCloudClick(confirmedEmail)
                                                    }
                                                )
                                            }
                                        )
                                    },
                                    onCancel = onCloseBottomSheet
                                )
                            }
                        },
                        onScanClick = onScanClick
                    )
                } else {
                    // Without registration on commit, no PIN is asked for. The sheet is hidden
                    // without waiting.
                    coroutineScope.launch {
                        bottomSheetState.hide()
                    }
                    // null tells onCommitClick that no PIN was entered, unlike the PIN path above.
                    onCommitClick(null)
                }
            },
            onLaterClick = { doNotRemind ->
                coroutineScope.launch {
                    // Launched without waiting, so the callbacks below run while the sheet is
                    // still closing.
                    bottomSheetState.hide()
                }
                if (doNotRemind) {
                    // Runs only when the user asked not to be reminded. onCloseBottomSheet then
                    // runs in both cases, after this call.
                    doNotRemindToCheckClick()
                }
                onCloseBottomSheet?.invoke()
            }
        )
    }
}
