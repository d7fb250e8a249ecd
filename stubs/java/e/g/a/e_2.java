package e.g.a;

/** Stand-in for the analytics agent's performance-metrics choice. */
public enum e_2 {
    d
}
