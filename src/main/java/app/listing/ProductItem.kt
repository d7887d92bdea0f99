/*
 * Wraps a single PaletteState so it can be listed as a product row.
 */
package app.listing

import app.palette.PaletteState

class ProductItem(val product: PaletteState): ItemListener()
