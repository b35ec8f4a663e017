/*
 * Builds a user agent string from a fixed set of product tokens, formatted once at construction,
 * and appends the PhotoRepository's current ids each time getUserAgent is called.
 */
package app.photos;

import java.util.Iterator;
import java.util.Set;

public class UserAgentProvider implements UserAgentSupplier {

    public final String productTokens;
    public final PhotoRepository photoRepository;

    public UserAgentProvider(Set<ProductToken> productTokens, PhotoRepository photoRepository) {
        this.productTokens = formatTokens(productTokens);
        this.photoRepository = photoRepository;
    }

    /**
     * Joins tokens as name/version separated by single spaces, in the set's iteration order, e.g.
     * tokens a 1.0 and b 2 give "a/1.0 b/2"; an empty set gives an empty string.
     */
    public static String formatTokens(Set<ProductToken> productTokens) {
        StringBuilder userAgent = new StringBuilder();
        for (Iterator<ProductToken> iterator = productTokens.iterator(); iterator.hasNext();) {
            ProductToken productToken = iterator.next();
            userAgent.append(productToken.getName());
            userAgent.append('/');
            userAgent.append(productToken.getVersion());
            if (iterator.hasNext()) {
                userAgent.append(' ');
            }
        }
        return userAgent.toString();
    }

    /**
     * The repository ids are read on each call, so tokens added later appear after the fixed ones.
     */
    @Override
    public String getUserAgent() {
        if (photoRepository.getIds().isEmpty()) {
            return productTokens;
        }
        return productTokens + ' ' + formatTokens(photoRepository.getIds());
    }
}
