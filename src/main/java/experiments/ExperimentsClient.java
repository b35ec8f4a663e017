package experiments;

import com.google.firebase.abt.AbtException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Firebase A/B Testing's client (com.google.firebase.abt.FirebaseABTesting, not on
 * Maven Central) that Remote Config reports activated experiments to; the app runs none.
 */
public final class ExperimentsClient {
    private List<Map<String, String>> experiments = Collections.emptyList();

    /**
     * Replaces the running experiments with the given ones (each a map of its string fields); an
     * entry without an experiment or variant id is refused and the running ones stay.
     */
    public synchronized void updateExperiments(List<Map<String, String>> updated) throws AbtException {
        for (Map<String, String> experiment : updated) {
            if (experiment.get("experimentId") == null || experiment.get("variantId") == null) {
                throw new AbtException("experiment without experimentId or variantId: " + experiment);
            }
        }
        experiments = new ArrayList<>(updated);
    }
}
