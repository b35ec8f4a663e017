// Stand-in for Firebase's deferred component (R8 name pb.a_2; not served under this name): the
// handler that runs once the deferred value is available.
package pb;

public final class a_2 {
    private a_2() {
    }

    public interface a_3 {
        void c(b_2 provider);
    }
}
