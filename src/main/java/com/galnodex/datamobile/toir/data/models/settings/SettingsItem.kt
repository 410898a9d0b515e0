package com.galnodex.datamobile.toir.data.models.settings

import android.os.Parcelable
import androidx.compose.ui.text.input.KeyboardType
import com.galnodex.component.utils.Validator
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Sealed class representing a user settings item.
 *
 * Contains [elementType] - [Type].
 *
 * Typed elements:
 *  - [subItems] - subelements of type [SettingsItem];
 *  - [isCanEdit] - can be edited.
 */
sealed class SettingsItem(
    open val id: String,
    val elementType: Type,
    open val title: String,
    open val subtitle: String? = null,
    open val valueTitle: String? = null,
    open val hint: String?,
    open val clickMode: ClickMode,
    open val isCanEdit: Boolean,
    open val subItems: List<SettingsItem>? = null
) {

    /**
     * This is declared in the class body rather than the constructor, so it stays out of the
     * equals, hashCode, toString and copy generated for the data subclasses. That keeps the
     * parent-to-child cycle from recursing through toString or hashCode. The cost is that copy()
     * of a child starts with a null parent, and setParents has to run again on the new tree.
     * Parcelize writes only primary constructor properties, so Category and CategoryItem also lose
     * this link after a parcel round trip.
     */
    private var _parentItem: SettingsItem? = null

    /**
     * ListItem and MultiSelectListItem override this with their own constructor var. For them, the
     * value stored by setParents is never returned here, so their parent has to be passed in or
     * assigned directly.
     */
    open val parentItem: SettingsItem?
        get() = _parentItem

    /**
     * Sets this item as the parent of each of its [subItems].
     */
    fun setParents() {
        // Only direct children are linked. Grandchildren keep their previous parent (null by
        // default) until setParents is called on their own parent, so a nested tree needs one call
        // per level. When subItems is null this does nothing, and a repeat call just writes the
        // same references again. Children are changed in place, so a child shared by two parents
        // points at whichever parent called last.
        subItems?.forEach { it._parentItem = this }
    }

    /**
     * Element type of a settings item.
     */
    enum class Type(val id: Int) {
        /**
         * Each concrete item fixes its own elementType. Category uses CATEGORY and CategoryItem
         * uses GATEGORY_ITEM. StringItem, BooleanItem, IntItem and FloatItem use the matching
         * scalar entry. Each id is written out rather than taken from the ordinal. Every id
         * currently equals its ordinal, but reordering the entries would leave the ids unchanged.
         */
        CATEGORY(0),
        GATEGORY_ITEM(1),
        STRING(2),
        BOOLEAN(3),
        INT(4),
        FLOAT(5),
        /**
         * Both ListItem and MultiSelectListItem report LIST, so elementType alone cannot tell
         * single-select from multi-select. Telling them apart takes a check on the concrete class.
         */
        LIST(6)
    }

    /**
     * Every item class defaults to BASIC, so CUSTOM appears only when a caller passes it
     * explicitly. As with Type, each id matches its ordinal but is fixed independently of entry
     * order.
     */
    enum class ClickMode(val id: Int) {
        BASIC(0),
        CUSTOM(1)
    }

    /**
     * Represents a setting category.
     */
    @Parcelize
    data class Category(
        override val id: String,
        override val title: String = "",
        override val clickMode: ClickMode = ClickMode.BASIC,
        override val subItems: List<@RawValue SettingsItem>? = null,
    ) : SettingsItem(
        id = id,
        title = title,
        elementType = Type.CATEGORY,
        hint = null,
        isCanEdit = true,
        subItems = subItems,
        clickMode = clickMode,
    ), Parcelable

    /**
     * Represents a category item in the settings.
     *
     * @property id The unique identifier for the category item.
     * @property title The title of the category item.
     * @property subtitle The subtitle of the category item (optional).
     * @property clickMode The click mode of the category item (default is ClickMode.BASIC).
     * @property subItems The list of sub-items associated with the category item (optional).
     * @property isButtonMode Indicates if the category item is in button mode (default is false).
     * @property hasIcon Indicates if the category item has an icon (default is true).
     */
    @Parcelize
    data class CategoryItem(
        override val id: String,
        override val title: String,
        override val subtitle: String? = null,
        override val clickMode: ClickMode = ClickMode.BASIC,
        override val subItems: List<@RawValue SettingsItem>? = null,
        val isButtonMode: Boolean = false,
        val hasIcon: Boolean = true
    ) : SettingsItem(
        id = id,
        title = title,
        subtitle = subtitle,
        elementType = Type.GATEGORY_ITEM,
        hint = null,
        isCanEdit = true,
        clickMode = clickMode,
        subItems = subItems,
    ), Parcelable

    /**
     * Base class for all settings detail items.
     *
     * Extends [SettingsItem] and represents a detailed item with various properties.
     *
     * @param id Unique identifier for the detail item.
     * @param type [Type] of the detail item.
     * @param title Title of the detail item.
     * @param subtitle Subtitle of the detail item (optional).
     * @param hint Hint text for the detail item (optional).
     * @param subItems List of subitems associated with this detail item (optional).
     * @param isCanEdit Indicates whether the detail item can be edited.
     * @param data Data associated with the detail item (optional).
     * @param valueTitle Title for the value of the detail item (optional).
     * @param validators List of validators for the detail item (optional).
     * @param clickMode [ClickMode] for the detail item interaction.
     */
    sealed class Detail<T>(
        id: String,
        type: Type,
        title: String,
        subtitle: String? = null,
        hint: String? = null,
        subItems: List<SettingsItem>? = null,
        override val isCanEdit: Boolean,
        open val data: T? = null,
        valueTitle: String? = null,
        open val validators: List<Validator<T>>? = null,
        clickMode: ClickMode = ClickMode.BASIC,
    ) : SettingsItem(
        id = id,
        elementType = type,
        title = title,
        subtitle = subtitle,
        valueTitle = valueTitle,
        hint = hint,
        isCanEdit = isCanEdit,
        subItems = subItems,
        clickMode = clickMode
    ) {

        /**
         * Represents a string detail item.
         *
         * @property id Unique identifier for the string item.
         * @property title Title of the string item.
         * @property data String data of the item (optional).
         * @property valueTitle Title for the value of the item.
         * @property hint Hint text for the item (optional).
         * @property isCanEdit Indicates whether the item can be edited.
         * @property subItems List of subitems associated with this string item.
         * @property clickMode [ClickMode] for the string item interaction.
         * @property validators List of validators for the string item (optional).
         * @property onValueChange Callback to handle value changes (optional).
         * @property keyboardType [KeyboardType] for input field.
         * @property save Callback to handle saving changes (optional).
         */
        data class StringItem(
            override val id: String,
            override val title: String,
            override val data: String? = null,
            override val valueTitle: String?,
            override val hint: String? = null,
            override val isCanEdit: Boolean = true,
            override val subItems: List<SettingsItem>? = null,
            override val clickMode: ClickMode = ClickMode.BASIC,
            override val validators: List<Validator<String>>? = null,
            val onValueChange: ((String) -> String)? = null,
            val keyboardType: KeyboardType = KeyboardType.Text,
            val save: (suspend (SettingsItem, String?) -> Unit)? = null,
        ) : Detail<String>(
            id = id,
            title = title,
            data = data,
            valueTitle = valueTitle,
            hint = hint,
            isCanEdit = isCanEdit,
            subItems = subItems,
            clickMode = clickMode,
            type = Type.STRING,
            validators = validators,
        )

        /**
         * Represents a boolean detail item.
         *
         * @property id Unique identifier for the boolean item.
         * @property isChecked Indicates if the boolean item is checked.
         * @property title Title of the boolean item.
         * @property data Boolean data of the item (optional).
         * @property valueTitle Title for the value of the item.
         * @property hint Hint text for the item (optional).
         * @property isCanEdit Indicates whether the item can be edited.
         * @property subItems List of subitems associated with this boolean item.
         * @property clickMode [ClickMode] for the boolean item interaction.
         * @property validators List of validators for the boolean item (optional).
         * @property save Callback to handle saving changes (optional).
         */
        data class BooleanItem(
            override val id: String,
            var isChecked: Boolean,
            override val title: String,
            override val data: Boolean? = null,
            override val valueTitle: String? = null,
            override val hint: String? = null,
            override val isCanEdit: Boolean = true,
            override val subItems: List<SettingsItem>? = null,
            override val clickMode: ClickMode = ClickMode.BASIC,
            override val validators: List<Validator<Boolean>>? = null,
            val save: (suspend (SettingsItem, Boolean) -> Unit)? = null,
        ) : Detail<Boolean>(
            id = id,
            title = title,
            data = data,
            valueTitle = valueTitle,
            hint = hint,
            isCanEdit = isCanEdit,
            subItems = subItems,
            clickMode = clickMode,
            type = Type.BOOLEAN,
            validators = validators,
        )

        /**
         * Represents an int detail item.
         *
         * @property id Unique identifier for the int item.
         * @property title Title of the int item.
         * @property data Int data of the item (optional).
         * @property valueTitle Title for the value of the item.
         * @property hint Hint text for the item (optional).
         * @property isCanEdit Indicates whether the item can be edited.
         * @property subItems List of subitems associated with this int item.
         * @property clickMode [ClickMode] for the int item interaction.
         * @property validators List of validators for the int item (optional).
         * @property rule [SelectableRule.IntRule] for the int item (e.g., step increment rules).
         * @property save Callback to handle saving changes (optional).
         */
        data class IntItem(
            override val id: String,
            override val title: String,
            override val data: Int? = null,
            override val valueTitle: String,
            override val hint: String? = null,
            override val isCanEdit: Boolean = true,
            override val clickMode: ClickMode = ClickMode.BASIC,
            override val validators: List<Validator<Int>>? = null,
            override val subItems: List<SettingsItem>? = null,
            val rule: SelectableRule.IntRule = SelectableRule.IntRule(step = 1),
            val save: (suspend (SettingsItem, Int?) -> Unit)? = null,
        ) : Detail<Int>(
            id = id,
            title = title,
            data = data,
            valueTitle = valueTitle,
            hint = hint,
            isCanEdit = isCanEdit,
            subItems = subItems,
            clickMode = clickMode,
            type = Type.INT,
            validators = validators,
        )

        /**
         * Represents a float detail item.
         *
         * @property id Unique identifier for the float item.
         * @property data Float data of the item (optional).
         * @property valueTitle Title for the value of the item.
         * @property title Title of the float item.
         * @property hint Hint text for the item.
         * @property isCanEdit Indicates whether the item can be edited.
         * @property clickMode [ClickMode] for the float item interaction.
         * @property validators List of validators for the float item (optional).
         * @property rule [SelectableRule.FloatRule] for the float item (e.g., step increment rules).
         * @property save Callback to handle saving changes (optional).
         */
        data class FloatItem(
            override val id: String,
            override val data: Float? = null,
            override val valueTitle: String,
            override val title: String,
            override val hint: String?,
            override val isCanEdit: Boolean = true,
            override val clickMode: ClickMode = ClickMode.BASIC,
            override val validators: List<Validator<Float>>? = null,
            override val subItems: List<SettingsItem>? = null,
            val rule: SelectableRule.FloatRule = SelectableRule.FloatRule(step = 1f),
            val save: (suspend (SettingsItem, Float?) -> Unit)? = null,
        ) : Detail<Float>(
            id = id,
            title = title,
            data = data,
            valueTitle = valueTitle,
            hint = hint,
            isCanEdit = isCanEdit,
            subItems = subItems,
            clickMode = clickMode,
            type = Type.FLOAT,
            validators = validators,
        )

        /**
         * Represents a list detail item.
         *
         * @property id Unique identifier for the list item.
         * @property title Title of the list item.
         * @property data List of data items of type T.
         * @property canBeEmpty Indicates if the list can be empty (optional, defaults to false).
         * @property placeholder Placeholder text when no item is selected (optional).
         * @property value Selected value of the list item.
         * @property selectedIndex Index of the selected item (optional).
         * @property valueTitle Title for the value of the list.
         * @property hint Hint text for the list item (optional).
         * @property isCanEdit Indicates whether the list item can be edited.
         * @property clickMode [ClickMode] for the list item interaction.
         * @property validators List of validators for the list item (optional).
         * @property subItems List of subitems associated with this list item (optional).
         * @property parentItem Reference to the parent item, if any (optional).
         * @property textItem Function to get the display text for each item in the list based on its index and data.
         * @property save Callback to handle saving changes (optional).
         */
        data class ListItem<T>(
            override val id: String,
            override val title: String,
            override val data: List<T>,
            val canBeEmpty: Boolean = false,
            val placeholder: String? = null,
            val value: T,
            val selectedIndex: Int? = null,
            override val valueTitle: String,
            override val hint: String? = null,
            override val isCanEdit: Boolean = true,
            override val clickMode: ClickMode = ClickMode.BASIC,
            override val validators: List<Validator<List<T>>>? = null,
            override val subItems: List<SettingsItem>? = null,
            override var parentItem: SettingsItem? = null,
            val textItem: (index: Int, data: T) -> String,
            val save: (suspend (index: Int?, data: T) -> Unit)? = null,
        ) : Detail<List<T>>(
            id = id,
            title = title,
            data = data,
            valueTitle = valueTitle,
            hint = hint,
            isCanEdit = isCanEdit,
            subItems = subItems,
            clickMode = clickMode,
            type = Type.LIST,
            validators = validators,
        ) {
            // parentItem is left out of equals, hashCode and toString, so a parent and its
            // children do not call into each other.
            override fun equals(other: Any?): Boolean =
                this === other || other is ListItem<*> && id == other.id && title == other.title &&
                    data == other.data && canBeEmpty == other.canBeEmpty &&
                    placeholder == other.placeholder && value == other.value &&
                    selectedIndex == other.selectedIndex && valueTitle == other.valueTitle &&
                    hint == other.hint && isCanEdit == other.isCanEdit &&
                    clickMode == other.clickMode && validators == other.validators &&
                    subItems == other.subItems && textItem == other.textItem && save == other.save

            override fun hashCode(): Int = listOf(
                id, title, data, canBeEmpty, placeholder, value, selectedIndex, valueTitle, hint,
                isCanEdit, clickMode, validators, subItems, textItem, save
            ).hashCode()

            override fun toString(): String =
                "ListItem(id=$id, title=$title, data=$data, canBeEmpty=$canBeEmpty, " +
                    "placeholder=$placeholder, value=$value, selectedIndex=$selectedIndex, " +
                    "valueTitle=$valueTitle, hint=$hint, isCanEdit=$isCanEdit, " +
                    "clickMode=$clickMode, validators=$validators, subItems=$subItems, " +
                    "textItem=$textItem, save=$save)"
        }

        /**
         * Represents a multi-select list detail item.
         *
         * @property id Unique identifier for the multi-select list item.
         * @property title Title of the multi-select list item.
         * @property data List of data items of type T.
         * @property selectedIndexes List of indexes of the selected items (optional).
         * @property valueTitle Title for the value of the list.
         * @property hint Hint text for the multi-select list item (optional).
         * @property isCanEdit Indicates whether the multi-select list item can be edited.
         * @property clickMode [ClickMode] for the multi-select list item interaction.
         * @property validators List of validators for the multi-select list item (optional).
         * @property subItems List of subitems associated with this item (optional).
         * @property parentItem Reference to the parent item, if any (optional).
         * @property textItem Function to get the display text for each item in the list based on its index and data.
         * @property save Callback to handle saving changes (optional).
         */
        data class MultiSelectListItem<T>(
            override val id: String,
            override val title: String,
            override val data: List<T>,
            val selectedIndexes: List<Int>? = null,
            override val valueTitle: String,
            override val hint: String? = null,
            override val isCanEdit: Boolean = true,
            override val clickMode: ClickMode = ClickMode.BASIC,
            override val validators: List<Validator<List<T>>>? = null,
            override val subItems: List<SettingsItem>? = null,
            override var parentItem: SettingsItem? = null,
            val textItem: (index: Int, data: T) -> String,
            val save: ((indexes: List<Int>?, data: List<T>?) -> Unit)? = null,
        ) : Detail<List<T>>(
            id = id,
            title = title,
            data = data,
            valueTitle = valueTitle,
            hint = hint,
            isCanEdit = isCanEdit,
            subItems = subItems,
            clickMode = clickMode,
            type = Type.LIST,
            validators = validators,
        ) {
            // parentItem is left out of equals, hashCode and toString, so a parent and its
            // children do not call into each other.
            override fun equals(other: Any?): Boolean =
                this === other || other is MultiSelectListItem<*> && id == other.id &&
                    title == other.title && data == other.data &&
                    selectedIndexes == other.selectedIndexes && valueTitle == other.valueTitle &&
                    hint == other.hint && isCanEdit == other.isCanEdit &&
                    clickMode == other.clickMode && validators == other.validators &&
                    subItems == other.subItems && textItem == other.textItem && save == other.save

            override fun hashCode(): Int = listOf(
                id, title, data, selectedIndexes, valueTitle, hint, isCanEdit, clickMode,
                validators, subItems, textItem, save
            ).hashCode()

            override fun toString(): String =
                "MultiSelectListItem(id=$id, title=$title, data=$data, " +
                    "selectedIndexes=$selectedIndexes, valueTitle=$valueTitle, hint=$hint, " +
                    "isCanEdit=$isCanEdit, clickMode=$clickMode, validators=$validators, " +
                    "subItems=$subItems, textItem=$textItem, save=$save)"
        }
    }

    /**
     * Represents a selectable rule with a step size.
     *
     * @property step The increment or decrement step size for the rule.
     */
    sealed class SelectableRule<T>(open val step: T) {

        /**
         * Represents a rule for an integer value with a specified step size and optional range.
         *
         * @property range An optional range for the value.
         * @property step The increment or decrement step size for the rule.
         */
        data class IntRule(
            override val step: Int,
            val range: IntRange? = null,
        ) : SelectableRule<Int>(step)

        /**
         * Represents a rule for a float value with a specified step size and optional range.
         *
         * @property step The increment or decrement step size for the rule.
         * @property range An optional range for the value.
         */
        data class FloatRule(
            override val step: Float,
            val range: ClosedFloatingPointRange<Float>? = null
        ) : SelectableRule<Float>(step)
    }
}
