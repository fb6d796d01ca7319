// Stand-in for AndroidX activity's androidx.activity.OnBackPressedCallback: handles a back press while enabled,
// once added to an OnBackPressedDispatcher.
package androidx.activity;

public abstract class OnBackPressedCallback {
    /**
     * Unlike AndroidX, there is no isEnabled or setEnabled here.
     */
    boolean enabled;
    OnBackPressedDispatcher dispatcher;

    public OnBackPressedCallback(boolean enabled) {
        this.enabled = enabled;
    }

    public abstract void handleOnBackPressed();

    public final void remove() {
        if (dispatcher != null) {
            dispatcher.remove(this);
            dispatcher = null;
        }
    }
}
