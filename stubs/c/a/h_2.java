// Replacement for the rating-dialog library, which no registry serves: its colour helper, the time
// the prompt was shown, the store-step flag and the listener for the store step.
package c.a;

import android.content.Context;

public class h_2 {
    public interface a_2 {
        void a(int count);
    }

    /** True once the dialog has moved to the store step. */
    public static boolean b_4;

    /** Shifts each channel of a "#RRGGBB" colour by percent, e.g. -50 halves it. */
    public static String a(String color, int percent) {
        int rgb = Integer.parseInt(color.substring(1), 16);
        StringBuilder shifted = new StringBuilder("#");
        for (int shift = 16; shift >= 0; shift -= 8) {
            int channel = (rgb >> shift & 0xFF) * (100 + percent) / 100;
            shifted.append(String.format("%02X", Math.max(0, Math.min(255, channel))));
        }
        return shifted.toString();
    }

    public static void b(Context context, long time) {
        context.getSharedPreferences("rate", Context.MODE_PRIVATE).edit().putLong("shown", time).apply();
    }
}
