/*
 * Static helper forwarding to ViewStructure.setAutofillId, which pairs a parent AutofillId with a
 * virtual child id.
 */
package autofill.compat;

import android.view.ViewStructure;
import android.view.autofill.AutofillId;

public final class AutofillIdSetter {

    public static void setAutofillId(ViewStructure viewStructure, AutofillId id, int virtualId) {
        viewStructure.setAutofillId(id, virtualId);
    }
}
