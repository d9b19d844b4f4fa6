package unnamed;

/** Asks its provider once, then gives that same value on every call. */
public final class ProviderCache implements InstanceProvider {
    private static final Object UNSET = new Object();
    private InstanceProvider provider;
    private volatile Object value = UNSET;

    private ProviderCache(InstanceProvider provider) {
        this.provider = provider;
    }

    public static InstanceProvider cached(InstanceProvider provider) {
        return provider instanceof ProviderCache ? provider : new ProviderCache(provider);
    }

    @Override
    public Object get() {
        Object result = value;
        if (result == UNSET) {
            synchronized (this) {
                result = value;
                if (result == UNSET) {
                    result = provider.get();
                    value = result;
                    provider = null;
                }
            }
        }
        return result;
    }
}
