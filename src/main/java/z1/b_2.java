package z1;

/** Memory callbacks: g trims to the given level, h releases everything held in memory. */
public interface b_2 {

    void g(int level);

    void h();
}
