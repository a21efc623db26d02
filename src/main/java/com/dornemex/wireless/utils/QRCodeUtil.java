/*
 * Renders text as a 400 by 400 pixel QR code bitmap, encoding the text as UTF-8 so that non-ASCII
 * characters survive.
 */
package com.dornemex.wireless.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Collections;

public class QRCodeUtil {
    private static final int SIZE = 400;

    /** A QR code of the text, black on white, or null when the text cannot be encoded. */
    public static Bitmap Create2DCode(String text) {
        BitMatrix matrix;
        try {
            // Empty text makes QRCodeWriter throw IllegalArgumentException, and text too long
            // gives a WriterException; both return null.
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int[] pixels = new int[SIZE * SIZE];
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                // Row-major layout at index y*SIZE+x, so pixel x=3, y=2 sits at 803, which matches
                // createBitmap's stride of SIZE.
                pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888);
    }
}
