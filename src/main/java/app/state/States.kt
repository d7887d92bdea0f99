/*
 * Shorter names for the button and rating state types; two of them name the same rating type.
 */
package app.state

import app.listing.ButtonsItem
import app.listing.ItemHolderThree

typealias ButtonsState = ButtonsItem.Type
typealias RatingState = ItemHolderThree.Kind
typealias RatingStatus = ItemHolderThree.Kind
