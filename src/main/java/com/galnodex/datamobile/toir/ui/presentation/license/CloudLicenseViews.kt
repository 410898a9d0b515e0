/*
 * Builds the bottom-sheet flows for cloud licensing: a promo-license offer, registration by email,
 * email confirmation, confirmation of promo activation and PIN sign-in. Each show function
 * describes the sheet content and passes it to AppBottomSheetState.show, mostly from a coroutine
 * launched in the caller's scope. Button handlers usually hide the sheet and then call the
 * caller's callback. The flows chain together: the promo offer leads either to registration or to
 * PIN entry, PIN entry's neutral button leads to registration, and the confirm-email sheet can
 * reopen registration with the email filled in. Values shared between sheet content and callbacks
 * are MutableState objects created per call.
 */
package com.galnodex.datamobile.toir.ui.presentation.license

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.TextButton
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.google.accompanist.flowlayout.SizeMode
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.component.ui.element.bottomsheet.BottomSheetData
import com.galnodex.component.ui.element.bottomsheet.BottomSheetDataState
import com.galnodex.component.ui.element.bottomsheet.EditValueBottomSheetResult
import com.galnodex.component.ui.element.bottomsheet.TitleBottomSheetContent
import com.galnodex.component.ui.element.bottomsheet.bottomSheetButtonData
import com.galnodex.component.ui.element.bottomsheet.neutralBottomSheetButtonData
import com.galnodex.component.ui.element.bottomsheet.positiveBottomSheetButtonData
import com.galnodex.component.ui.element.button.AppButton
import com.galnodex.component.ui.element.button.BottomSheetButtonsOrientation
import com.galnodex.component.ui.element.switch_.AppSwitch
import com.galnodex.component.ui.element.text.AppText
import com.galnodex.component.ui.element.text.HintText
import com.galnodex.component.ui.element.text.TitleText
import com.galnodex.component.utils.Validator
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.data.validator.EmailAddressValidator
import com.galnodex.datamobile.toir.data.validator.EmptyStringValidator
import com.galnodex.datamobile.toir.licensing.License

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shows the promo-license offer and routes its buttons. "Try free" hides the sheet, then opens
 * registration when isRegisterOnCommit is true and the PIN sheet otherwise. "Later" only hides the
 * sheet. The switch choice reaches doNotRemindToCheckClick through the close callback.
 */
