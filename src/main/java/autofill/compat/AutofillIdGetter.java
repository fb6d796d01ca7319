/*
 * Static helper that returns ViewStructure.getAutofillId for the given structure.
 */
package autofill.compat;

import android.view.ViewStructure;
import android.view.autofill.AutofillId;

public final class AutofillIdGetter {

    public static AutofillId getAutofillId(ViewStructure viewStructure) {
        return viewStructure.getAutofillId();
    }
}
