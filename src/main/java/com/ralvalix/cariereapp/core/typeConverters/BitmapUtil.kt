/*
 * Encodes a bitmap to PNG bytes and decodes bytes back to a bitmap; either direction yields null
 * on failure instead of throwing.
 */
package com.ralvalix.cariereapp.core.typeConverters

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream

object BitmapUtil {
    fun getBytes(bitmap: Bitmap): ByteArray? {
        var byteArray: ByteArray? = null
        try {
            val stream = ByteArrayOutputStream()
            // PNG is lossless, so the quality argument 0 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream)
            byteArray = stream.toByteArray()
        } catch (ignored: Exception) {
        }
        return byteArray
    }

    fun getImage(image: ByteArray): Bitmap? {
        return BitmapFactory.decodeByteArray(image, 0, image.size)
    }

}
