/*
 * Passes task outcomes on to an AuthHandler. Failures go to `onError`, and success results are
 * cast to AuthResult for `onSuccess`. The `variant` argument is ignored.
 */
package app.tasks;

import app.tasks.callbacks.FailureListener;
import app.tasks.callbacks.SuccessListener;
import app.tasks.results.AuthResult;

public final class SuccessForwarder implements SuccessListener, FailureListener {
   public final AuthHandler target;

   public SuccessForwarder(AuthHandler target, int variant) {
      this.target = target;
   }

   @Override
   public void onFailure(Exception e) {
      this.target.onError(e);
   }

   @Override
   public void onSuccess(Object result) {
      this.target.onSuccess((AuthResult)result);
   }
}
