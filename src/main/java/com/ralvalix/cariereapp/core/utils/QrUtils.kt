/*
 * Renders a string as a QR code bitmap of black and white pixels; a null string or an encoding
 * failure yields null.
 */
package com.ralvalix.cariereapp.core.utils

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter

object QrUtils {
    fun encodeQR(qrCode: String?): Bitmap? {
        var bitmap: Bitmap? = null
        if (qrCode != null) {
            val qrCodeWriter = QRCodeWriter()
            try {
                // Asks for 512 by 512, but the size is read back below because the matrix the
                // writer returns sets the bitmap's size.
                val bitMatrix = qrCodeWriter.encode(qrCode, BarcodeFormat.QR_CODE, 512, 512)
                val width = bitMatrix.width
                val height = bitMatrix.height
                // RGB_565 has no alpha channel, which is enough for two colours and half the
                // memory of ARGB_8888.
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
                for (x in 0 until width) {
                    for (y in 0 until height) {
                        // One setPixel per module: 262,144 calls for a 512 by 512 matrix.
                        bitmap.setPixel(
                            x,
                            y,
                            if (bitMatrix[x, y]) Color.BLACK else Color.WHITE
                        )
                    }
                }
            } catch (ignored: WriterException) {
            }
        }
        return bitmap
    }
}
