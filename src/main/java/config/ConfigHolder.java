/*
 * Holds one process-wide numeric setting behind the shared instance, starting at 0. Each set
 * publishes a new immutable Value through a volatile field, so a reader on any thread sees either
 * the old or the new number whole. A Value already returned keeps its number.
 */
package config;

/**
 * Holds the current value of one numeric configuration flag; it starts at its default and can be
 * replaced.
 */
public final class ConfigHolder {
    public static final ConfigHolder instance = new ConfigHolder();

    private volatile Value current = new Value(0L);

    public Value get() {
        return current;
    }

    public void set(long value) {
        current = new Value(value);
    }

    public static final class Value {
        private final long value;

        Value(long value) {
            this.value = value;
        }

        public long getValue() {
            return value;
        }
    }
}
