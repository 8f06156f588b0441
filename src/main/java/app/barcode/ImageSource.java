/*
 * Abstract base that holds one CroppedImage for subclasses to read.
 */
package app.barcode;

public abstract class ImageSource {

    public final CroppedImage image;

    public ImageSource(CroppedImage image) {
        this.image = image;
    }
}
