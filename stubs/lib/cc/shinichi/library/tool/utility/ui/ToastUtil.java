// Stand-in for the unserved cc.shinichi library's ToastUtil: short and long Toasts.
package cc.shinichi.library.tool.utility.ui;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static ToastUtil getInstance() {
        return new ToastUtil();
    }

    public void _short(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public void _long(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
