/*
 * Drives device push-token registration for a HomeViewModel. `done` runs after a Parse save. If
 * the current installation already has a non-empty "deviceToken", that token is saved to the
 * repository, registered with ParseFCM and passed to a coroutine. Otherwise a token task is taken
 * from Firebase Messaging and a fresh FcmTokenCallback is handed to it. Its `onComplete` then
 * registers a non-empty token string, saves it and launches its own coroutine. The `variant`
 * argument is ignored.
 */
package app.push;

import com.google.firebase.messaging.FirebaseMessaging;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.SaveCallback;
import com.parse.fcm.ParseFCM;

import app.iid.TokenProvider;
import app.messaging.TokenFetchRunnable;
import app.random.CoroutineLauncher;
import app.ref.ValueRef;
import app.tasks.callbacks.CompleteListener;
import app.tasks.callbacks.TaskSource;
import app.util.LogUtils;

public final class FcmTokenCallback implements SaveCallback, CompleteListener {
   public final HomeViewModel host;

   public FcmTokenCallback(HomeViewModel host, int variant) {
      this.host = host;
   }

   @Override
   public void onComplete(com.google.android.gms.tasks.c_2 task) {
      HomeViewModel viewModel = this.host;
      androidx.databinding.a_2.f(viewModel, "this$0");
      androidx.databinding.a_2.f(task, "task");
      // Only a non-empty String result leads to registration; anything else is dropped silently.
      if (task.n()) {
         String token = (String)task.j();
         if (token != null && token.length() > 0) {
            ParseFCM.register(token);
            viewModel.registerTokenRepository.saveToken(token);
            CoroutineLauncher.launch(LogUtils.getViewModelScope(viewModel), null, 0, new RegisterParseResult(viewModel, token, null), 3, null);
         }
      }

   }

   @Override
   public void done(Throwable error) {
      ParseException parseError = (ParseException)error;
      HomeViewModel viewModel = this.host;
      androidx.databinding.a_2.f(viewModel, "this$0");
      if (parseError == null) {
         // The token is kept in a ValueRef so the RegisterParseToken coroutine receives it through
         // that holder.
         ValueRef tokenRef = new ValueRef();
         String token = ParseInstallation.getCurrentInstallation().getString("deviceToken");
         tokenRef.value = token;
         // `missing` stays true for both a null and an empty token, and either case falls through
         // to a fresh token request.
         boolean missing = true;
         if (token != null && token.length() != 0) {
            missing = false;
         }

         if (!missing) {
            // This branch saves before registering with ParseFCM, the reverse of the order in
            // `onComplete`.
            viewModel.registerTokenRepository.saveToken((String)tokenRef.value);
            ParseFCM.register((String)tokenRef.value);
            CoroutineLauncher.launch(LogUtils.getViewModelScope(viewModel), null, 0, new RegisterParseToken(viewModel, tokenRef, null), 3, null);
         } else {
            // No installation token yet: request one from Firebase Messaging
            com.google.firebase.messaging.e_2 store = FirebaseMessaging.l;
            FirebaseMessaging messaging;
            // The Firebase Messaging instance is fetched while holding the FirebaseMessaging class
            // lock.
            synchronized(FirebaseMessaging.class) {
               messaging = FirebaseMessaging.getInstance(com.google.firebase.a_2.b());
            }

            TokenProvider provider = messaging.b;
            com.google.android.gms.tasks.c_2 tokenTask;
            // With a TokenProvider, its token task is used. Without one, a TaskSource is made, a
            // TokenFetchRunnable for it is submitted to `messaging.h`, and the source's task is
            // used.
            if (provider != null) {
               tokenTask = provider.getTokenTask();
            } else {
               TaskSource source = new TaskSource();
               messaging.h.execute(new TokenFetchRunnable(messaging, source));
               tokenTask = source.task;
            }

            tokenTask.c(new FcmTokenCallback(viewModel, 1));
         }
      } else {
         // On a Parse error the trace is printed and no token is requested, so registration waits
         // for a later save.
         parseError.printStackTrace();
      }

   }
}
