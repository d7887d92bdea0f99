/*
 * Draws a colour grid into a white bitmap sized to the ImageView and sets it as the view's image.
 * The view's width and height are read when run executes, so the view must already be laid out
 * with a nonzero size. Otherwise the bitmap dimensions are not positive and Bitmap.createBitmap
 * throws.
 */
package app.preview

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.widget.ImageView
import kotlin.math.min

class ColorGridRenderer(
    val view: ImageView,
    val columns: Int,
    val rows: Int,
    val colors: Array<Int?>,
    val showGrid: Boolean
) : Runnable {

    override fun run() {
        val availW = view.width
        val availH = view.height
        // Picks the largest square cell that fits columns+2 by rows+2 cells within the view minus
        // 2 px. For example, a 302×202 view with 4 columns and 2 rows gives min(300/6, 200/4) =
        // 50.
        val cellSize = min((availW - 2) / (columns + 2.0), (availH - 2) / (rows + 2.0))
        // one spare cell on each side of the grid
        val gridW = (columns + 2) * cellSize
        // The extra 2 px leaves room for the outermost grid lines, and the value is truncated to
        // whole pixels.
        val imgW = (gridW + 2.0).toInt()
        val gridH = (rows + 2) * cellSize
        val imgH = (gridH + 2.0).toInt()
        val bmp = Bitmap.createBitmap(imgW, imgH, Bitmap.Config.RGB_565)
        val canvas = Canvas(bmp)
        canvas.drawColor(Color.WHITE)
        // Centres the coloured area. In the example, padX = (302 − 4·50)/2 = 51.
        val padX = (imgW - columns * cellSize) / 2.0
        val padY = (imgH - rows * cellSize) / 2.0
        val rect = RectF()
        val paint = Paint()
        // Colours are laid out row by row: i % columns gives the column and i / columns gives the
        // row. A null entry leaves its cell white.
        for (i in colors.indices) {
            val color = colors[i] ?: continue
            paint.color = color
            val ox = (i % columns) * cellSize
            rect.left = (ox + padX).toFloat()
            rect.right = (ox + cellSize + padX).toFloat()
            val oy = (i / columns) * cellSize
            rect.top = (oy + padY).toFloat()
            rect.bottom = (oy + cellSize + padY).toFloat()
            canvas.drawRect(rect, paint)
        }
        if (showGrid) {
            paint.color = Color.LTGRAY
            // Draws columns+3 vertical lines starting one cell left of the coloured area, so the
            // lines also frame the spare border cells. In the example they run from x = 1 to x =
            // 301.
            for (i in 0..columns + 2) {
                val lx = (i * cellSize + padX - cellSize).toFloat()
                canvas.drawLine(lx, (padY - cellSize).toFloat(), lx, (gridH + padY - cellSize).toFloat(), paint)
            }
            for (i in 0..rows + 2) {
                val ly = (i * cellSize + padY - cellSize).toFloat()
                canvas.drawLine((padX - cellSize).toFloat(), ly, (gridW + padX - cellSize).toFloat(), ly, paint)
            }
        }
        view.setImageBitmap(bmp)
    }
}
