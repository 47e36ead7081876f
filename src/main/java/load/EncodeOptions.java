package load;

/** Options for an encode call; none are defined yet. */
public class EncodeOptions {
}
