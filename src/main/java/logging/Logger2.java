/*
 * Logging contract whose methods are split by level and by argument shape: a format with one
 * value, two values or varargs, a plain message, or a message with a Throwable; getName gives the
 * logger's name.
 */
package logging;

public interface Logger2 {
   String getName();

   void traceValue(String format, Object arg);

   void debug(String format, Object arg);

   void debugPair(String format, Object arg1, Object arg2);

   void info(String format, Object arg);

   void infoPair(String format, Object arg1, Object arg2);

   /**
    * Among the format methods, only warn and errorVarargs accept any number of arguments.
    */
   void warn(String format, Object ...args);

   void error(String format, Object arg1, Object arg2);

   void warnThrowable(String msg, Throwable t);

   void warnMessage(String msg);

   void warnValue(String format, Object arg);

   void errorThrowable(String msg, Throwable t);

   void errorMessage(String msg);

   void errorVarargs(String format, Object ...args);

   void infoMessage(String msg);

   void errorValue(String format, Object arg);
}