fun showPromoLicenseBottomSheet(
    previewLicense: License,
    isRegisterOnCommit: Boolean,
    coroutineScope: CoroutineScope,
    bottomSheetState: AppBottomSheetState,
    resourcesProvider: ResourcesProvider,
    canScanByCamera: Boolean,
    onCommitClick: (String) -> Unit,
    onRegisterInCloudClick: (String) -> Unit,
    doNotRemindToCheckClick: () -> Unit,
    onCloseBottomSheet: (() -> Unit)? = null,
    beforeShowInputPin: (() -> Unit)? = null,
    onScanClick: () -> Unit
) {

    // Created once per call and not remembered, so every showing starts unchecked. The same object
    // is written by the switch inside the content and read by the close callback, which is how the
    // choice gets out of the composable.
    val isNeverAskState = mutableStateOf(false)

    // Launched so this non-suspending function returns at once and the sheet operations run in the
    // caller's scope.
    coroutineScope.launch {
        val customContent = AppBottomSheetState.Content.Custom {
            PromoLicenseBottomSheetContent(
                resourcesProvider = resourcesProvider,
                previewLicense = previewLicense,
                isNeverAskState = isNeverAskState,
                onCommitClick = {
                    coroutineScope.launch {
                        // 1. Close bottom sheet
                        bottomSheetState.hide()
                        // 2. Show registration or authentication bottom sheet
                        if (isRegisterOnCommit) {
                            // Registration receives onCloseBottomSheet as its cancel action, so
                            // the caller's close hook also runs when that sheet is cancelled.
                            showCloudRegistrationBottomSheet(
                                coroutineScope = coroutineScope,
                                bottomSheetState = bottomSheetState,
                                resourcesProvider = resourcesProvider,
                                positiveButtonText = resourcesProvider.getString(R.string.action_cloud_registration),
                                onCommit = onRegisterInCloudClick,
                                onCancel = onCloseBottomSheet
                            )
                        } else {
                            // Called before the PIN sheet is built. The PIN sheet gets a fresh
                            // empty pin state, so a PIN typed in an earlier showing is not carried
                            // over.
                            beforeShowInputPin?.invoke()
                            showInputPinBottomSheet(
                                pinState = mutableStateOf(""),
                                bottomSheetState = bottomSheetState,
                                coroutineScope = coroutineScope,
                                resourcesProvider = resourcesProvider,
                                isShowSoftScan = canScanByCamera,
                                onScanClick = onScanClick,
                                onSignInClicked = onCommitClick,
                                onRegistrationClicked = {
                                    coroutineScope.launch {
                                        // The registration-button lambda is not suspending, while
                                        // showCloudRegistrationBottomSheet is, so a new coroutine
                                        // is needed. No hide call comes before it on this path.
                                        showCloudRegistrationBottomSheet(
                                            coroutineScope = coroutineScope,
                                            bottomSheetState = bottomSheetState,
                                            resourcesProvider = resourcesProvider,
                                            positiveButtonText = resourcesProvider.getString(R.string.action_cloud_registration),
                                            onCommit = onRegisterInCloudClick,
                                            onCancel = onCloseBottomSheet
                                        )
                                    }
                                }
                            )
                        }
                    }
                },
                onLaterClick = { _ ->
                    coroutineScope.launch {
                        // The isNeverAsk argument is ignored here. The flag is read from
                        // isNeverAskState in the close callback instead.
                        bottomSheetState.hide()
                    }
                }
            )
        }
        // The flag is read when the callback runs, not when the sheet opens. A switch toggled at
        // any point before closing counts, whichever button led there.
        bottomSheetState.show(
            customContent,
            {
                // Called when the bottom sheet is closed
                if (isNeverAskState.value) {
                    // Runs only when the switch is on at close time. onCloseBottomSheet runs
                    // afterwards in both cases.
                    doNotRemindToCheckClick()
                }
                onCloseBottomSheet?.invoke()
            }
        )
    }
}

/**
 * Draws the promo sheet. The title goes above, the body shows the availability hint, the license
 * chips and the internet hint, and the bottom area holds the switch and the two buttons. The
 * switch only writes isNeverAskState; the caller decides what to do with it.
 */
