// Stand-in for Firebase's component provider (R8 name pb.b_2; not served under this name).
package pb;

public interface b_2 {
    Object get();
}
