package unnamed;

/** Binding number id of the source's graph: a ProvidedService of its two inputs and the source. */
public final class TripleProvider implements InstanceProvider {
    private final InstanceProvider first;
    private final InstanceProvider second;
    private final SourceInstanceProvider source;

    public TripleProvider(InstanceProvider first, InstanceProvider second, SourceInstanceProvider source, int id) {
        this.first = first;
        this.second = second;
        this.source = source;
    }

    @Override
    public Object get() {
        return new ProvidedService(first.get(), second.get(), (ProviderSource) source.get());
    }
}