@Composable
internal fun PromoLicenseBottomSheetContent(
    resourcesProvider: ResourcesProvider,
    previewLicense: License,
    isNeverAskState: MutableState<Boolean>,
    onCommitClick: () -> Unit,
    onLaterClick: (isNeverAsk: Boolean) -> Unit
) {
    TitleBottomSheetContent(
        title = resourcesProvider.getString(R.string.title_promo_license),
        bottomContent = {
            Column(
                modifier = Modifier.padding(vertical = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // Remembered with the state object as key, so the same lambda instance is reused
                // across recompositions and is rebuilt only when a different state object is
                // passed.
                val onNeverAskChange = remember(isNeverAskState) {
                    { isChecked: Boolean ->
                        isNeverAskState.value = isChecked
                    }
                }
                // Reading isNeverAskState.value here subscribes this composable to it, so the
                // switch redraws when the value changes.
                AppSwitch(
                    checked = isNeverAskState.value,
                    enabled = true,
                    text = resourcesProvider.getString(R.string.title_promo_license_not_ask_again_message),
                    onCheckedChange = onNeverAskChange
                )

                // The lambda reads isNeverAskState.value when clicked, not when composed, so it
                // passes the switch's current position.
                val onLater = remember(onLaterClick, isNeverAskState) {
                    {
                        onLaterClick(isNeverAskState.value)
                    }
                }
                // Listed before the commit button, so "Later" appears above "Try free" in the
                // column.
                AppButton(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth(),
                    contentModifier = Modifier.fillMaxWidth(),
                    text = resourcesProvider.getString(R.string.action_later),
                    style = AppTheme.style.button.outlined(),
                    onClick = onLater
                )
                AppButton(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth(),
                    contentModifier = Modifier.fillMaxWidth(),
                    text = resourcesProvider.getString(R.string.action_try_free),
                    style = AppTheme.style.button.orange(),
                    onClick = onCommitClick
                )
            }
        },
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HintText(text = resourcesProvider.getString(R.string.hint_promo_license_available))

            Spacer(Modifier.height(14.dp))

            // Wraps items onto new lines as width runs out, with 8 dp between items on both axes.
            // SizeMode.Expand makes the row take the full available width.
            FlowRow(
                mainAxisSize = SizeMode.Expand,
                mainAxisAlignment = MainAxisAlignment.Start,
                mainAxisSpacing = 8.dp,
                crossAxisSpacing = 8.dp,
            ) {
                // One chip per module. An empty list leaves the row empty, but both hints are still
                // shown.
                PromoLicenseChips(previewLicense).invoke()

            }
            Spacer(Modifier.height(14.dp))
            HintText(text = resourcesProvider.getString(R.string.hint_promo_license_need_internet))
        }
    }
}

// Applies validators in order and stops at the first one that does not succeed
internal fun validateEditValue(
    value: String?,
    validators: List<Validator<String>>?,
    dataState: MutableState<BottomSheetData>
) {
    // A null or empty validator list leaves dataState untouched. A null value is checked as an
    // empty string.
    validators?.forEach { validator ->
        val result = validator.validate(value ?: "")
        // Every validator overwrites dataState, so after the loop it holds the last result
        // reached. That is SUCCESS only if all validators succeeded.
        dataState.value = when (result.state) {
            Validator.ValidateResultState.SUCCESS -> BottomSheetData(BottomSheetDataState.SUCCESS)
            Validator.ValidateResultState.WARNING -> BottomSheetData(BottomSheetDataState.WARNING, result.error)
            Validator.ValidateResultState.ERROR -> BottomSheetData(BottomSheetDataState.ERROR, result.error)
        }
        // Example with the empty-string and email validators and a value of "": the first result
        // is not SUCCESS, so its state and error are kept and the email validator never runs.
        if (result.state != Validator.ValidateResultState.SUCCESS) {
            return
        }
    }
}

/**
 * Suspending, so it runs inside the caller's coroutine. Callers in this file launch one first. It
 * shows a one-line email field with an optional prefilled address and passes the entered text to
 * onCommit only after the sheet is hidden. The second argument to show calls onCancel when that is
 * set.
 */
