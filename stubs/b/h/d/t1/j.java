// Stand-in for the helper that names the game's folders: d is the one where the game looks for
// worlds, on shared storage.
package b.h.d.t1;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class j {
    public static File d(Context context) {
        return new File(Environment.getExternalStorageDirectory(), "games/com.mojang/minecraftWorlds");
    }
}
