/*
 * Holds an immutable name and version pair for a user-agent product token; the constructor checks
 * neither value, so a null or empty one comes back from the getters as given.
 */
package app.photos;

/**
 * One library's name and version, as it appears in the user-agent string ("name/version").
 */
public final class ProductToken {
    private final String name;
    private final String version;

    public ProductToken(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }
}
