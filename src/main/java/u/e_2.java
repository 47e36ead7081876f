package u;

/** A key of an entry in the disk cache. */
public interface e_2 {
}
