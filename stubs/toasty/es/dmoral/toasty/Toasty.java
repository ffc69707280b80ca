// Stands in for Toasty (es.dmoral.toasty), which no registry serves: each kind of message is shown
// as a plain Android text toast.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {

    public static Toast normal(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast error(Context context, CharSequence message, int duration) {
        return normal(context, message, duration);
    }

    public static Toast success(Context context, CharSequence message, int duration) {
        return normal(context, message, duration);
    }

    public static Toast info(Context context, CharSequence message, int duration) {
        return normal(context, message, duration);
    }

    public static Toast warning(Context context, CharSequence message, int duration) {
        return normal(context, message, duration);
    }

    // withIcon: a text toast has no room for an icon, so only the message is shown.
    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return normal(context, message, duration);
    }

    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return normal(context, message, duration);
    }

    public static Toast info(Context context, CharSequence message, int duration, boolean withIcon) {
        return normal(context, message, duration);
    }

    public static Toast warning(Context context, CharSequence message, int duration, boolean withIcon) {
        return normal(context, message, duration);
    }
}
