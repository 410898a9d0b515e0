/*
 * Draws the app's top toolbar with Jetpack Compose from an AppToolbarState. AppTopBar takes the
 * list scroll state and turns it into an animated background color and an elevation. It uses the
 * status-bar insets to set a minimum height, then wraps everything in a Surface.
 * AppTopBarFullContent lays a wave image under AppTopBarContent, which fills one row with the back
 * button, title, right content, search, menu items and menu button, and adds an extra block below
 * that shows or hides with the scroll direction. Search goes from a button to a text field whose
 * input reaches the state's searchValue through a java.util.Timer delay, while search.isExpanded
 * is shared between the button, the field and the menu button.
 */
package com.galnodex.datamobile.toir.ui.base.view

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.Animatable
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.areStatusBarsVisible
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.galnodex.component.ext.description
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.element.VerticalScrollDirection
import com.galnodex.component.ui.element.text.HintSmallText
import com.galnodex.component.ui.element.textfield.AppTextField
import com.galnodex.component.ui.element.textfield.textFieldIcon
import com.galnodex.component.ui.element.textfield.textFieldIconClear
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.theme.textFieldFilledLightBorder
import com.galnodex.datamobile.toir.ui.base.AppToolbarState

import java.util.Timer
import java.util.TimerTask

/**
 * Задержка перед запуском поиска после изменения текста, мс
 */
const val BEFORE_SEARCH_TIMER_DELAY = 500L

/**
 * Отображение верхней панели (Toolbar) приложения
 * Содержимое контекстно-зависимое от переданных данных в [state]
 *
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun AppTopBar(
    modifier: Modifier,
    state: AppToolbarState
) {
    // Theme values are read during composition so that the effects and derived states below can
    // use them as plain values.
    val backgroundSecondary = AppTheme.colors.backgroundSecondary
    val background = AppTheme.colors.material.background
    val snackbarElevation = AppTheme.sizes.elevation.snackbar
    // The Animatable starts at the normal background color, and the color effect below animates it
    // from then on; the Surface reads its current value on each frame.
    val backgroundAnimated = remember {
        Animatable(background)
    }
    // region Вычисляем отображение теней и цветов в зависимости от состояния списка
    val scrollInProgress by remember {
        // The check against false turns the nullable result into a Boolean: a missing scroll state
        // or description counts as "at top", so the toolbar stays flat and in the normal color.
        derivedStateOf { state.scrollState?.description?.isScrollStateOnTop == false }
    }
    // endregion
    // region Вычисляем отображение теней и цветов в зависимости от состояния списка
    val toolbarElevation by remember {
        // For example, a list scrolled away from its top gives the snackbar elevation, and a list
        // back at the top gives 0.dp, which removes the shadow.
        derivedStateOf { if (scrollInProgress) snackbarElevation else 0.dp }
    }
    // endregion
    // region Анимация изменения цвета Toolbar в зависимости от состояния скролла
    LaunchedEffect(scrollInProgress) {
        // The effect is keyed on scrollInProgress, so each flip cancels any running animation and
        // starts a 200 ms tween from the current color toward the new target. Quick back-and-forth
        // scrolling therefore never jumps between colors.
        backgroundAnimated.animateTo(
            targetValue = if (scrollInProgress) backgroundSecondary else background,
            animationSpec = tween(200)
        )
    }
    // endregion
    // region Вычисляем минимальный размер тулбара в зависимости от состояния
    val statusBarsVisible = WindowInsets.areStatusBarsVisible
    // The toolbar height and the status-bar top padding feed the minimum height calculation below.
    val toolbarHeight = AppTheme.sizes.toolbarHeight
    val statusBarInsets = WindowInsets.statusBars
    val statusBarsPaddings = statusBarInsets.asPaddingValues()
    // Three cases: a full toolbar with visible status bars reserves room for them too (for example
    // 56dp plus 24dp gives 80dp), a sub-form element has no minimum, and a full toolbar with
    // hidden status bars uses the plain toolbar height.
    val minHeight by remember {
        derivedStateOf {
            when {
                /** Если верхняя панель не является элементом дочерней формы и статус бары видимы,
                 * то к высоте тулбара добавляется верхний отступ статус бара. */
                statusBarsVisible && !state.asSubFormElement ->
                    toolbarHeight + statusBarsPaddings.calculateTopPadding()
                // The first branch already excludes sub-forms, so every sub-form lands here.
                // Dp.Unspecified makes sizeIn impose no lower bound, and the surface just wraps
                // its content.
                state.asSubFormElement -> Dp.Unspecified
                else -> toolbarHeight
            }
        }
    }
    // endregion

    Surface(
        modifier = Modifier.sizeIn(minHeight = minHeight),
        color = backgroundAnimated.value,
        elevation = toolbarElevation
    ) {
        // The caller's modifier goes to the inner content, not to the Surface, whose only size
        // rule is the minimum height. minHeight is passed down so the background image covers the
        // same height.
        AppTopBarFullContent(
            modifier = modifier,
            state = state,
            title = state.title,
            subtitle = state.subtitle,
            search = state.search,
            navigation = state.navigation,
            additional = state.additional,
            rightContent = state.rightContent,
            menu = state.menu,
            menuItems = state.menuItems,
            minHeight = minHeight
        )
    }
}

