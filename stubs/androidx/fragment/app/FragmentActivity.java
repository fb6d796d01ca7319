// Stand-in for AndroidX fragment's androidx.fragment.app.FragmentActivity: empty. play-services-basement's
// LifecycleActivity tests activities against this class at run time; no activity here extends it.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
