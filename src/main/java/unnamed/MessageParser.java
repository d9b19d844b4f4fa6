package unnamed;

/** A message class's parser, as its dynamicMethod gives it. */
public interface MessageParser {
}
