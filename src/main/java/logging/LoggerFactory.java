/*
 * Returns a Logger2 for the name passed to getLogger.
 */
package logging;

public interface LoggerFactory {
   Logger2 getLogger(String name);
}
