/*
 * Chip text with a mutable isSelected flag; the text stays fixed.
 */
package com.vallabex.data.networkPojo

data class ReviewChips(var isSelected:Boolean, val text:String)
