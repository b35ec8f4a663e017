// Stand-in for the screen-recording SDK's list of video encoders it never uses (internal to the
// SDK, not on Maven Central). The SDK's own entries are not known here, so the list starts empty;
// names added to it are skipped.
package app.codec;

import java.util.ArrayList;
import java.util.List;

public final class CodecBlacklist {
    public static final List<String> encoders = new ArrayList<>();

    private CodecBlacklist() {
    }
}
