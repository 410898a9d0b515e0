package com.galnodex.component.ui.element.bottomsheet

import android.view.KeyEvent
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import com.galnodex.component.bus.KeyCodes
import com.galnodex.component.bus.KeyEventBusImpl
import com.galnodex.component.theme.LocalKeyCodes
import com.galnodex.component.theme.LocalKeyEventBus
import com.galnodex.component.theme.preview.PreviewTheme
import com.galnodex.component.utils.Validator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalMaterialApi::class)
@RunWith(RobolectricTestRunner::class)
class AppBottomSheetStateTest {

    @get:Rule
    val compose = createComposeRule()

    private val keyBus = KeyEventBusImpl()
    private lateinit var state: AppBottomSheetState
    private lateinit var scope: CoroutineScope

    private val keyCodes = object : KeyCodes {
        override fun getEnter() = listOf(KeyEvent.KEYCODE_ENTER)
        override fun getBack() = listOf(KeyEvent.KEYCODE_BACK)
        override fun getBottomSheetCommit() = listOf(KeyEvent.KEYCODE_ENTER)
        override fun getBottomSheetNeutral() = listOf(KeyEvent.KEYCODE_SPACE)
        override fun getBottomSheetDismiss() = listOf(KeyEvent.KEYCODE_DEL)
        override fun getBottomSheetClose() = listOf(KeyEvent.KEYCODE_BACK)
    }

    /** The host the app's scaffold is: it applies the state's events and draws its content. */
    private fun setHost() = compose.setContent {
        PreviewTheme {
            CompositionLocalProvider(LocalKeyEventBus provides keyBus, LocalKeyCodes provides keyCodes) {
                scope = rememberCoroutineScope()
                state = rememberAppBottomSheetState(scope)
                LaunchedEffect(Unit) { state.stateFlow.collect { state.handleEvent(it) } }
                ModalBottomSheetLayout(
                    sheetState = state.modalBottomSheetState,
                    sheetContent = { state.sheetContent.value?.invoke() ?: Spacer(Modifier.height(1.dp)) },
                ) {}
            }
        }
    }

    private fun commit(onCommit: () -> Unit, onDismiss: () -> Unit = {}) = AppBottomSheetState.Content.Commit(
        title = "Delete the row?",
        text = "Row 3",
        commitButton = positiveBottomSheetButtonData("Yes"),
        dismissButton = negativeBottomSheetButtonData("No"),
        onCommit = onCommit,
        onDismiss = onDismiss,
    )

    @Test
    fun `a shown commit sheet answers its buttons and closes on hide although not cancelable`() {
        val answers = mutableListOf<String>()
        setHost()
        compose.runOnIdle { scope.launch { state.show(commit({ answers += "yes" }, { answers += "no" })) } }
        compose.waitForIdle()

        assertTrue(state.isVisible())
        compose.onNodeWithText("Row 3").assertExists()
        compose.onNodeWithText("No").performClick()
        compose.onNodeWithText("Yes").performClick()
        assertEquals(listOf("no", "yes"), answers)

        compose.runOnIdle { scope.launch { state.hide() } }
        compose.waitForIdle()
        assertFalse(state.isVisible())
    }

