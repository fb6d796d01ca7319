// Stand-in for AndroidX WorkManager's androidx.work.Operation (work-runtime, an AAR): named as a type only.
package androidx.work;

public interface Operation {
}
