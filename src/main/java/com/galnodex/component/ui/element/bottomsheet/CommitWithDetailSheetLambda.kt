package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.galnodex.component.bus.KeyCodes
import com.galnodex.component.theme.localKeyCodes
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState.BottomSheetSelectState
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState.Content
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Draws a CommitWithDetail sheet. The button set is remembered and rebuilt only when a button or
 * the orientation changes.
 */
internal class CommitWithDetailSheetLambda(
    private val data: Content.CommitWithDetail,
    private val appState: AppBottomSheetState,
    private val clickState: MutableState<BottomSheetSelectState?>
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(composer: Composer?, changed: Int) {
        // When the change flags report nothing new and skipping is allowed, the earlier output is
        // kept.
        if ((changed and 11) == 2 && composer!!.skipping)
            composer.skipToGroupEnd()
        else {
            if (isTraceInProgress()) traceEventStart(
                -8122230, changed, -1,
                "com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState.getCommitWithDetail.<anonymous> (AppBottomSheetState.kt:955)"
            )
            val commitButton = data.commitButton
            val neutralButton = data.neutralButton
            val dismissButton = data.dismissButton
            val buttonOrientation = data.buttonOrientation
            // Must be closed by endReplaceableGroup before localKeyCodes is consumed.
            composer!!.startReplaceableGroup(-1893909632)
            // Non-short-circuit or makes every changed() call run and record its input. With || a
            // true result would leave later inputs unrecorded.
            val invalid = composer.changed(commitButton) or composer.changed(neutralButton) or
                    composer.changed(dismissButton) or composer.changed(buttonOrientation)
            val data = this.data
            val clickState = this.clickState
            // Composer.Empty here means first composition, so the list is built.
            var value = composer.rememberedValue()
            val emptyValue = Composer.Empty
            // Rebuild the button set only when one of its inputs has changed.
            if (invalid || value == emptyValue) {
                // Buttons are added in the order commit, neutral, dismiss. Null ones are skipped,
                // and the list can end up empty.
                val buttonList = mutableListOf<BottomSheetButton>()
                val commitButton2 = data.commitButton
                if (commitButton2 != null)
                    buttonList.add(
                        element = BottomSheetButton(
                            button = commitButton2, clickFun = CommitWithDetailCommitClick
                                (
                                clickState = clickState,
                                data = data
                            )
                        )
                    )
                val neutralButton2 = data.neutralButton
                if (neutralButton2 != null)
                    buttonList.add(
                        element = BottomSheetButton(
                            button = neutralButton2, clickFun = CommitWithDetailNeutralClick
                                (
                                clickState = clickState,
                                data = data
                            )
                        )
                    )
                val dismissButton2 = data.dismissButton
                if (dismissButton2 != null)
                    buttonList.add(
                        element = BottomSheetButton(
                            button = dismissButton2,
                            clickFun = CommitWithDetailDismissClick
                                (
                                clickState = clickState,
                                data = data
                            )
                        )
                    )
                // Handlers capture the data of this build. A change to data alone, with equal
                // buttons and orientation, keeps the old handlers.
                value = BottomSheetButtons(
                    buttons = buttonList as List<BottomSheetButton>, buttonOrientation = data.buttonOrientation
                ).also { composer.updateRememberedValue(it) }
            }
            // This slot only ever receives the BottomSheetButtons stored above.
            val buttons = value as BottomSheetButtons
            composer.endReplaceableGroup()
            sourceInformationMarkerStart(composer, 2023513938, "CC:CompositionLocal.kt#9igjgp")
            // These key codes are passed to getKeyConfig to build the select state.
            val keyCodes: KeyCodes = composer.consume(localKeyCodes)
            sourceInformationMarkerEnd(composer)
            CommitBottomSheetWithDetail(
                title = data.title,
                question = data.question,
                text = data.text,
                detail = data.detail,
                buttons = buttons,
                needListenKeys = data.needListenKeys,
                selectState = appState.getKeyConfig(
                    keyConfig = data.keyConfig, needListenKeys = data.needListenKeys, keyCodes = keyCodes
                ),
                composer = composer, mask0 = 2129920, mask1 = 0
            )
            // Pairs with traceEventStart at the start of the body.
            if (isTraceInProgress()) traceEventEnd()
        }
    }
}
