/*
 * Builds three tappable button slots inside a ConstraintLayout, entirely from ButtonsView
 * attributes read once in init. Each slot is a LinearLayout holding one icon and one label. The
 * layouts, icons and labels arrays share indexes: 0 uses the All attributes, 1 the Left attributes
 * and 2 the Right attributes. Slots are chained start to end as 0, 1, 2, and a tap on a slot
 * reports its index to clickListener.
 */
package laa.code.base.common.ui.views

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import callback.BiAction
import laa.code.base.R

class ButtonsView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
	/**
	 * Set by the owner; while it is null, taps are ignored. It receives the slot index and null.
	 */
	var clickListener: BiAction? = null
	val layouts: Array<LinearLayout>
	val icons: Array<ImageView>
	val labels: Array<TextView>

	// these colors will take priority over default drawable colors
	init {
		// Every attribute is copied into a local before recycle, because the TypedArray must not
		// be read after it is recycled; the views are then built from these locals.
		context.obtainStyledAttributes(attrs, R.styleable.ButtonsView).let { t ->
			val displayMetrics = resources.displayMetrics
			// A value of 0 allows vertical slots and gives icons no side margins; the raw value is
			// also used as a multiplier for icon margins further down.
			val orientation: Int = t.getInteger(R.styleable.ButtonsView_bv_orientation, 0)
			// Defaults scale by density, so on a 2.0 density screen space is 12 px and iconSize is
			// 96 px; textSize defaults to 14 sp converted to pixels.
			val space: Int = t.getDimensionPixelSize(
				R.styleable.ButtonsView_bv_space,
				(6 * displayMetrics.density).toInt()
			)
			val elevation: Float = t.getDimension(R.styleable.ButtonsView_bv_elevation, 0f)
			val iconSize: Int = t.getDimensionPixelSize(
				R.styleable.ButtonsView_bv_iconSize,
				(48 * displayMetrics.density).toInt()
			)
			val textSize: Int = t.getDimensionPixelSize(
				R.styleable.ButtonsView_bv_textSize,
				TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_SP, 14f, displayMetrics
				).toInt()
			)
			// A color of 0 is treated as unset, so a tint is applied only for a nonzero color and
			// a fully transparent tint cannot be requested.
			val fillAll: Drawable? = t.getDrawable(R.styleable.ButtonsView_bv_fillAll)?.apply {
				val fillAllColor = t.getColor(R.styleable.ButtonsView_bv_fillAllColor, 0)
				if (fillAllColor != 0)
					setTint(fillAllColor)
			}
			val fillRight: Drawable? = t.getDrawable(R.styleable.ButtonsView_bv_fillRight)?.apply {
				val fillRightColor = t.getColor(R.styleable.ButtonsView_bv_fillRightColor, 0)
				if (fillRightColor != 0)
					setTint(fillRightColor)
			}
			val fillLeft: Drawable? = t.getDrawable(R.styleable.ButtonsView_bv_fillLeft)?.apply {
				val fillLeftColor = t.getColor(R.styleable.ButtonsView_bv_fillLeftColor, 0)
				if (fillLeftColor != 0)
					setTint(fillLeftColor)
			}
			val imageAll: Drawable? = t.getDrawable(R.styleable.ButtonsView_bv_imageAll)
			val imageRight: Drawable? = t.getDrawable(R.styleable.ButtonsView_bv_imageRight)
			val imageLeft: Drawable? = t.getDrawable(R.styleable.ButtonsView_bv_imageLeft)
			val textCenter: String? = t.getString(R.styleable.ButtonsView_bv_textAll)
			val textRight: String? = t.getString(R.styleable.ButtonsView_bv_textRight)
			val textLeft: String? = t.getString(R.styleable.ButtonsView_bv_textLeft)
			val textColorAll: Int = t.getColor(R.styleable.ButtonsView_bv_textColorAll, Color.BLACK)
			val textColorRight: Int = t.getColor(R.styleable.ButtonsView_bv_textColorRight, Color.BLACK)
			val textColorLeft: Int = t.getColor(R.styleable.ButtonsView_bv_textColorLeft, Color.BLACK)
			t.recycle()
			// Slot 1 is hidden when no bv_fillLeft drawable is given; ConstraintLayout then treats
			// the gone slot as a point, so slots 0 and 2 meet there.
			layouts = Array(3) {
				LinearLayout(context).apply {
					id = View.generateViewId()
					background = when (it) {
						0 -> fillAll
						1 -> fillLeft
						2 -> fillRight
						else -> null
					}
					this@apply.elevation = elevation
					if (it == 1 && fillLeft == null)
						visibility = View.GONE
					// One rule sets the orientation of every slot: vertical only when
					// bv_orientation is 0 and a left fill exists, so leaving out fillLeft makes
					// all slots horizontal even with orientation 0.
					this@apply.orientation =
						if (orientation == 0 &&
							fillLeft != null
						) LinearLayout.VERTICAL
						else LinearLayout.HORIZONTAL
				}
			}
			icons = Array(3) {
				ImageView(context).apply {
					id = View.generateViewId()
					// Icons are excluded from accessibility, leaving the label text to carry each
					// slot's meaning.
					scaleType = ImageView.ScaleType.CENTER
					importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
					contentDescription = null
					setImageDrawable(drawable@ when (it) {
						0 -> imageAll
						1 -> imageLeft
						2 -> imageRight
						else -> null
					})
				}
			}
			labels = Array(3) {
				TextView(context).apply {
					id = View.generateViewId()
					gravity = Gravity.CENTER
					ellipsize = TextUtils.TruncateAt.END
					// Labels wrap to at most two lines and end with an ellipsis beyond that, and
					// only the slot 1 label is bold.
					maxLines = 2
					text = when (it) {
						0 -> textCenter
						1 -> textLeft
						2 -> textRight
						else -> null
					}
					if (it == 1) setTypeface(typeface, Typeface.BOLD)
					// textSize is already in pixels, so the PX unit keeps it from being scaled a
					// second time.
					setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
					setTextColor(color@ when (it) {
						0 -> textColorAll
						1 -> textColorLeft
						2 -> textColorRight
						else -> Color.BLACK
					})
				}
			}
			layouts.onEachIndexed { index, layout ->
				layout.run {
					// Width 0 means match constraints, so the chained slots split the row between
					// them. Each slot gets space on every side and is pinned to the parent's top
					// and bottom, where id 0 is the parent.
					layoutParams = ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
						setMargins(space, space, space, space)
						topToTop = 0
						bottomToBottom = 0
						when (index) {
							0 -> run {
								startToStart = 0
								// These constraints use sibling ids, which exist because every
								// layout received generateViewId before this loop ran.
								endToStart = layouts[1].id
							}
							2 -> run {
								startToEnd = layouts[1].id
								endToEnd = 0
							}
							else -> run {
								startToEnd = layouts[0].id
								endToStart = layouts[2].id
							}
						}
					}
					this@ButtonsView.addView(this)
				}
			}
			icons.onEachIndexed { index, view ->
				view.run {
					layoutParams = LinearLayout.LayoutParams(iconSize, iconSize).apply {
						// Side margins are space times bv_orientation: 0 gives none, 1 gives space
						// and 2 gives twice space.
						setMargins(space * orientation, 0, space * orientation, 0)
						// The icon is centered across the slot's own axis: horizontally in a
						// vertical slot, vertically in a horizontal one.
						gravity = if (layouts[index].orientation == LinearLayout.VERTICAL)
							Gravity.CENTER_HORIZONTAL
						else Gravity.CENTER_VERTICAL
					}
					layouts[index].addView(this)
				}
			}
			labels.onEachIndexed { index, view ->
				view.run {
					layoutParams = LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT
					).apply {
						// Vertical slots put a full space under the label and half a space at its
						// sides; horizontal slots put half a space on top, end and bottom, and
						// none at the start next to the icon.
						if (layouts[index].orientation == LinearLayout.VERTICAL) {
							setMargins(space / 2, 0, space / 2, space)
							gravity = Gravity.CENTER_HORIZONTAL
						} else {
							setMargins(0, space / 2, space / 2, space / 2)
							gravity = Gravity.CENTER_VERTICAL
						}
					}
					layouts[index].addView(this)
				}
			}
			// Each listener keeps its fixed index, so the callback sees 0, 1 or 2.
			layouts.forEachIndexed { index, view -> view.setOnClickListener(ClickHandler(this, index)) }
		}
	}

	/**
	 * Reads clickListener at click time, so replacing the listener after inflation takes effect
	 * without rebuilding the views.
	 */
	class ClickHandler(private val v: ButtonsView, private val pos: Int) : View.OnClickListener {
		override fun onClick(view: View) {
			v.clickListener?.run(pos, null)
		}
	}
}
