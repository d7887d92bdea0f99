package app.listing

import app.palette.PaletteState
import laa.code.base.common.ui.recyclers.DividerItem

typealias CategoryItem = laa.code.base.common.ui.recyclers.CategoryItem
typealias CompactSettingItem = DividerItem
typealias RatingItem = ItemHolderThree

class SubtitleItem(val title: Int) : ItemListener()

class DirectProductItem(val product: PaletteState, val title: Int) : ItemListener()

class SettingItem(
    val icon: Int,
    val title: Int,
    val iconSize: Int,
    val subtitle: String = "",
    val selected: Boolean = false,
    val chevron: Boolean = false
) : ItemListener()

/** The favourites and new buttons; [state] is the button last tapped. */
class ButtonsItem : ItemListener() {
    var state = Type.NONE

    /** In the order of ButtonsView's slots: 0 favourites, 1 (unused), 2 new. */
    enum class Type { FAVORITE, NONE, NEW }
}

/** The rating card; [kind] is the choice last made on it. */
class ItemHolderThree : ItemListener() {
    var kind: Kind = Kind.NONE

    class Kind private constructor() {
        companion object {
            val NONE = Kind()
            val RATE = Kind()
            val FEEDBACK = Kind()
            val DISMISS = Kind()
        }
    }
}
