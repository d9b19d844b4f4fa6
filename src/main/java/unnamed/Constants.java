package unnamed;

public abstract class Constants {
    public static final int DEFAULT = 0;
}
