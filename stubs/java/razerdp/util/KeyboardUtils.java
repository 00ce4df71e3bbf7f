// Stand-in for BasePopup 2.x's razerdp.util.KeyboardUtils (not served).
package razerdp.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {
    /** Shows the soft keyboard. */
    public static void open(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
}