    @Test
    fun `the commit key of the key codes presses the positive button`() {
        var committed = 0
        setHost()
        compose.runOnIdle { scope.launch { state.show(commit({ committed++ })) } }
        compose.waitForIdle()

        compose.runOnIdle { keyBus.onKeyDown(KeyEvent.KEYCODE_ENTER, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)) }
        assertEquals(1, committed)
    }

    @Test
    fun `an edit-text sheet commits the typed value only once its validators pass`() {
        val committed = mutableListOf<String>()
        val required = object : Validator<String>("Required") {
            override fun validate(value: String) = prepareResult(value.isNotBlank())
        }
        setHost()
        compose.runOnIdle {
            scope.launch {
                state.show(
                    AppBottomSheetState.Content.EditText(
                        dataState = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                        isShowKeyboard = false,
                        valueState = mutableStateOf(""),
                        title = "Unit name",
                        commitButton = positiveBottomSheetButtonData("Save"),
                        onCommit = { committed += it.data },
                        validators = listOf(required),
                    )
                )
            }
        }
        compose.waitForIdle()

        compose.onNodeWithText("Save").assertIsNotEnabled()
        compose.onNode(hasSetTextAction()).performTextInput("Pump 2")
        compose.onNodeWithText("Save").assertIsEnabled().performClick()
        assertEquals(listOf("Pump 2"), committed)
    }

    private fun show(content: AppBottomSheetState.Content) {
        compose.runOnIdle { scope.launch { state.show(content) } }
        compose.waitForIdle()
    }

    @Test
    fun `a float slider sheet with a half step opens and commits its value`() {
        val committed = mutableListOf<Float>()
        setHost()
        show(
            AppBottomSheetState.Content.EditFloatSlide(
                dataState = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                isShowKeyboard = false,
                valueState = mutableStateOf(2.5f),
                title = "Tolerance",
                step = 0.5f,
                minValue = 0f,
                maxValue = 5f,
                commitButton = positiveBottomSheetButtonData("Save"),
                onCommit = { committed += it.data },
            )
        )

        compose.onNodeWithText("Save").performClick()
        assertEquals(listOf(2.5f), committed)
    }

    @Test
    fun `the minus button of an int slider sheet steps down to the previous multiple of the step`() {
        val value = mutableStateOf(250)
        setHost()
        show(
            AppBottomSheetState.Content.EditIntSlide(
                dataState = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                isShowKeyboard = false,
                valueState = value,
                title = "Scan timeout",
                step = 100,
                minValue = 1,
                maxValue = 1000,
                commitButton = positiveBottomSheetButtonData("Save"),
            )
        )

        // The minus button is the first clickable node beside the field.
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasSetTextAction()))[0].performClick()
        compose.waitForIdle()
        assertEquals(200, value.value)
    }

    @Test
    fun `a list sheet without a selection state commits the tapped row`() {
        val committed = mutableListOf<Pair<Int?, String?>>()
        setHost()
        show(
            AppBottomSheetState.Content.SelectFromList(
                dataState = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                title = "Unit",
                values = listOf("Pump", "Valve"),
                textItem = { _, unit -> unit },
                commitButton = positiveBottomSheetButtonData("Choose"),
                onCommit = { committed += it.index to it.data },
            )
        )

        compose.onNodeWithText("Valve").performClick()
        compose.onNodeWithText("Choose").performClick()
        assertEquals(listOf<Pair<Int?, String?>>(1 to "Valve"), committed)
    }

    @Test
    fun `a float slider sheet keeps the fraction typed with a comma`() {
        val committed = mutableListOf<Float>()
        setHost()
        show(
            AppBottomSheetState.Content.EditFloatSlide(
                dataState = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                isShowKeyboard = false,
                valueState = mutableStateOf(2.5f),
                title = "Tolerance",
                step = 0.5f,
                minValue = 0f,
                maxValue = 5f,
                commitButton = positiveBottomSheetButtonData("Save"),
                onCommit = { committed += it.data },
            )
        )

        compose.onNode(hasSetTextAction()).performTextReplacement("1,5")
        compose.onNodeWithText("Save").performClick()
        assertEquals(listOf(1.5f), committed)
    }

    private val notValve = object : Validator<String>("Valve is not allowed") {
        override fun validate(value: String) = prepareResult(value != "Valve")
    }

    private val anyUnit = object : Validator<String>() {
        override fun validate(value: String) = prepareResult(true)
    }

    @Test
    fun `a vertical list sheet keeps an early validator's error although a later one passes`() {
        val dataState = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS))
        setHost()
        show(
            AppBottomSheetState.Content.SelectFromVerticalList(
                dataState = dataState,
                selectedValueState = mutableStateOf<Int?>(null),
                title = "Unit",
                values = listOf("Pump", "Valve"),
                validators = listOf(notValve, anyUnit),
                textItem = { _, unit -> unit },
                commitButton = positiveBottomSheetButtonData("Choose"),
            )
        )

        compose.onNodeWithText("Valve").performClick()
        compose.waitForIdle()
        assertEquals(BottomSheetDataState.ERROR, dataState.value.state)
        compose.onNodeWithText("Choose").assertIsNotEnabled()
    }

    @Test
    fun `a grid list sheet keeps an early validator's error although a later one passes`() {
        val dataState = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS))
        setHost()
        show(
            AppBottomSheetState.Content.SelectFromGridList(
                dataState = dataState,
                selectedValueState = mutableStateOf<Int?>(null),
                title = "Action",
                columnCount = 2,
                values = listOf(BottomSheetGridItem(null, "Export"), BottomSheetGridItem(null, "Delete")),
                validators = listOf(
                    object : Validator<BottomSheetGridItem>("Delete is not allowed") {
                        override fun validate(value: BottomSheetGridItem) = prepareResult(value.text != "Delete")
                    },
                    object : Validator<BottomSheetGridItem>() {
                        override fun validate(value: BottomSheetGridItem) = prepareResult(true)
                    },
                ),
                commitButton = positiveBottomSheetButtonData("Choose"),
            )
        )

        compose.onNodeWithText("Delete").performClick()
        compose.waitForIdle()
        assertEquals(BottomSheetDataState.ERROR, dataState.value.state)
    }

    @Test
    fun `tapping the selected row of a vertical list that can be empty reports and commits no selection`() {
        val selected = mutableStateOf<Int?>(null)
        val reported = mutableListOf<Pair<Int, String>>()
        val committed = mutableListOf<Pair<Int?, String?>>()
        setHost()
        show(
            AppBottomSheetState.Content.SelectFromVerticalList(
                dataState = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                selectedValueState = selected,
                title = "Unit",
                values = listOf("Pump", "Valve"),
                canBeEmpty = true,
                onSelect = { index, unit -> reported += index to unit },
                validators = listOf(notValve),
                textItem = { _, unit -> unit },
                commitButton = positiveBottomSheetButtonData("Choose"),
                onCommit = { committed += it.index to it.data },
            )
        )

        compose.onNodeWithText("Valve").performClick()
        compose.onNodeWithText("Valve").performClick()
        compose.waitForIdle()
        assertEquals(null, selected.value)
        assertEquals(listOf(1 to "Valve", -1 to "Valve"), reported)
        compose.onNodeWithText("Choose").assertIsEnabled().performClick()
        assertEquals(listOf<Pair<Int?, String?>>(null to null), committed)
    }
}
