/*
 * Keeps one shared stack of activities, held behind a soft reference, that the lifecycle tracker
 * pushes to when an activity starts and removes from when it stops, so it can tell when the first
 * activity arrives and when the last one leaves. Every method fetches the stack first and does
 * nothing, or returns null or false, if the reference has been cleared. Lookups and removals match
 * entries by class, not by instance.
 */
package activity;

import android.app.Activity;

import java.lang.ref.SoftReference;
import java.util.Iterator;
import java.util.Stack;

public class ActivityStack {

	/**
	 * Set once in the constructor and never replaced, so if the referent is cleared, later pushes
	 * are dropped and the queries report an empty stack.
	 */
	private SoftReference<Stack<Activity>> activityRef;

	private static ActivityStack instance;

	private ActivityStack() {
		activityRef = new SoftReference<Stack<Activity>>(new Stack<Activity>());
	}

	/**
	 * Double-checked locking on the class object creates the instance lazily, once.
	 */
	public static ActivityStack getInstance() {
		if (instance == null) {
			synchronized (ActivityStack.class) {
				if (instance == null) {
					instance = new ActivityStack();
				}
			}
		}
		return instance;
	}

	//结束栈顶Activity
	public void finishTopActivity() {
		Stack<Activity> stack = activityRef.get();
		if (stack != null && !stack.empty()) {
			Activity activity = stack.lastElement();
			finishActivity(activity);
		}
	}

	//结束指定的Activity
	public void finishActivity(Activity activity) {
		if (activity != null && !activity.isFinishing()) {
			activity.finish();
		}
		// Removal runs even when the activity was already finishing, so the stack entry goes away
		// in both cases.
		removeActivity(activity);
	}

	//获取当前Activity（栈顶Activity）
	public Activity getTopActivity() {
		Activity activity = null;
		Stack<Activity> stack = activityRef.get();
		if (stack != null && !stack.empty()) {
			activity = stack.lastElement();
		}
		return activity;
	}

	//根据Activity查找
	public Activity findActivity(Class<Activity> cls) {
		Activity activity = null;
		Stack<Activity> stack = activityRef.get();
		if (stack != null) {
			for (Activity aty : stack) {
				if (aty.getClass() == cls) {
					activity = aty;
					break;
				}
			}
		}
		return activity;
	}

	//添加Activity到堆栈
	public void pushActivity(Activity activity) {
		if (activityRef.get() != null) {
			activityRef.get().add(activity);
		}
	}

	/**
	 * True only for a size of exactly one, which the tracker reads right after a push to spot the
	 * first started activity.
	 */
	public boolean hasSingleActivity() {
		Stack<Activity> stack = activityRef.get();
		return stack != null && stack.size() == 1;
	}

	public boolean hasActivities() {
		Stack<Activity> stack = activityRef.get();
		return stack != null && stack.size() > 0;
	}

	//结束所有Activity
	public void finishAllActivities() {
		Stack<Activity> stack = activityRef.get();
		if (stack != null) {
			// Finishes each activity from bottom to top and removes it through the iterator,
			// leaving the stack empty.
			for (Iterator iterator = stack.iterator(); iterator.hasNext(); ) {

				Activity activity = (Activity) iterator.next();
				activity.finish();
				iterator.remove();
			}
		}
	}

	//移除指定的Activity
	public void removeActivity(Activity activity) {
		Stack<Activity> stack = activityRef.get();
		if (stack != null) {
			synchronized (ActivityStack.class) {
				for (Iterator iterator = stack.iterator(); iterator.hasNext(); ) {
					Activity aty = (Activity) iterator.next();
					// Removes only the first entry of the same class, counting from the bottom:
					// with two instances of one class, stopping the newer one removes the older
					// entry.
					if (aty.getClass() == activity.getClass()) {
						iterator.remove();
						break;
					}
				}
			}
		}
	}
}
