/*
 * Holds one shared int constant, DEFAULT, which is set to 0 when the class is initialized.
 */
package unnamed;

public abstract class Constants {
    public static final int DEFAULT;

    static {
        DEFAULT = 0;
    }
}
