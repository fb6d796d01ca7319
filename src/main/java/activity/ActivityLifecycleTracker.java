package activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.bridge.LoginManager;
import session2.SessionReporter;

/**
 * Tracks activities as they enter and leave the foreground and notifies the login manager and session reporter.
 */

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

	//Application.ActivityLifecycleCallbacks

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
		//place this activity on the top of the stack
		ActivityStack.getInstance().pushActivity(activity);

		if (ActivityStack.getInstance().hasSingleActivity()) {
			//application has become foreground
			LoginManager.getInstance().onActivityStarted(activity);
			SessionReporter.getInstance().stop();
		}
	}

	@Override
	public void onActivityResumed(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
		//remove activity from stack
		ActivityStack.getInstance().removeActivity(activity);
		if (!ActivityStack.getInstance().hasActivities()) {
			//application has become background
			SessionReporter.getInstance().reportElapsed();
			LoginManager.getInstance().onActivityStopped(activity);
		}
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}
}
