/*
 * Component factory that builds a UserAgentProvider from the container's registered ProductToken
 * set and the shared PhotoRepository.
 */
package app.photos;

import components.ComponentContainer;
import components.ComponentFactory;
import components.ComponentRuntime;

import java.util.Set;

public final class UserAgentProviderFactory implements ComponentFactory {

    public static final UserAgentProviderFactory INSTANCE = new UserAgentProviderFactory();

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // Requires the container to be a ComponentRuntime; any other container fails this cast.
        Set<ProductToken> productTokens = ((ComponentRuntime) componentContainer).setOf(ProductToken.class);
        PhotoRepository photoRepository = PhotoRepository.getInstance();
        return new UserAgentProvider(productTokens, photoRepository);
    }
}