/** Отрисовка full содержимого верхней панели (Toolbar) приложения. */
@Composable
private fun AppTopBarFullContent(
    modifier: Modifier,
    state: AppToolbarState,
    title: String? = null,
    subtitle: String? = null,
    search: AppToolbarState.Search?,
    navigation: AppToolbarState.Navigation,
    additional: AppToolbarState.Additional,
    rightContent: AppToolbarState.RightContent,
    menu: AppToolbarState.MenuData,
    menuItems: SnapshotStateList<AppToolbarState.MenuItemData>,
    minHeight: Dp
) {
    // Box stacks its children, so the image drawn first sits behind the toolbar content.
    Box {
        // Фоновое изображение под содержимым тулбара
        if (!state.asSubFormElement) {
            // The image is stretched with FillBounds to the full minimum height, status-bar area
            // included, less 4dp at the bottom. Sub-forms skip it, so Dp.Unspecified is never used
            // as an image height.
            Image(
                painter = painterResource(id = R.drawable.image_toolbar_wave),
                contentDescription = null,
                modifier = Modifier
                    .height(minHeight)
                    .padding(bottom = 4.dp),
                contentScale = ContentScale.FillBounds
            )
        }
        // The content is drawn on top of the background image and sets its own layout through the
        // caller's modifier.
        AppTopBarContent(
            modifier = modifier,
            state = state,
            title = title,
            subtitle = subtitle,
            search = search,
            navigation = navigation,
            additional = additional,
            rightContent = rightContent,
            menu = menu,
            menuItems = menuItems
        )
    }
}

