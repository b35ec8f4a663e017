package flags;

/**
 * A component that hands out its current flag value (the measurement SDK's flag plumbing, which
 * app/util2/CropUtils.java carries merged in).
 */
public interface ComponentProvider {
    Object getValue();
}
