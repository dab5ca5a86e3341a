/*
 * Small extensions: division of Longs that gives null if either side is null, bitmap scaling, and
 * switching a view between visible and gone.
 */
package com.ralvalix.cariereapp.core.utils

import android.graphics.Bitmap
import android.view.View

operator fun Long?.div(other: Long?): Long? {
    return if (this == null || other == null) null else this / other
}

fun Bitmap.resizeBitmap(originalImage: Bitmap, width: Int, height: Int): Bitmap {
    return Bitmap.createScaledBitmap(
        originalImage,
        width, height, true
    )
}


fun View.setVisible(isVisible: Boolean) {
    // false uses GONE, so the view also gives up its layout space.
    visibility = if (isVisible) View.VISIBLE else View.GONE
}
