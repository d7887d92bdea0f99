/*
 * Feeds a RecyclerView from a mutable item list, and the constructor's mode number decides which
 * item classes are allowed and how each is drawn. getItemViewType maps each item to a layout
 * resource id. onCreateViewHolder inflates that id and wraps it in the matching holder.
 * onBindViewHolder casts the holder and the item back and fills the views. The mode must agree
 * across all three steps, and an item whose class is outside the mode's set throws as soon as its
 * view type is asked for. Each bind copies the adapter's listener onto the holder, and row clicks
 * pass the view, the item and the current position to it.
 */
package app.listing

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.ConfigurationCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.palette.PaletteItem
import app.state.ButtonsState
import callback.BiAction
import app.theme.attrColor
import app.ui.configuration
import app.ui.fromUrl

/**
 * Mode 0 shows categories, 1 shows products and subtitles, and 2 shows settings. Any other value
 * shows buttons, product strips, ratings, tutorials, direct products and subtitles.
 */
class ItemAdapter(val viewType: Int): RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Holders take this value only when they are bound, so a listener set later reaches a row only
     * after that row is bound again.
     */
    var listener: ItemListener2? = null
    /**
     * Nothing here notifies the RecyclerView when this list changes.
     */
    var items = mutableListOf<ItemListener>()

    /**
     * The returned layout id is both the view type key and the layout that onCreateViewHolder
     * inflates. Mode 1 and the default mode map DirectProductItem and SubtitleItem to the same
     * layouts.
     */
    override fun getItemViewType(position: Int) = when (viewType) {
        0 -> when (items[position]) {
            is CategoryItem -> R.layout.item_category
            else -> throw IllegalStateException()
        }
        1 -> when (items[position]) {
            is ProductItem -> R.layout.item_product
            is DirectProductItem -> R.layout.item_direct_product
            is SubtitleItem -> R.layout.item_subtitle
            else -> throw IllegalStateException()
        }
        2 -> when (items[position]) {
            is SettingItem -> R.layout.item_setting
            is CompactSettingItem -> R.layout.item_compact_setting
            else -> throw IllegalStateException()
        }
        else -> when (items[position]) {
            is ButtonsItem -> R.layout.item_buttons
            is ProductsItem -> R.layout.item_products
            is RatingItem -> R.layout.item_rating
            is TutorialItem -> R.layout.item_tutorial
            is DirectProductItem -> R.layout.item_direct_product
            is SubtitleItem -> R.layout.item_subtitle
            else -> throw IllegalStateException()
        }
    }

    override fun getItemCount() = items.size

    /**
     * The viewType parameter is the layout id from getItemViewType, while this.viewType is the
     * adapter mode, and the two together pick the holder class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (this.viewType) {
            0 -> when (viewType) {
                R.layout.item_category -> CategoryViewHolder(itemView)
                else -> throw IllegalArgumentException("Invalid view type provided")
            }
            1 -> when (viewType) {
                R.layout.item_product -> ProductViewHolder(itemView)
                R.layout.item_direct_product -> DirectProductViewHolder(itemView)
                R.layout.item_subtitle -> SubtitleViewHolder(itemView)
                else -> throw IllegalArgumentException("Invalid view type provided")
            }
            2 -> when (viewType) {
                R.layout.item_setting -> SettingViewHolder(itemView)
                R.layout.item_compact_setting -> CompactSettingViewHolder(itemView)
                else -> throw IllegalArgumentException("Invalid view type provided")
            }
            else -> when (viewType) {
                R.layout.item_buttons -> ButtonsViewHolder(itemView)
                R.layout.item_products -> ProductsViewHolder(itemView)
                R.layout.item_rating -> RatingViewHolder(itemView)
                R.layout.item_tutorial -> TutorialViewHolder(itemView)
                R.layout.item_direct_product -> DirectProductViewHolder(itemView)
                R.layout.item_subtitle -> SubtitleViewHolder(itemView)
                else -> throw IllegalArgumentException("Invalid view type provided")
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // This is set on every bind because holders are reused, and the click lambdas below read
        // it only when a click happens.
        holder.clickListener = listener

        when (viewType) {
            0 -> with(holder as? CategoryViewHolder ?: throw IllegalArgumentException("Invalid holder type provided")) {
                val item = items[position] as CategoryItem
                icon.setImageResource(item.category.icon)
                // A selected category gets the selected background and the theme tint, and any
                // other gets the plain background and a white filter. Both branches set both
                // values so a reused holder keeps no old state.
                if (item.selected) {
                    icon.setBackgroundResource(R.drawable.bg_item_selected)
                    icon.setColorFilter(tintColor)
                } else {
                    icon.setBackgroundResource(R.drawable.bg_item)
                    icon.setColorFilter(Color.WHITE)
                }
                itemView.setOnClickListener { clickListener?.onItemClick(it, item, adapterPosition) }
            }
            1 -> when {
                holder is ProductViewHolder -> with(holder) {
                    val item = items[position] as ProductItem
                    // cornerRadius comes from R.dimen.item_radius, while the direct product row
                    // uses image_radius.
                    image.fromUrl(item.product.image(), cornerRadius)
                    itemView.setOnClickListener { clickListener?.onItemClick(it, item, adapterPosition) }
                }
                holder is DirectProductViewHolder -> holder.bind(items[position] as DirectProductItem)
                holder is SubtitleViewHolder -> with (holder) {
                    val item = items[position] as SubtitleItem
                    text.setText(item.title)
                }
                else -> throw IllegalArgumentException("Invalid holder type provided")
            }
            2 -> when {
                holder is SettingViewHolder -> with(holder) {
                    val item = items[position] as SettingItem
                    icon.setImageResource(item.icon)
                    // Selected settings tint their icon with mediaSubtitleColor, and the rest use
                    // title2Color, both resolved from the icon's theme.
                    val colorAttr = if (item.selected) R.attr.mediaSubtitleColor else R.attr.title2Color
                    icon.imageTintList = ColorStateList.valueOf(icon.context.attrColor(colorAttr))
                    title.setText(item.title)
                    // The new typeface is derived from the current one, and both styles are set
                    // explicitly so a recycled bold row returns to normal.
                    title.typeface = Typeface.create(title.typeface, if (item.selected) Typeface.BOLD else Typeface.NORMAL)
                    // An empty subtitle hides the view, and the text is still assigned either way.
                    subtitle.isVisible = item.subtitle.isNotEmpty()
                    subtitle.text = item.subtitle
                    chevron.isVisible = item.chevron
                    itemView.setOnClickListener { clickListener?.onItemClick(it, item, adapterPosition) }
                }
                holder is CompactSettingViewHolder -> with(holder) {}
                else -> throw IllegalArgumentException("Invalid holder type provided")
            }
            else -> when {
                holder is ButtonsViewHolder -> with(holder) {
                    // ItemClickHandler is built from the holder, the item and a number: 0 here, 1
                    // for product strips and 2 for ratings.
                    val item = items[position] as ButtonsItem
                    // Each slot reports the state it stands for (ButtonsItem.Type is in slot order).
                    buttonsView.clickListener = BiAction { index, _ -> ItemClickHandler(this, item, 0).invoke(buttonsView, ButtonsState.entries[index]) }
                }
                holder is ProductsViewHolder -> with(holder) {
                    val item = items[position] as ProductsItem
                    productsView.bindItems(item.products)
                    // getOrNull hands the handler null when the clicked index is outside
                    // productsView.items.
                    productsView.clickListener = BiAction { index, _ -> ItemClickHandler(this, item, 1).invoke(productsView, productsView.items.getOrNull(index)) }
                }
                holder is RatingViewHolder -> with(holder) {
                    val item = items[position] as RatingItem
                    // Only the rating value is forwarded, and the slot index is ignored.
                    ratingView.clickListener = BiAction { _, rating -> ItemClickHandler(this, item, 2).invoke(ratingView, rating) }
                }
                holder is TutorialViewHolder -> with(holder) {
                    val item = items[position] as TutorialItem
                    image.fromUrl(item.tutorial.imageUrl, cornerRadius)

                    val tutorial = item.tutorial
                    val names = tutorial.names()
                    // First non-empty name for the configured locales, then the English one
                    val locales = ConfigurationCompat.getLocales(itemView.configuration())
                    // A locale whose language is null is skipped with continue. Otherwise the
                    // first locale with a non-empty name wins, so the locale order sets the
                    // priority.
                    var localized: String? = null
                    for (i in 0..locales.size()) {
                        val language = locales.get(i)?.language ?: continue
                        val name = names[language]
                        if (!name.isNullOrEmpty()) {
                            localized = name
                            break
                        }
                    }
                    // Example: locales fr then de with names {de: "Farbe", en: "Color"} give
                    // "Farbe". If no locale matches, the English name is used. If there is no
                    // English name either, the title is the empty string.
                    val title = localized ?: names["en"] ?: ""

                    // For a PaletteItem with width 3, height 4 and title "Farbe", the text is
                    // "Farbe (3x4)", and with an empty title it is just "3x4". Other entries show
                    // the title alone.
                    val description = when (tutorial) {
                        is PaletteItem -> "${tutorial.width}x${tutorial.height}".let { if (title.isNotEmpty()) "$title ($it)" else it }
                        else -> title
                    }

                    // `this.` is needed because the local val title shadows the holder's title
                    // view.
                    this.title.text = description
                    subtitle.text = tutorial.name
                    // The badge and the arrow follow the entry's premium and selected flags on
                    // every bind.
                    badge.isVisible = tutorial.isPremium
                    arrow.isVisible = tutorial.isSelected
                    itemView.setOnClickListener { clickListener?.onItemClick(it, item, adapterPosition) }
                }
                holder is DirectProductViewHolder -> holder.bind(items[position] as DirectProductItem)
                holder is SubtitleViewHolder -> with (holder) {
                    val item = items[position] as SubtitleItem
                    text.setText(item.title)
                }
                else -> throw IllegalArgumentException("Invalid holder type provided")
            }
        }
    }
}
