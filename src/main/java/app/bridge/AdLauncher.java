/*
 * Shows or preloads an ad for a placement through the ServiceHub singleton, posting the hub calls
 * that take the Activity onto the main handler from AppState. showAd marks the request and checks
 * readiness on the calling thread, so its return value reports readiness, not whether the ad was
 * later shown.
 */
package app.bridge;

import android.app.Activity;

import app.analytics.Logger;
import hub.ServiceHub;
import app.startup.AppState;
import util.StringDecoder;

public class AdLauncher {
   private static String tag = StringDecoder.decode("", "");

   public static boolean showAd(final Activity activity, final String placement) {
      Logger.info(tag, StringDecoder.decode("", ""));
      // The request is marked before the readiness check, so it is recorded even when no ad is
      // ready.
      ServiceHub.getInstance().markRequested(placement);
      if (ServiceHub.getInstance().isAdReady(placement)) {
         AppState.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
               ServiceHub.getInstance().showAd(activity, placement);
            }
         });
         // True means only that the show call was queued; it runs later on the main thread.
         return true;
      } else {
         return false;
      }
   }

   /**
    * Loading is always posted to the main thread; this method reports nothing back.
    */
   public static void preloadAd(final Activity activity, final String placement) {
      Logger.info(tag, StringDecoder.decode("", ""));
      AppState.getMainHandler().post(new Runnable() {
         @Override
         public void run() {
            ServiceHub.getInstance().loadAd(activity, placement);
         }
      });
   }

   public static void showAdIfReady(Activity activity, String placement) {
      Logger.info(tag, StringDecoder.decode("", ""));
      // The result of showAd is discarded, so a caller cannot tell whether a show was queued.
      showAd(activity, placement);
   }
}