suspend fun showCloudRegistrationBottomSheet(
    coroutineScope: CoroutineScope,
    bottomSheetState: AppBottomSheetState,
    resourcesProvider: ResourcesProvider,
    email: String? = null,
    positiveButtonText: String,
    onCommit: (String) -> Unit,
    onCancel: (() -> Unit)? = null
) {
    // The validation state starts at SUCCESS, so no error is shown before the user types.
    bottomSheetState.show(
        AppBottomSheetState.Content.EditText(
            dataState = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
            valueState = mutableStateOf(email.orEmpty()),
            title = resourcesProvider.getString(R.string.title_welcome_license_registration),
            placeholder = resourcesProvider.getString(R.string.placeholder_cloud_enter_email),
            commitButton = positiveBottomSheetButtonData(text = positiveButtonText),
            onCommit = { result: EditValueBottomSheetResult<String> ->
                coroutineScope.launch {
                    // onCommit runs only after hide returns in the same coroutine.
                    bottomSheetState.hide()
                    // Receives the field's submitted value as result.data.
                    onCommit(result.data)
                }
            },
            validators = listOf(
                EmptyStringValidator(resourcesProvider.getString(R.string.error_email_cant_be_empty)),
                EmailAddressValidator(resourcesProvider.getString(R.string.error_email_not_valid))
            ),
            maxLines = 1,
            topContent = {
                Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                    Image(
                        painter = painterResource(R.drawable.icon_mail_send),
                        contentDescription = null,
                        contentScale = ContentScale.Fit
                    )
                    Column {
                        // Kotlin's uppercase() without a locale uses invariant rules, so the
                        // title's casing does not depend on the device locale.
                        TitleText(
                            text = resourcesProvider.getString(R.string.dialog_license_complete_registration_title)
                                .uppercase(),
                            style = AppTheme.typography.h5,
                            color = AppTheme.colors.text.primaryVariant
                        )
                        HintText(
                            text = resourcesProvider.getString(R.string.dialog_license_complete_registration_message),
                            style = AppTheme.typography.h5
                        )
                    }
                }
            }
        ),
        {
            onCancel?.invoke()
        }
    )
}

/**
 * Asks the user to confirm the email shown as a chip. "Continue" hides the sheet and passes the
 * email. The "mail has not come yet" button reopens registration with this address filled in and
 * the same onCommit, so a corrected address takes the same path onward.
 */
internal fun showConfirmEmailBottomSheet(
    coroutineScope: CoroutineScope,
    bottomSheetState: AppBottomSheetState,
    resourcesProvider: ResourcesProvider,
    email: String,
    onCommit: (email: String) -> Unit
) {
    // Launched because the sheet calls run in the coroutine scope, so this function returns
    // without waiting for the sheet.
    coroutineScope.launch {
        bottomSheetState.show(
            AppBottomSheetState.Content.CommitTextWithChips(
                title = resourcesProvider.getString(R.string.dialog_license_complete_registration_confirm_email_title),
                text = resourcesProvider.getString(R.string.dialog_license_complete_registration_confirm_email_message),
                textValues = listOf(email),
                commitButton = positiveBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_continue)
                ),
                neutralButton = bottomSheetButtonData { modifier, onClick ->
                    TextButton(modifier = modifier, onClick = onClick) {
                        AppText(
                            text = resourcesProvider.getString(R.string.action_mail_has_not_come_yet),
                            color = AppTheme.colors.warning
                        )
                    }
                },
                onCommit = {
                    coroutineScope.launch {
                        bottomSheetState.hide()
                        // Passes the email given to this function, not any edited value; edits are
                        // only possible through the neutral path.
                        onCommit(email)
                    }
                },
                onNeutral = {
                    coroutineScope.launch {
                        // No onCancel is passed, so cancelling the reopened registration sheet
                        // calls nothing here. This sheet is not hidden before it.
                        showCloudRegistrationBottomSheet(
                            coroutineScope, bottomSheetState, resourcesProvider,
                            email = email,
                            positiveButtonText = resourcesProvider.getString(R.string.action_cloud_registration),
                            onCommit = onCommit
                        )
                    }
                },
                buttonOrientation = BottomSheetButtonsOrientation.VERTICAL
            )
        )
    }
}

/**
 * Asks to confirm promo-license activation. onCommitClick is called only after the sheet is
 * hidden; cancelling only hides the sheet.
 */
