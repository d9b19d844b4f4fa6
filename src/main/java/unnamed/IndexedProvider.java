package unnamed;

/** Gives the source's part at an index. */
public final class IndexedProvider implements InstanceProvider {
    private final SourceInstanceProvider source;
    private final int index;

    public IndexedProvider(SourceInstanceProvider source, int index) {
        this.source = source;
        this.index = index;
    }

    @Override
    public Object get() {
        return ((ProviderSource) source.get()).part(index);
    }
}
