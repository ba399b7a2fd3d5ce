/*
 * Turns a string into a QR code bitmap. encode asks ZXing for a square BitMatrix 200 dp on a side,
 * with the highest error correction level and UTF-8 text. bitMatrixToBitmap then paints set
 * modules black and the rest white into an ARGB_8888 bitmap. Each step logs and returns null on
 * failure, and a null matrix passes straight through as a null bitmap, so callers of
 * getQrCodeBitmap must handle null.
 */
package com.huawei.partner360library.util

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.huawei.cbg.phoenix.PhX

object QRCodeUtil {

    fun getQrCodeBitmap(contents: String): Bitmap? {
        return bitMatrixToBitmap(encode(contents))
    }

    private fun encode(contents: String): BitMatrix? {
        try {
            val hints = mapOf(
                EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H,
                EncodeHintType.CHARACTER_SET to "utf-8"
            )
            // Both sides are 200.dp2px(), so on a screen of density 2.0 this requests a 400x400
            // pixel matrix.
            return QRCodeWriter()
                .encode(contents, BarcodeFormat.QR_CODE, 200.dp2px(), 200.dp2px(), hints)
        }catch (e:WriterException){
            PhX.log().e("QRCodeUtil", "encode exception:"+ e.message)
        }
        return null
    }


    private fun bitMatrixToBitmap(matrix: BitMatrix?): Bitmap? {
        if (matrix == null){
            return null
        }
        try {
            val width = matrix.width
            val height = matrix.height
            val colors = IntArray(width * height)
            for (y in 0 until height) {
                for (x in 0 until width) {
                    val color = if (matrix[x, y]) Color.BLACK else Color.WHITE
                    // Pixels are stored row by row, so (x, y) lands at y * width + x, which is the
                    // layout setPixels expects with stride width.
                    colors[y * width + x] = color
                }
            }
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(colors, 0, width, 0, 0, width, height)
            return bitmap
        } catch (e: Exception){
            PhX.log().e("QRCodeUtil", "bitMatrixToBitmap exception:"+ e.message)
        }
        return null
    }

}
