package unnamed;

/** Binding number id of the source's graph: it hands on what its provider gives. */
public final class CombinedProvider implements InstanceProvider {
    private final InstanceProvider provider;

    public CombinedProvider(SourceInstanceProvider source, int id, InstanceProvider provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return provider.get();
    }
}
