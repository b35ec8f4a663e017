// Stand-in for the session-recording SDK's video encoder selection (R8 name h1.g_2; not served under
// this name): the encoders to avoid, none known here.
package h1;

import java.util.ArrayList;
import java.util.List;

public final class g_2 {
    public static final List<String> a = new ArrayList<>();

    private g_2() {
    }
}
