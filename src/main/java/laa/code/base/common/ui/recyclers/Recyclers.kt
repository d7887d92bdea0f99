package laa.code.base.common.ui.recyclers

import app.listing.ItemAdapter
import app.listing.ItemListener
import app.palette.PaletteEntry

typealias BaseAdapter = ItemAdapter

/** A drawer entry and whether it is the selected one. */
class CategoryItem(val category: PaletteEntry, var selected: Boolean) : ItemListener()

/** The divider row between groups of settings. */
object DividerItem : ItemListener()
