// Stand-in for a Firebase component-runtime callback (R8 name d2.d_2; not served under this name):
// the deferred value supplier that merged classes of the app implement.
package d2;

public final class d_2 {
    private d_2() {
    }

    /** Supplies the value. */
    public interface a_2 {
        Object e();
    }
}
