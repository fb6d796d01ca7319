/*
 * Static helper passing the type straight to ViewStructure.setAutofillType.
 */
package autofill.compat;

import android.view.ViewStructure;

public final class AutofillTypeSetter {

    public static void setAutofillType(ViewStructure viewStructure, int type) {
        viewStructure.setAutofillType(type);
    }
}
