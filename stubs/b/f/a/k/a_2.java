// Stand-in for the ads' consent manager, which no registry serves: an error with its detail.
package b.f.a.k;

public class a_2 {
    public final String a;
    /** The detail, or null. */
    public final String b;

    public a_2(String a, String b) {
        this.a = a;
        this.b = b;
    }
}
