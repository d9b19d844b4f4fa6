package unnamed;

/** A plain corner, cut neither round nor at an angle. */
public final class CornerTreatment {
}