/** Отрисовка содержимого верхней панели (Toolbar) приложения. */
@Composable
private fun AppTopBarContent(
    modifier: Modifier = Modifier,
    state: AppToolbarState,
    title: String? = null,
    subtitle: String? = null,
    search: AppToolbarState.Search?,
    navigation: AppToolbarState.Navigation,
    additional: AppToolbarState.Additional,
    rightContent: AppToolbarState.RightContent,
    menu: AppToolbarState.MenuData,
    menuItems: SnapshotStateList<AppToolbarState.MenuItemData>
) {
    AnimatedVisibility(
        true,
        enter = expandVertically(animationSpec = tween(500)),
        exit = shrinkVertically(animationSpec = tween(500)),
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            // Without an OnBackPressedDispatcherOwner in the composition the dispatcher is null,
            // and the back button's click then does nothing.
            val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
            // В случае если требуется показать Toolbar полностью, нужно вывести все его поля
            if (!state.asSubFormElement) {
                // Every full-toolbar element sits in this row. Only the title column has a weight,
                // so it takes whatever width the back button, right content, search and menu leave
                // over.
                Row(
                    modifier = Modifier
                        .sizeIn(minHeight = AppTheme.sizes.toolbarHeight)
                        .fillMaxWidth()
                        .padding(start = 8.dp, end = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // Кнопка "Назад"
                    BackNavigationElement(
                        modifier = Modifier.padding(vertical = 4.dp),
                        hasButton = navigation.isShowBack,
                        onClick = { dispatcher?.onBackPressed() },
                    )
                    // Заголовок толбара
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth()
                            .padding(start = 8.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // A null title is shown as empty text, so the title column keeps its
                        // single-line height and the row layout does not shift.
                        Text(
                            text = title ?: "",
                            modifier = Modifier.wrapContentHeight(),
                            textAlign = TextAlign.Start,
                            style = AppTheme.typography.h2,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        // The subtitle line only appears for a non-null subtitle. An empty string
                        // still adds a line.
                        if (subtitle != null) {
                            HintSmallText(
                                text = subtitle,
                                modifier = Modifier.wrapContentHeight(),
                                color = AppTheme.colors.text.hint,
                                textAlign = TextAlign.Start,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                        }
                    }
                    // Правая часть Toolbar
                    AnimatedVisibility(
                        visible = rightContent.content != null
                    ) {
                        // The safe call is needed because AnimatedVisibility keeps this block
                        // composed during its exit animation, when content may already be null.
                        rightContent.content?.invoke()
                    }
                    // Renders nothing when search is null; otherwise it shows either the search
                    // button or the expanded field.
                    SearchTopBarContent(search)
                    AnimatedVisibility(
                        visible = !menuItems.isEmpty(),
                        modifier = Modifier.padding(vertical = 4.dp)
                    ) {
                        // with brings the MenuItemsRow result into scope, so its invoke can be
                        // called with the AnimatedVisibility scope as receiver.
                        with(MenuItemsRow(menuItems)) { this@AnimatedVisibility.invoke() }
                    }
                    // The menu button hides whenever the search field is expanded. A null search
                    // or null isExpanded counts as not expanded because of the comparison with
                    // true. ExitTransition.None removes it at once instead of animating it out.
                    AnimatedVisibility(
                        visible = menu.isVisible && search?.isExpanded?.value != true,
                        modifier = Modifier.padding(vertical = 4.dp),
                        exit = ExitTransition.None
                    ) {
                        with(MenuButtonContent(menu)) { this@AnimatedVisibility.invoke() }
                    }
                }
            }
            // Дополнительное содержимое панели, скрываемое при прокрутке списка
            val additionalContent = additional.content
            // The extra block is built for full toolbars and sub-form elements alike, below the
            // main row when that row exists.
            if (additionalContent != null) {
                // Определение параметров анимации
                val duration = remember { 300 }
                val visible = remember { mutableStateOf(true) }
                // Elvis binds tighter than ||, so this reads as (first visible ?: true) || (last
                // visible ?: true). The block starts shown if either end of the list is visible or
                // the scroll state is unknown.
                val showMore = remember {
                    mutableStateOf(
                        value = state.scrollState?.description?.isFirstItemVisible ?: true
                                || state.scrollState?.description?.isLastItemVisible ?: true
                    )
                }
                // Видимость блока определяется направлением прокрутки
                val direction =
                    state.scrollState?.description?.scrollDirection
                // On each recomposition a known direction decides visibility directly: UP shows
                // the block and any other direction hides it. With no direction the last stored
                // value is kept. For example, DOWN sets false, and a later null direction keeps it
                // false until an UP arrives.
                visible.value = direction?.let { it == VerticalScrollDirection.UP }
                    ?: showMore.value
                // showMore stores the last decision so the null-direction branch above can fall
                // back to it.
                showMore.value = visible.value
                // Отслеживаем состояние прокрутки списка
                LaunchedEffect(key1 = state.scrollState) {
                    // Keyed on the scroll state object, the effect restarts when the toolbar gets
                    // a different list state. with brings the AnimationVisibilityEffect result
                    // into scope so its invoke runs in the effect's coroutine scope with both
                    // visibility holders.
                    with(AnimationVisibilityEffect(state, visible, showMore)) { this@LaunchedEffect.invoke() }
                }
                // Анимация отображения блока в зависимости от направления прокрутки
                AnimatedVisibility(
                    visible = visible.value,
                    enter = expandVertically(animationSpec = tween(duration)),
                    exit = shrinkVertically(animationSpec = tween(duration))
                ) {
                    // The caller's content is composed only while visible or while its shrink
                    // animation is still running.
                    additionalContent()
                }
            }
        }
    }
}

/**
 * Поиск в верхней панели: кнопка поиска или поле ввода
 * в зависимости от состояния [search]
 */
@Composable
private fun SearchTopBarContent(search: AppToolbarState.Search?) {
    // A null search leaves no button and no field in the row.
    if (search != null) {
        // One FocusRequester is remembered and shared, attached to the field and later asked for
        // focus.
        val requester = remember { FocusRequester() }
        // A local copy of isExpanded drives AnimatedContent. The effect below copies each new
        // value into it, so a tap on the search button that sets isExpanded to true switches this
        // copy on the next effect run.
        val expanded = remember {
            mutableStateOf(search.isExpanded.value)
        }
        LaunchedEffect(search.isExpanded.value) {
            expanded.value = search.isExpanded.value
        }
        // When the state flips, the button and the field cross-fade, centered in the same slot.
        AnimatedContent(
            targetState = expanded.value,
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "",
            contentAlignment = Alignment.Center
        ) { targetState ->
            if (targetState) {
                // Keyed on Unit, this runs once each time the expanded branch enters composition,
                // so focus moves into the field every time search opens.
                LaunchedEffect(key1 = Unit) {
                    requester.requestFocus()
                }
                // The requester is attached here. If it were removed, the focus request above
                // would have no target.
                SearchContent(
                    modifier = Modifier
                        .padding(start = 8.dp, end = 8.dp)
                        .focusRequester(requester),
                    search = search
                )
            } else {
                // Изначально: Начальный режим. Поиск закрыт.
                SearchButton { search.isExpanded.value = true }
            }
        }
    }
}

/**
 * Элемент кнопки "Назад", если [hasButton] == true
 *
 * @param modifier модификатор
 * @param hasButton флаг отображения
 * @param onClick обработчик нажатия
 */
@Composable
fun BackNavigationElement(
    modifier: Modifier = Modifier,
    hasButton: Boolean,
    onClick: () -> Unit,
) {
    // The 26dp circle with the secondary background sits centered inside the 40dp touch target of
    // the IconButton.
    val iconSize = 26.dp
    val buttonSize = 40.dp
    // When hasButton is false nothing is emitted, and the title column becomes the first element
    // of the row.
    if (hasButton) {
        IconButton(
            onClick = onClick,
            modifier = modifier.size(buttonSize)
        ) {
            Box(
                modifier = Modifier
                    .clip(shape = CircleShape)
                    .size(iconSize)
                    .background(color = AppTheme.colors.backgroundSecondary),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_back),
                    contentDescription = null,
                    modifier = Modifier.padding(4.dp),
                    tint = AppTheme.colors.relief.primaryVariant
                )
            }
        }
    }
}

