// Stand-in for the ads' consent manager, which no registry serves: an update answers at once, and
// the form is to be shown only when c was set to TRUE.
package b.f.a;

import android.content.Context;

public class f_2 {
    public a_2.c_2 c;

    public static f_2 a(Context context) {
        return new f_2();
    }

    public void a(String appKey, d_2 listener) {
        listener.a(new a_2(a_2.d_2.UNKNOWN));
    }
}
