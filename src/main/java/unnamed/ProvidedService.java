package unnamed;

/** What the provider graph builds: two of its values and the source they came from. */
public final class ProvidedService {
    public final Object first;
    public final Object second;
    public final ProviderSource source;

    public ProvidedService(Object first, Object second, ProviderSource source) {
        this.first = first;
        this.second = second;
        this.source = source;
    }
}
