package unnamed;

/** Gives one part of the provider graph. */
public interface InstanceProvider {
    Object get();
}
