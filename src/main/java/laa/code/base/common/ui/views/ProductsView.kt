/*
 * Shows an optional title above a row of square thumbnails, with an optional tinted card at the
 * row's end, all configured from ProductsView attributes. bindItems stores the given PaletteState
 * list in items and loads one image per thumbnail. A tap on a thumbnail reports its index together
 * with that item's packageName, and a tap on the card reports -1 and null. The click handlers read
 * items at click time, so they follow the latest bind.
 */
package laa.code.base.common.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import callback.BiAction
import app.palette.PaletteState
import laa.code.base.R
import app.ui.fromUrl

class ProductsView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
	/**
	 * Shared by the thumbnail images and the edit-mode placeholders; getDimension returns pixels,
	 * and the default of 16 is taken as pixels too.
	 */
	val cornerRadius: Float
	var clickListener: BiAction? = null
	/**
	 * Owned by the view: bindItems replaces its contents rather than keeping the caller's list.
	 */
	val items = ArrayList<PaletteState>()
	val title: TextView
	val thumbs: Array<ImageView>
	val card: ImageView

	init {
		context.obtainStyledAttributes(attrs, R.styleable.ProductsView).let { t ->
			val space = t.getDimensionPixelSize(
				R.styleable.ProductsView_pv_space, (6f * resources.displayMetrics.density).toInt()
			)
			val titleText = t.getString(R.styleable.ProductsView_pv_title) ?: ""
			// The default of 18 acts as a pixel size, because setTextSize below uses PX.
			val titleSize = t.getDimension(R.styleable.ProductsView_pv_titleSize, 18f)
			val titleColor = t.getColor(R.styleable.ProductsView_pv_titleColor, Color.BLACK)
			val thumbAmount = t.getInteger(R.styleable.ProductsView_pv_thumbAmount, 3)
			cornerRadius = t.getDimension(R.styleable.ProductsView_pv_cornerRadius, 16f)
			val cardDrawable = t.getDrawable(R.styleable.ProductsView_pv_card)
			val cardColor = t.getColor(R.styleable.ProductsView_pv_cardColor, Color.RED)
			t.recycle()
			title = TextView(context).apply {
				id = View.generateViewId()
				gravity = Gravity.CENTER
				maxLines = 1
				ellipsize = TextUtils.TruncateAt.END
				text = titleText
				setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize)
				setTextColor(titleColor)
				// A missing or empty title hides the TextView, and the thumbnails stay constrained
				// below the collapsed title.
				visibility = if (titleText.length > 0) View.VISIBLE else View.GONE
			}
			thumbs = Array<ImageView>(thumbAmount) {
				ImageView(context).apply {
					id = View.generateViewId()
					importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
					contentDescription = null
					// The red rounded placeholder appears only in the layout editor; at run time
					// the thumbnails stay empty until bindItems.
					if (isInEditMode) {
						setImageDrawable(GradientDrawable().apply {
							setColor(Color.RED)
							cornerRadius = this@ProductsView.cornerRadius
						})
					}
				}
			}
			card = ImageView(context).apply {
				id = View.generateViewId()
				scaleType = ImageView.ScaleType.CENTER
				importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
				contentDescription = null
			}
			this.title.run {
				layoutParams = ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
					setMargins(space, space, space, 0)
					topToTop = 0
					startToStart = 0
					endToEnd = 0
				}
				addView(this)
			}
			thumbs.onEachIndexed { index, view ->
				view.run {
					// Width and height of 0 with a 1:1 ratio keep each thumbnail square, and equal
					// weights of 1 spread the thumbnails evenly along the chain.
					layoutParams = ConstraintLayout.LayoutParams(0, 0).apply {
						setMargins(space, space, space, space)
						dimensionRatio = "1:1"
						horizontalWeight = 1f
						bottomToBottom = 0
						topToBottom = this@ProductsView.title.id
						when (index) {
							0 -> run {
								startToStart = 0
								endToStart = thumbs[1].id
							}
							// The last thumbnail links to the card when a card drawable exists,
							// and otherwise to the parent's end.
							thumbs.size - 1 -> run {
								startToEnd = thumbs[index - 1].id
								if (cardDrawable != null) {
									endToStart = card.id
								} else endToEnd = 0
							}
							else -> run {
								startToEnd = thumbs[index - 1].id
								endToStart = thumbs[index + 1].id
							}
						}
					}
					addView(thumbs[index])
				}
			}
			// Without a card drawable, the card view is never added, though it still gets a click
			// listener below.
			if (cardDrawable != null) {
				card.run {
					setImageDrawable(cardDrawable)
					imageTintList = ColorStateList.valueOf(cardColor)
					layoutParams = ConstraintLayout.LayoutParams(0, 0).apply {
						setMargins(space, space, space, space)
						// A 1:2 ratio makes the card twice as tall as it is wide, and a weight of
						// 0.5 against each thumbnail's 1 asks for half a thumbnail's share of the
						// row.
						dimensionRatio = "1:2"
						horizontalWeight = 0.5f
						bottomToBottom = 0
						endToEnd = 0
						topToBottom = this@ProductsView.title.id
						startToEnd = thumbs.last().id
					}
					addView(card)
				}
			}
			thumbs.onEachIndexed { index, view ->
				view.setOnClickListener(ClickHandler(this, index))
			}
			card.setOnClickListener(OverlayClickHandler(this))
		}
	}

	fun bindItems(items: List<PaletteState>) {
		val self = this.items
		self.clear()
		self.addAll(items)
		// items must hold at least one entry per thumbnail, and extra items are stored but not
		// shown; with three thumbnails and five items, the thumbnails show items 0 to 2.
		thumbs.onEachIndexed { index, image ->
			self[index].image().apply {
				image.fromUrl(this, cornerRadius)
			}
		}
	}

	class ClickHandler(private val view: ProductsView, private val index: Int) : View.OnClickListener {
		override fun onClick(v: View) {
			// The index is both the thumbnail position and the position in items, so the
			// packageName comes from the item shown in that thumbnail.
			view.clickListener?.run(index, view.items[index].packageName)
		}
	}

	class OverlayClickHandler(private val view: ProductsView) : View.OnClickListener {
		override fun onClick(v: View) {
			view.clickListener?.run(-1, null)
		}
	}
}