/**
 * Кнопка поиска
 *
 */
@Composable
private fun SearchButton(onClick: () -> Unit) {
    // Modifier order matters here: the size and circular clip come before clickable, so the touch
    // area is the 40dp circle and not its 4dp start padding.
    Box(
        modifier = Modifier
            .padding(start = 4.dp, end = 0.dp)
            .size(40.dp)
            .clip(CircleShape)
            .clickable(
                indication = ripple(bounded = false, radius = 24.dp),
                role = Role.Button,
                interactionSource = remember { MutableInteractionSource() },
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        // The icon is decorative for accessibility (null contentDescription), and the button role
        // is set on the clickable.
        Icon(
            painterResource(R.drawable.ic_search),
            tint = AppTheme.colors.hint,
            contentDescription = null
        )
    }
}

/**
 * Развернутый контент поиска
 *
 * @param modifier модификатор
 * @param search данные для поиска
 */
@Composable
private fun SearchContent(modifier: Modifier = Modifier, search: AppToolbarState.Search?) {
    // The filled light style is copied with a fixed 1dp border in the focused color and no
    // elevation, so the field always looks focused and lies flat in the toolbar.
    val style = AppTheme.style.textField.filledLightTextFieldStyle().let {
        it.copy(
            border = BorderStroke(
                width = 1.dp,
                color = AppTheme.colors.textFieldFilledLightBorder(
                    enabled = true,
                    focused = true,
                    isError = false
                )
            ),
            elevation = 0.dp
        )
    }
    // The field shows this local text, which is taken once from searchValue when the field is
    // composed. searchValue only changes after the typing delay, on the keyboard search action, or
    // to null on clear.
    val actualSearchValue = remember { mutableStateOf(search?.searchValue?.value) }
    // Holds the one pending search timer, so each new keystroke or clear can cancel it.
    val delayTimer: MutableState<Timer?> = remember { mutableStateOf(null) }
    // When the field leaves composition (for example when search collapses), the pending timer is
    // cancelled, so a delayed search cannot fire afterwards.
    DisposableEffect(Unit) {
        onDispose {
            delayTimer.value?.cancel()
            delayTimer.value = null
        }
    }
    // Keystrokes update the local text at once. searchValue is written only by the delay timer,
    // the Search IME action, or the clear icon.
    AppTextField(
        modifier = modifier.fillMaxWidth(),
        value = actualSearchValue.value ?: "",
        placeholder = LocalResources.current.getString(R.string.placeholder_textfield_search),
        style = style,
        trailingIcon = textFieldIcon(
            icon = R.drawable.ic_search,
            tint = style.colors.trailingIconColor(true, false).value
        ),
        clearIcon = textFieldIconClear(actualSearchValue) {
            // Cancelling first keeps an older pending task from writing the cleared text back
            // after the null below.
            delayTimer.value?.cancel()
            delayTimer.value = null
            // A null searchValue means there is no active query.
            search?.searchValue?.value = null
        },
        keyboardOptions = KeyboardOptions(
            imeAction = ImeAction.Search
        ),
        keyboardActions = KeyboardActions(onSearch = {
            search?.searchValue?.value = actualSearchValue.value
        }),
        singleLine = true,
        maxLines = 1,
        onValueChange = {
            actualSearchValue.value = it
            delayTimer.value?.cancel()
            delayTimer.value = null
            delayTimer.value = Timer()
            // Поиск запускается после паузы во вводе
            val searchTask = object : TimerTask() {
                // Each keystroke cancels the previous Timer, which also ends its thread, and
                // starts a new one. Typing "ab" at 0 ms and "abc" at 300 ms therefore leaves a
                // single search for "abc" at 800 ms.
                override fun run() {
                    // This runs on the Timer's own background thread, not the main thread. It
                    // writes the text captured when this keystroke happened.
                    search?.searchValue?.value = it
                }
            }
            delayTimer.value?.schedule(searchTask, BEFORE_SEARCH_TIMER_DELAY)
        }
    )
}
