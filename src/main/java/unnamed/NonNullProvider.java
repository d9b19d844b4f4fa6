/*
 * Wraps another InstanceProvider and refuses to return null, casting each result to
 * ProvidedService. The ProviderSource constructor builds a cached chain of indexed, combined and
 * triple providers around one SourceInstanceProvider and wraps the top of that chain in a further
 * NonNullProvider. get() on this object delegates down through that chain.
 */
package unnamed;

public final class NonNullProvider implements InstanceProvider {
    public final InstanceProvider provider;

    public NonNullProvider(ProviderSource providerSource) {
        SourceInstanceProvider source = new SourceInstanceProvider(providerSource);
        this.provider = ProviderCache.cached(new NonNullProvider(ProviderCache.cached(new TripleProvider(ProviderCache.cached(new CombinedProvider(source, 24, ProviderCache.cached(new IndexedProvider(source, 1)))), ProviderCache.cached(new IndexedProvider(source, 0)), source, 9))));
    }

    public NonNullProvider(InstanceProvider provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        ProvidedService service = (ProvidedService) this.provider.get();
        if (service == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return service;
    }
}
