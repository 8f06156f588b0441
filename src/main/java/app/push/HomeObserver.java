/*
 * Serves two observed streams for HomeActivity, chosen by `mode`. In mode 0 the value is a Boolean
 * that shows or hides the chat badge on the home bottom navigation. In any other mode the value is
 * a message id string, which is broadcast in an intent so that other receivers learn of a new
 * message.
 */
package app.push;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.Observer;

import androidx.core.content.ContextCompat;
import com.google.android.material.badge.BadgeDrawable;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.proyecto.sportlifeperu.R;
import com.zalnerix.home.HomeActivity;

public final class HomeObserver implements Observer {
   public final int mode;
   public final HomeActivity activity;

   public HomeObserver(HomeActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void onChanged(Object value) {
      switch(this.mode) {
      case 0:
         HomeActivity home = this.activity;
         Boolean hasMessages = (Boolean)value;
         int noIndex = HomeActivity.NO_INDEX;
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(home, "this$0");
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(hasMessages, "it");
         boolean show = hasMessages;
         // The red background is set only when showing; hiding leaves the badge colour as it was.
         if (hasMessages) {
            BottomNavigationView navView = (BottomNavigationView)home.findViewCached(R.id.home_bottom_nav_view);
            navView.getOrCreateBadge(R.id.action_chat).setBackgroundColor(ContextCompat.getColor(home, R.color.status_red));
         }

         // The badge is fetched again with getOrCreateBadge, so a false value still creates the
         // badge, hidden, if it did not exist.
         BadgeDrawable badge = ((BottomNavigationView)home.findViewCached(R.id.home_bottom_nav_view)).getOrCreateBadge(R.id.action_chat);
         badge.setVisible(show, false);
         badge.setVisible(show);
         break;
      default:
         Activity target = this.activity;
         String messageId = (String)value;
         int unusedIndex = HomeActivity.NO_INDEX;
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(target, "this$0");
         // A null id sends no broadcast; a non-null id goes out under the extra "ID_NEW_MESSAGE".
         if (messageId != null) {
            target.sendBroadcast((new Intent("com.Zaltalin.TgApp.NOTIFY_HAS_NEW_MESSAGES")).putExtra("ID_NEW_MESSAGE", messageId));
         }
         break;
      }

   }
}
