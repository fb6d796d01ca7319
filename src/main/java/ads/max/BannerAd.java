/*
 * Manages one banner ad for the whole app, shown in a non-focusable PopupWindow laid over the
 * current activity. attach records the activity, triggers loadBanner and computes the banner size
 * from the screen width. show then places the popup at the top or bottom and resumes auto-refresh.
 * hide detaches the view, pauses refresh, rebuilds the banner if needed and dismisses the popup.
 * The banner view is static and is rebuilt only when the unit id changes or the previous load
 * failed; SDK callbacks are forwarded to the AdEventListener.
 */
package ads.max;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import ads2.BidBannerAd;

import app.analytics.AppContext;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import util.StringDecoder;

public class BannerAd {
    private static final String TAG = StringDecoder.decode("", "");
    /**
     * Static view built by loadBanner; it is destroyed and replaced, not reused, when the unit
     * changes or a load failed.
     */
    private static BidBannerAd bannerView;

    private PopupWindow popup = null;
    /**
     * Computed in attach: width is the screen width, height is width / 6.4, and yOffset puts the
     * popup's top edge that far above the bottom of the screen.
     */
    private int height, width, yOffset;
    private Activity loadActivity = null;
    private AdEventListener listener = null;
    private Activity currentActivity = null;
    private String adUnitId = "";
    private String bannerUnitId = ""; // the unit the banner view was built for
    private String placement = ""; // 广告位置
    private boolean adaptive = false;
    /**
     * Set by the SDK failure callback; it makes show hide instead of displaying, and makes
     * loadBanner rebuild even for the same unit.
     */
    private boolean loadFailed = false;

    private BannerAd() {
    }

    /**
     * Eagerly created single instance; the private constructor leaves getInstance as the only way
     * to reach it.
     */
    private static final BannerAd instance = new BannerAd();

    public static BannerAd getInstance() {
        return instance;
    }

