/*
 * Hands back the one ProviderSource it was built with on every get call, never a new object.
 */
package unnamed;

/** Gives the source itself. */
public final class SourceInstanceProvider implements InstanceProvider {
    private final ProviderSource source;

    public SourceInstanceProvider(ProviderSource source) {
        this.source = source;
    }

    @Override
    public Object get() {
        return source;
    }
}
