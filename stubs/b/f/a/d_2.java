// Stand-in for the ads' consent manager, which no registry serves: what a consent update answers.
package b.f.a;

public interface d_2 {
    void a(a_2 consent);

    void a(b.f.a.k.a_2 error);
}
