// Stand-in for AndroidX WorkManager's androidx.work.WorkRequest (work-runtime, an AAR): named as a type only.
package androidx.work;

public abstract class WorkRequest {
}
