/*
 * Declares the calls a Crashlytics backend answers: three boolean queries, a settings lookup
 * returning a TrimStrategy, and four recording calls for events, exceptions, timings and user
 * values, none of which returns a result.
 */
package app.crashlytics;

public interface CrashlyticsProxy {
  boolean hasSupport(String type);
  boolean isFlagSet(String flag);
  TrimStrategy getSettings(String key);
  boolean isEnabled(String flag);
  void recordEvent(String event, int eventType, String paramsKey, int paramsValue, long amount, long differentValues, boolean sendTemporaryParams, int riskLevel, String failStrategy, String successStrategy);
  void recordException(String throwable, String errorMessage, String additionalInfo, String taskName, String exceptionType, int notificationId, String notificationIcon);
  void recordTiming(String timerID, String experience, long timeSpent);
  void setUserValue(String key, String value, String userSubKey, boolean notifyUser);
}
