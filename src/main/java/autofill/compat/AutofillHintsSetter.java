/*
 * Static helper forwarding hints unchanged to ViewStructure.setAutofillHints.
 */
package autofill.compat;

import android.view.ViewStructure;

public final class AutofillHintsSetter {

    public static void setAutofillHints(ViewStructure viewStructure, String[] hints) {
        viewStructure.setAutofillHints(hints);
    }
}