internal fun showConfirmActivationPromoLicenseBottomSheet(
    coroutineScope: CoroutineScope,
    bottomSheetState: AppBottomSheetState,
    resourcesProvider: ResourcesProvider,
    onCommitClick: () -> Unit
) {
    // No close callback is given to show, so closing the sheet any way other than the two buttons
    // reports nothing to the caller.
    coroutineScope.launch {
        bottomSheetState.show(
            AppBottomSheetState.Content.CommitWithContent(
                title = resourcesProvider.getString(R.string.title_promo_license),
                commitButton = bottomSheetButtonData { modifier, onClick ->
                    AppButton(
                        modifier = modifier.fillMaxWidth(),
                        text = resourcesProvider.getString(R.string.action_activate),
                        style = AppTheme.style.button.orange(),
                        onClick = onClick
                    )
                },
                dismissButton = bottomSheetButtonData { modifier, onClick ->
                    TextButton(modifier = modifier, onClick = onClick) {
                        AppText(text = resourcesProvider.getString(R.string.dialog_license_logout_cancel))
                    }
                },
                onCommit = {
                    coroutineScope.launch {
                        bottomSheetState.hide()
                        onCommitClick()
                    }
                },
                onDismiss = {
                    coroutineScope.launch {
                        bottomSheetState.hide()
                    }
                },
                buttonOrientation = BottomSheetButtonsOrientation.VERTICAL,
            ) {
                HintText(
                    text = resourcesProvider.getString(R.string.description_promo_license_activation_without_destroy)
                )
            }
        )
    }
}

/**
 * Shows PIN sign-in. The commit button and PinBottomSheetContent's own commit both go through
 * onCommitInputPin. The button reads pinState when clicked, so it sends whatever the content has
 * written there. The neutral button calls onRegistrationClicked directly, with no hide.
 */
fun showInputPinBottomSheet(
    pinState: MutableState<String>,
    bottomSheetState: AppBottomSheetState,
    coroutineScope: CoroutineScope,
    resourcesProvider: ResourcesProvider,
    isShowSoftScan: Boolean,
    dataState: MutableState<BottomSheetData> = mutableStateOf(
        BottomSheetData(
            BottomSheetDataState.SUCCESS
        )
    ),
    onSignInClicked: (String) -> Unit,
    onRegistrationClicked: () -> Unit,
    onScanClick: () -> Unit
) {

    // onSignInClicked runs first, and hiding is launched afterwards, so sign-in does not wait for
    // the sheet to close.
    val onCommitInputPin = { pin: String ->
        onSignInClicked(pin)
        coroutineScope.launch {
            // Runs in a separate coroutine, so the lambda returns right after onSignInClicked
            // without waiting for the hide.
            bottomSheetState.hide()
        }
    }

    // The sign-in button starts disabled. Only the PIN content receives this state, so it alone
    // decides when the button becomes enabled.
    val positiveEnableState = mutableStateOf(false)

    // The content is built and shown inside one coroutine, after positiveEnableState and
    // onCommitInputPin already exist.
    coroutineScope.launch {

        val customContent = AppBottomSheetState.Content.CommitWithContent(
            title = resourcesProvider.getString(R.string.title_sign_in_cloud),
            commitButton = positiveBottomSheetButtonData(
                text = mutableStateOf(resourcesProvider.getString(R.string.action_cloud_sign_in)),
                isEnabled = positiveEnableState,
            ),
            neutralButton = neutralBottomSheetButtonData(
                text = resourcesProvider.getString(R.string.action_cloud_registration)
            ),
            onCommit = {
                onCommitInputPin(pinState.value)
            },
            onNeutral = onRegistrationClicked,
        ) {
            // pinState, dataState and positiveEnableState are created outside this content, so the
            // commit button above reads the same values the PIN content updates.
            PinBottomSheetContent(
                pinState = pinState,
                dataState = dataState,
                positiveEnabledState = positiveEnableState,
                resourcesProvider = resourcesProvider,
                isShowSoftScan = isShowSoftScan,
                onCommit = onCommitInputPin,
                coroutineScope = coroutineScope,
                bottomSheetState = bottomSheetState,
                onScanClick = onScanClick,
            ).Content()
        }
        // No close callback is passed, so closing this sheet without signing in calls no caller
        // hook from here.
        bottomSheetState.show(
            customContent,
        )
    }
}
