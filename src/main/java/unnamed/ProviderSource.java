package unnamed;

/** The parts the provider graph is built from, by index. */
public final class ProviderSource {
    private final Object[] parts;

    public ProviderSource(Object... parts) {
        this.parts = parts;
    }

    public Object part(int index) {
        return parts[index];
    }
}
