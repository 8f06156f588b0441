package app.stacktrace;

/**
 * Applies each strategy to the original trace until the result has at most 1024 frames, then
 * falls back to a front-and-back trim if it is still too long.
 */
public class CompositeStackTraceTrimmer implements TrimStrategy {
    public final StackTraceTrimmer fallbackTrimmer;
    public final TrimStrategy[] trimmers;
    public CompositeStackTraceTrimmer(int maxTotalFrames, TrimStrategy... trimmers){
        this.trimmers = trimmers;
        this.fallbackTrimmer = new StackTraceTrimmer(maxTotalFrames, 0);
    }
    @Override
    public StackTraceElement[] trim(StackTraceElement[] trace) {
        // Traces of up to 1024 frames come back unchanged, as the same array.
        if (trace.length <= 1024) {
            return trace;
        }
        StackTraceElement[] trimmedStackTrace = trace;
        for (TrimStrategy trimmer : trimmers) {
            if (trimmedStackTrace.length <= 1024) {
                break;
            }
            // Each strategy gets the original trace, not the previous result; only the last result
            // is kept.
            trimmedStackTrace = trimmer.trim(trace);
        }

        if (trimmedStackTrace.length > 1024) {
            // The fallback cuts to maxTotalFrames, keeping the start and end.
            trimmedStackTrace = fallbackTrimmer.trim(trimmedStackTrace);
        }
        return trimmedStackTrace;
    }
}
