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
 * Draws a CommitWithContent sheet. Its button set is remembered in this composition and rebuilt
 * only when a button or the orientation changes.
 */
internal class CommitWithContentSheetLambda(
    private val data: Content.CommitWithContent,
    private val appState: AppBottomSheetState,
    private val clickState: MutableState<BottomSheetSelectState?>
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(composer: Composer?, changed: Int) {
        // When the change flags report nothing new and the composer allows skipping, the previous
        // output is kept and the body does not run.
        if ((changed and 11) == 2 && composer!!.skipping)
            composer.skipToGroupEnd()
        else {
            if (isTraceInProgress()) traceEventStart(
                -1926481182,
                changed,
                -1,
                "com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState.getCommitWithContent.<anonymous> (AppBottomSheetState.kt:894)"
            )
            val commitButton = data.commitButton
            val neutralButton = data.neutralButton
            val dismissButton = data.dismissButton
            val buttonOrientation = data.buttonOrientation
            // This group must close at endReplaceableGroup before the key codes are read; the two
            // calls stay paired.
            composer!!.startReplaceableGroup(-1347866039)
            // Uses non-short-circuit or so every changed() call runs and records its argument;
            // with || later inputs would go unrecorded.
            val invalid = composer.changed(commitButton) or composer.changed(neutralButton) or
                    composer.changed(dismissButton) or composer.changed(buttonOrientation)
            val data = this.data
            val clickState = this.clickState
            // Holds Composer.Empty on first composition, which forces the build below.
            var value = composer.rememberedValue()
            val emptyValue = Composer.Empty
            // Rebuild the button set only when one of its inputs has changed.
            if (invalid || value == emptyValue) {
                // Buttons are added in the order commit, neutral, dismiss. A null button is left
                // out, so the list may be empty.
                val buttonList = mutableListOf<BottomSheetButton>()
                val commitButton2 = data.commitButton
                if (commitButton2 != null)
                    buttonList.add(
                        element = BottomSheetButton(
                            button = commitButton2, clickFun = CommitWithContentCommitClick
                                (
                                clickState = clickState,
                                data = data
                            )
                        )
                    )
                val neutralButton2 = data.neutralButton
                if (neutralButton2 != null)
                    buttonList.add(element = BottomSheetButton(button = neutralButton2, clickFun = CommitWithContentNeutralClick
                        (
                        clickState = clickState,
                        data = data
                    )
                    ))
                val dismissButton2 = data.dismissButton
                if (dismissButton2 != null)
                    buttonList.add(
                        element = BottomSheetButton(
                            button = dismissButton2,
                            clickFun = CommitWithContentDismissClick
                                (
                                clickState = clickState,
                                data = data
                            )
                        )
                    )
                // The click handlers keep the data seen when the list was built. A change to other
                // fields of data alone does not rebuild them.
                value = BottomSheetButtons(
                    buttons = buttonList as List<BottomSheetButton>,
                    buttonOrientation = data.buttonOrientation
                ).also { composer.updateRememberedValue(value = it) }
            }
            // Only the BottomSheetButtons stored above is ever kept in this group's slot, so the
            // cast holds.
            val buttons = value as BottomSheetButtons
            composer.endReplaceableGroup()
            sourceInformationMarkerStart(composer, 2023513938, "CC:CompositionLocal.kt#9igjgp")
            // The KeyCodes from localKeyCodes feed getKeyConfig below.
            val keyCodes: KeyCodes = composer.consume(localKeyCodes)
            sourceInformationMarkerEnd(composer)
            CommitBottomSheet(
                title = data.title,
                question = data.question,
                content = data.content,
                icon = data.icon,
                buttons = buttons,
                needListenKeys = data.needListenKeys,
                selectState = this.appState
                    .getKeyConfig(
                        keyConfig = data.keyConfig, needListenKeys = data.needListenKeys,
                        keyCodes = keyCodes
                    ),
                composer = composer, mask0 = 266240, mask1 = 0
            )
            // Closes the trace opened at the start; both ends check isTraceInProgress.
            if (isTraceInProgress()) traceEventEnd()
        }
    }
}
