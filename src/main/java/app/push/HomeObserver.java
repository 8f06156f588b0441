package app.push;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.Observer;

import app.badge.MenuBadge;
import app.compat.ColorCompat;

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
      // Mode 0 observes a Boolean that drives the chat badge; any other mode observes a message
      // id.
      switch(this.mode) {
      case 0:
         HomeActivity home = this.activity;
         Boolean hasMessages = (Boolean)value;
         int noIndex = HomeActivity.NO_INDEX;
         androidx.databinding.a_2.f(home, "this$0");
         androidx.databinding.a_2.d(hasMessages, "it");
         boolean show = hasMessages;
         // Badge colour is set only when showing; hiding leaves the previous colour in place.
         if (hasMessages) {
            BottomNavigationView navView = (BottomNavigationView)home.findViewCached(R.id.home_bottom_nav_view);
            navView.a(R.id.action_chat).setBadgeColor(ColorCompat.getColor(home, R.color.status_red));
         }

         MenuBadge badge = ((BottomNavigationView)home.findViewCached(R.id.home_bottom_nav_view)).a(R.id.action_chat);
         badge.setVisible(show, false);
         // Keep the stored badge state in step with the visibility just applied.
         badge.state.visible = show;
         break;
      default:
         Activity target = this.activity;
         String messageId = (String)value;
         int unusedIndex = HomeActivity.NO_INDEX;
         androidx.databinding.a_2.f(target, "this$0");
         // A null id sends no broadcast.
         if (messageId != null) {
            target.sendBroadcast((new Intent("com.Zaltalin.TgApp.NOTIFY_HAS_NEW_MESSAGES")).putExtra("ID_NEW_MESSAGE", messageId));
         }
         break;
      }

   }
}
