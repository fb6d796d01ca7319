/*
 * Reads the display size through a WindowManager and turns it into scale factors against a 1284 by
 * 2778 design size, swapping the design axes in landscape. One shared instance built from the
 * application context caches width, height and orientation. updateMetrics refreshes that cache,
 * and both scale getters read only the cache. getScreenWidth and getScreenHeight instead query the
 * passed context on every call.
 */
package app.screen;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import util.StringDecoder;

public class ScreenSizeHelper {

    private static final float DESIGN_WIDTH = 1284f;
    private static final float DESIGN_HEIGHT = 2778f;

    /**
     * Created on the first getInstance call; later calls return it unchanged, whatever context
     * they pass.
     */
    private static ScreenSizeHelper instance;

    private Context context;

    private int screenWidth;

    private int screenHeight;

    private boolean landscape;

    private ScreenSizeHelper(Context context) {
        this.context = context;
        // Both fields are still zero here, so construction always fills the cache.
        if (this.screenWidth == 0 || this.screenHeight == 0) {
            this.updateMetrics();
        }

    }

    public static ScreenSizeHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenSizeHelper(context.getApplicationContext());
        }

        return instance;
    }

    /**
     * Landscape pairs height with the design width: a 2400x1080 display gives 1080/1284 ≈ 0.84,
     * while portrait 1080x2400 gives 2400/2778 ≈ 0.86.
     */
    public float getHeightScale() {
        float height;
        if (this.landscape) {
            height = (float)this.screenHeight;
            return height / 1284.0F;
        } else {
            height = (float)this.screenHeight;
            return height / 2778.0F;
        }
    }

    public int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager)context.getSystemService(StringDecoder.decode("", ""));
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    public float getWidthScale() {
        float width;
        if (this.landscape) {
            width = (float)this.screenWidth;
            return width / 2778.0F;
        } else {
            width = (float)this.screenWidth;
            return width / 1284.0F;
        }
    }

    public int getStatusBarHeight(Context context) {
        int identifier = context.getResources().getIdentifier(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        // getIdentifier yields 0 when no matching resource exists, which becomes a height of 0.
        return identifier > 0 ? context.getResources().getDimensionPixelSize(identifier) : 0;
    }

    public int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager)context.getSystemService(StringDecoder.decode("", ""));
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public void updateMetrics() {
        WindowManager windowManager = (WindowManager)this.context.getSystemService(StringDecoder.decode("", ""));
        // Without a window manager the cache keeps its old values, zero on first use, so both
        // scales come out 0.
        if (windowManager != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            this.screenWidth = metrics.widthPixels;
            this.screenHeight = metrics.heightPixels;
            // Only a strictly wider display counts as landscape; a square one is treated as
            // portrait.
            if (this.screenWidth > this.screenHeight) {
                this.landscape = true;
            } else {
                this.landscape = false;
            }

        }
    }
}
