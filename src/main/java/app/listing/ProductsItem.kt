/*
 * Wraps a list of PaletteState shown together as one strip row.
 */
package app.listing

import app.palette.PaletteState

class ProductsItem(val products: List<PaletteState>): ItemListener() {
    var product: PaletteState? = null
}
