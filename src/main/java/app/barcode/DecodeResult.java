/*
 * Holds a decoded text and its result points, plus metadata keyed by ResultMetadataType, which is
 * created lazily on the first putMetadata call; toString returns only the text.
 */
package app.barcode;

import com.google.zxing.ResultMetadataType;

import java.util.EnumMap;
import java.util.Map;

public final class DecodeResult {

    public final String text;
    public ResultPoint[] resultPoints;
    public Map<ResultMetadataType,Object> metadata;

    public DecodeResult(String text,
                        byte[] rawBytes,
                        ResultPoint[] resultPoints,
                        int numBitsRaw) {
        System.currentTimeMillis();
        this.text = text;
        this.resultPoints = resultPoints;
        this.metadata = null;
    }

    /**
     * metadata stays null until the first entry is stored, so readers must handle null.
     */
    public void putMetadata(ResultMetadataType type, Object value) {
        if (metadata == null) {
            metadata = new EnumMap<>(ResultMetadataType.class);
        }
        metadata.put(type, value);
    }

    @Override
    public String toString() {
        return text;
    }
}
