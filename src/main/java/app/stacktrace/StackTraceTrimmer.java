/*
 * Shortens stack traces in one of two ways, chosen by the mode given at construction. Mode 0 keeps
 * a fixed number of frames split between the start and end of the trace. Any other mode collapses
 * consecutive repeats of a frame sequence, keeping each sequence at most maxFrames times. Both
 * modes return the input array itself when nothing is removed. CompositeStackTraceTrimmer builds a
 * mode 0 instance as its last-resort trimmer.
 */
package app.stacktrace;

import java.util.HashMap;
import java.util.Map;

/**
 * Stacktrace trimmer class which can either split the stacktrace evenly through the beginning and
 * the end, or collapse repeated sequences of StackTraceElement.
 * */
public class StackTraceTrimmer implements TrimStrategy {
    private static final int MODE_FRONT_AND_BACK  = 0;
    private static final int MODE_REMOVE_DUPLICATES  = 1;

    public final int maxFrames;
    public final int mode;
    /**
     * @param maxFrames In front-and-back mode, the maximum size of the returned array; otherwise
     *                  the maximum number of times a repeated sequence is kept.
     *
     * @param mode {@link #MODE_FRONT_AND_BACK}, or any other value for duplicate removal
     * */
    public StackTraceTrimmer(int maxFrames, int mode) {
        this.mode = mode;
        switch (mode){
            default:
            case MODE_FRONT_AND_BACK:
                this.maxFrames = maxFrames;
                break;
            case MODE_REMOVE_DUPLICATES:
                this.maxFrames = maxFrames;
                break;
        }

    }

    @Override
    public StackTraceElement[] trim(StackTraceElement[] stackTrace) {
        switch (mode) {
            case MODE_FRONT_AND_BACK: {
                StackTraceElement[] trimmedStackTrace = stackTrace;
                int maxFrames = this.maxFrames;
                // The front takes the odd frame: maxFrames 5 on a 10-frame trace gives back 2 and
                // front 3, keeping frames 0, 1, 2, 8 and 9.
                if (trimmedStackTrace.length > maxFrames) {                 int backLength = maxFrames / 2;
                    int frontLength = maxFrames - backLength;

                    trimmedStackTrace = new StackTraceElement[maxFrames];                 System.arraycopy(stackTrace, 0, trimmedStackTrace, 0, frontLength);                 System.arraycopy(stackTrace, stackTrace.length - backLength, trimmedStackTrace, frontLength, backLength);
                }
                return trimmedStackTrace;
            }
            default:
                int maxFrames = this.maxFrames;
                // Maps each frame to the index where it was last seen, which is where a possible
                // repeated sequence starts.
                Map<StackTraceElement, Integer> elementIndexes = new HashMap<>();
                StackTraceElement[] duplicatesRemovedTrace = new StackTraceElement[stackTrace.length];
                int num_frames = 0;
                // duplicate counts how many copies of the current repeated sequence have been
                // kept, including the first occurrence.
                int duplicate = 1;

                for (int i = 0; i < stackTrace.length; i++) {
                    StackTraceElement element = stackTrace[i];
                    // index of this element before any skip over a repeated sequence
                    int elementIndex = i;
                    Integer existingIndex = elementIndexes.get(element);                 boolean foundDuplication = false;
                    if (existingIndex != null) {                         int firstElementIndex = existingIndex;                         int duplicationDelta = i - firstElementIndex;
                        // The candidate repeat must fit within the trace, so i + j never goes past
                        // the last index.
                        if (i + duplicationDelta <= stackTrace.length) {
                            foundDuplication = true;
                            for (int j = 0; j < duplicationDelta; j += 1) {
                                if (!stackTrace[firstElementIndex + j].equals(stackTrace[i + j]))  {
                                    foundDuplication = false;
                                    break;
                                }
                            }
                        }

                        if (foundDuplication) {
                            // Example with A B A B A B and maxFrames 2: at i = 2 the sequence A B
                            // repeats and is copied, and duplicate becomes 2. At i = 4 it repeats
                            // again and is skipped, giving A B A B.
                            int length = i - existingIndex;                         if (duplicate < maxFrames) {
                                System.arraycopy(stackTrace, i, duplicatesRemovedTrace, num_frames, length);
                                num_frames += length;
                                duplicate += 1;
                            }                           i = (i + length) - 1;                       }
                    }
                    // A frame that starts no repeat is always kept and resets the repeat count, so
                    // a later run of repeats starts counting over.
                    if (!foundDuplication) {                         duplicatesRemovedTrace[num_frames++] = stackTrace[i];                         duplicate = 1;
                    }

                    elementIndexes.put(element, elementIndex);
                }

                StackTraceElement[] trimmedStackTrace = new StackTraceElement[num_frames];
                System.arraycopy(duplicatesRemovedTrace, 0, trimmedStackTrace, 0, num_frames);
                // When no frame was dropped, the original array is returned rather than the equal
                // copy.
                if (num_frames < stackTrace.length) {
                    stackTrace = trimmedStackTrace;
                }
                    return stackTrace;
        }
    }
}
