package async;

/** Receives results of type {@code T}. */
public interface Callback<T> {
}
