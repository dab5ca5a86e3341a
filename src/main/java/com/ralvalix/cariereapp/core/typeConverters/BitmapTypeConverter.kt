/*
 * Room converter that stores Bitmap columns as PNG bytes and reads them back through BitmapUtil,
 * turning null into null both ways.
 */
package com.ralvalix.cariereapp.core.typeConverters

import android.graphics.Bitmap
import androidx.room.TypeConverter

class BitmapTypeConverter {

    @TypeConverter
    fun toBitmap(imageBytes: ByteArray?): Bitmap? =
        if (imageBytes != null) BitmapUtil.getImage(imageBytes) else null

    @TypeConverter
    fun toBytes(bitmap: Bitmap?): ByteArray? =
        if (bitmap != null) BitmapUtil.getBytes(bitmap) else null


}
