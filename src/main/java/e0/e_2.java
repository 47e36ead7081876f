package e0;

/** Writes one entry of the disk cache. */
public interface e_2 {
}