    // 查找系统尺寸资源，找不到时返回0
    private int getDimensionOffset(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier(StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""));
        int height = 0;
        // getIdentifier returns 0 for an unknown resource, so this guard avoids asking
        // getDimensionPixelOffset for an invalid id.
        if (resourceId > 0) {
            height = resources.getDimensionPixelOffset(resourceId);
        }
        return height;
    }

    private void createPopup() {
        // Without a live activity no popup is built and any existing one is left as it is.
        if (currentActivity == null || currentActivity.isFinishing()) return;
        // The previous popup is dismissed before being replaced so it does not stay on screen
        // behind the new one.
        if (popup != null) popup.dismiss();
        popup = new PopupWindow(currentActivity);
        popup.setWidth(width);
        popup.setHeight(height);
        // Non-focusable so key input stays with the activity; the transparent background drawable
        // (color 0) adds no visible frame around the banner.
        popup.setFocusable(false);
        popup.setOutsideTouchable(false);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        // Needs bannerView to exist; show checks it before reaching this call.
        popup.setContentView(bannerView.getView());
    }

    private boolean hasActivity() {
        return currentActivity != null;
    }

    private void removeBannerView() {
        // An Android View can have only one parent, so the banner is detached here before it can
        // become content of another popup; nothing happens when it is not attached.
        if (bannerView != null && hasActivity() && bannerView.getView().getParent() != null) {
            View view = bannerView.getView();
            ((ViewGroup) bannerView.getView().getParent()).removeView(view);
        }
    }

    private void loadBanner() {
        // Each guard logs and returns without building anything: an empty unit id, one specific
        // rejected id, or no usable load activity.
        if (TextUtils.isEmpty(adUnitId)) {
            Log.e(TAG, StringDecoder.decode("", ""));
            return;
        }
        if (TextUtils.equals(adUnitId, StringDecoder.decode("", ""))) {
            Log.e(TAG, StringDecoder.decode("", ""));
            return;
        }
        if (loadActivity == null || loadActivity.isFinishing()) {
            Log.e(TAG, StringDecoder.decode("", ""));
            return;
        }

        // A banner already built for this unit that has not failed is kept, so repeated attach or
        // hide calls do not restart loading. After a failure, loadFailed is true and the same unit
        // is rebuilt.
        if (bannerView != null && !loadFailed && TextUtils.equals(bannerUnitId, adUnitId)) return;
        loadFailed = false;
        // The old view is destroyed before replacement; bannerUnitId records the new view's unit
        // for the reuse check above.
        if (bannerView != null) bannerView.destroy();
        bannerUnitId = adUnitId;
        bannerView = new BidBannerAd(adUnitId, adaptive, placement, loadActivity);
        // Callbacks forward to the listener with an empty string, not the configured placement;
        // expanded, collapsed and display-failed events are ignored.
        bannerView.setAdListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(MaxAd ad) {
            }

            @Override
            public void onAdCollapsed(MaxAd ad) {
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                if (listener != null) listener.onAdLoaded("");
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                if (listener != null) listener.onAdDisplayed("");
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                if (listener != null) listener.onAdHidden("");
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                if (listener != null) listener.onAdClicked("");
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                // Remembered so the next show hides instead of displaying and the next loadBanner
                // rebuilds.
                loadFailed = true;
                Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + error.getAdLoadFailureInfo());
                if (listener != null) listener.onAdLoadFailed("");
            }
        });
        bannerView.loadAd();
    }

    // 设置广告单元Id
    public BannerAd setAdUnitId(String value) {
        if (TextUtils.isEmpty(value)) {
            StringDecoder.decode("", "");
            return this;
        }
        if (TextUtils.equals(value, adUnitId)) {
            StringDecoder.decode("", "");
            return this;
        }
        // The new id is stored first, then hide is posted to the AppContext handler. hide calls
        // loadBanner, which sees bannerUnitId differ and builds a banner for the new unit when an
        // activity is attached.
        adUnitId = value;
        StringDecoder.decode("", "");
        AppContext.getHandler().post(new Runnable() {
            @Override
            public void run() {
                hide();
            }
        });
        return this;
    }

    // 事件监听器
    public BannerAd setListener(AdEventListener listener) {
        this.listener = listener;
        return this;
    }

    // 只设置广告单元Id，不重新加载
    public BannerAd setAdUnitIdSilently(String value) {
        // No check and no reload: the id takes effect only when a later attach or hide reaches
        // loadBanner.
        adUnitId = value;
        return this;
    }

    public BannerAd configure(boolean adaptive, String placement) {
        // Only stored; they apply to the next BidBannerAd that loadBanner builds.
        this.adaptive = adaptive;
        this.placement = placement;
        return this;
    }

    /**
     * 初始化并加载广告，记录广告显示的尺寸。
     */
    public void attach(Activity activity) {
        // Both the load and display activity are set, so a following show in the same activity
        // reuses it.
        loadActivity = activity;
        currentActivity = activity;
        loadBanner();
        // Sizes are computed after loadBanner and used only when show builds the popup, so attach
        // must run before the first show. A 1080 x 2340 screen gives height (int)(1080 / 6.4) =
        // 168 and yOffset 2340 - 168 = 2172.
        width = activity.getResources().getDisplayMetrics().widthPixels;
        height = (int) (width / 6.4f); // 广告高度
        yOffset = activity.getResources().getDisplayMetrics().heightPixels - height;
    }

    /**
     * 显示广告。position为2时显示在屏幕顶部，否则显示在底部。
     */
    public void show(Activity activity, int position) {
        // After a failed load, hide rebuilds through loadBanner and nothing is shown on this call.
        if (loadFailed) {
            hide();
            return;
        }

        if (activity == null || activity.isFinishing()
                || bannerView == null) return;
        if (!hasActivity()) return;
        if (bannerView.getView() == null) return;
        // The view is pulled from its parent unless it is already showing in this same activity's
        // popup.
        if (popup == null || !popup.isShowing() || activity != currentActivity) removeBannerView();

        // A different activity gets a fresh popup, because each PopupWindow is created from one
        // activity.
        if (activity.hashCode() != currentActivity.hashCode()) {
            currentActivity = activity;
            if (popup != null) createPopup();
        }

        // This also covers a rebuilt bannerView whose new view is not yet the popup's content.
        if (popup == null || popup.getContentView() != bannerView.getView()) createPopup();
        if (!popup.isShowing()) {
            ViewGroup content = (ViewGroup) currentActivity.findViewById(android.R.id.content);
            // Position 2 puts the banner at y 0; otherwise it goes at yOffset plus the optional
            // system dimension, for example 2172 + 0 = 2172.
            int yOffset = position == 2 ? 0 : this.yOffset + getDimensionOffset(activity);

            popup.showAtLocation(content, Gravity.TOP, 0, yOffset);
        }
        currentActivity = activity;

        // Refresh runs while the banner is shown; hide pauses it again.
        bannerView.resumeAutoRefresh();
    }

    // 隐藏广告，不是销毁，后续仍然可以使用
    public void hide() {
        removeBannerView();
        if (bannerView != null) bannerView.pauseAutoRefresh();
        // This rebuilds the banner if the unit changed or the last load failed; otherwise
        // loadBanner keeps the existing view.
        if (hasActivity()) loadBanner();

        if (popup != null) popup.dismiss();
    }
}
