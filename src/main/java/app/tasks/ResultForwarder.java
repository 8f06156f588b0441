/*
 * Passes task outcomes on to a RequestCallback. Failures go to `onError`, and success results are
 * cast to ApiResponse for `onSuccess`. The `variant` argument is ignored.
 */
package app.tasks;

import app.tasks.callbacks.FailureListener;
import app.tasks.callbacks.SuccessListener;
import app.tasks.results.ApiResponse;

public final class ResultForwarder implements SuccessListener, FailureListener {
   public final RequestCallback target;

   public ResultForwarder(RequestCallback target, int variant) {
      this.target = target;
   }

   @Override
   public void onFailure(Exception exception) {
      this.target.onError(exception);
   }

   @Override
   public void onSuccess(Object result) {
      this.target.onSuccess((ApiResponse)result);
   }
}
