/*
 * Plays short haptic feedback chosen by an int code, mapping each code through the system Vibrator
 * service to either a fixed pattern or a single pulse length.
 */
package com.ixtelix.qiblanewedition.helpers;

import android.content.Context;
import android.os.Vibrator;

public class VibratorHelper {
    public static final int SELECT = 1;

    public static final int SUCCESS = 16;
    public static final int ERROR = 17;
    public static final int WARNING = 18;

    public static final int LIGHT = 19;
    public static final int MEDIUM = 20;
    public static final int HEAVY = 21;

    /**
     * type is one of the codes above, not milliseconds. Any other value, SELECT included, does
     * nothing.
     */
    public static void vibrate(Context context, int type) {
        if (context == null) return;
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        switch (type) {
            case ERROR:
                // Pattern entries alternate wait and vibrate times in milliseconds, starting with
                // a wait; here there is no initial wait, then pulses of 20, 30 and 40 ms separated
                // by 40 ms pauses. A repeat index of -1 plays the pattern once.
                v.vibrate(new long[]{0, 20, 40, 30, 40, 40}, -1);
                break;
            case SUCCESS:
                // Two pulses, 40 ms then 20 ms, with a 60 ms gap between them.
                v.vibrate(new long[]{0, 40, 60, 20}, -1);

                break;
            case WARNING:
                v.vibrate(new long[]{0, 20, 60, 40}, -1);
                break;
            case LIGHT:
                // LIGHT, MEDIUM and HEAVY are single pulses whose strength is expressed only as
                // length: 20, 40 and 60 ms.
                v.vibrate(20);
                break;
            case MEDIUM:
                v.vibrate(40);
                break;
            case HEAVY:
                v.vibrate(60);
                break;
            default:
                break;
        }
    }
}
