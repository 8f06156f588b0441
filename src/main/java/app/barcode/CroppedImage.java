/*
 * Wraps a luminance byte buffer with a crop rectangle so callers can read the cropped area as one
 * packed matrix or row by row. The constructor checks the rectangle against the buffer's stride
 * and height. It can also mirror the crop horizontally in place, which changes the caller's array
 * because the array is stored without copying. getMatrix and getRow both index the shared buffer
 * as (top + y) * rowStride + left, and toString draws the rows it gets from getRow as a text
 * picture.
 */
package app.barcode;

import util.StringHelper;

public final class CroppedImage {
    public final int width;
    public final int height;
    public final byte[] pixels;
    public final int rowStride;
    public final int sourceHeight;
    private final int left;
    private final int top;

    public CroppedImage(byte[] pixels, int rowStride, int sourceHeight,
                        int left, int top, int width, int height, boolean reverseHorizontal) {
        this.width = width;
        this.height = height;

        // Because left + width cannot exceed rowStride, a crop as wide as the stride forces left
        // to be 0, and a crop as tall as sourceHeight forces top to be 0; getMatrix relies on
        // both.
        if (left + width > rowStride || top + height > sourceHeight) {
            throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
        }

        this.pixels = pixels;
        this.rowStride = rowStride;
        this.sourceHeight = sourceHeight;
        this.left = left;
        this.top = top;

        if (reverseHorizontal) {
            // Mirror each row of the crop rectangle in place.
            int start    = top * rowStride + left;
            for (int y = 0; y < height; y++) {
                // Bytes are swapped in pairs from both ends toward the middle: for width 5 it
                // swaps offsets 0 and 4, then 1 and 3, and leaves offset 2 where it is.
                int middle   = start + width / 2;
                int end      = start + width - 1;
                int x        = start;
                while (x < middle) {

                    byte temp = pixels[x];
                    pixels[x++] = pixels[end];
                    pixels[end--] = temp;
                }
                start += rowStride;
            }
        }
    }

    public byte[] getMatrix() {
        // A full-size crop returns the backing array itself, so writes to the result change this
        // image.
        if (width == rowStride && height == sourceHeight) {
            return pixels;
        }
        int area = width * height;
        byte[] matrix = new byte[area];
        int inputOffset   = top * rowStride + left;

        // When width equals rowStride, left is 0 and the cropped rows sit next to each other in
        // memory, so a single copy of width * height bytes is enough.
        if (width == rowStride) {

            System.arraycopy(pixels, inputOffset, matrix, 0, area);
            return matrix;
        }

        byte[] yuv = pixels;
        for (int y = 0; y < height; y++) {
            int outputOffset   = y * width;
            System.arraycopy(yuv, inputOffset, matrix, outputOffset, width);
            inputOffset   += rowStride;
        }
        return matrix;
    }

    public byte[] getRow(int y, byte[] row) {
        if (y < 0 || y >= height) {
            throw new IllegalArgumentException(StringHelper.concat("Requested row is outside the image: ", y));
        }
        int width = this.width;
        // The caller's buffer is reused when it is large enough; any bytes past width are left
        // untouched.
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        int offset = (y + top) * rowStride + left;
        System.arraycopy(pixels, offset, row, 0, width);
        return row;
    }

    @Override
    public final String toString() {
        int width = this.width;
        byte[] row = new byte[width];
        // The capacity allows one extra character per row for the newline.
        StringBuilder result = new StringBuilder((1 + width) * height);
        for (int y = 0; y < height; y++) {
            row = getRow(y, row);
            for (int x = 0; x < width; x++) {
                // Masking reads the byte as unsigned, so -1 becomes 255 and prints as a space;
                // four bands of 64 map darkest to '#' and lightest to ' '.
                int pixel = row[x] & 0xff;
                char c;
                if (pixel < 64) {
                    c = '#';
                } else if (pixel < 128) {
                    c = '+';
                } else if (pixel < 192) {
                    c = '.';
                } else {
                    c = ' ';
                }
                result.append(c);
            }
            result.append('\n');
        }
        return result.toString();
    }
}
