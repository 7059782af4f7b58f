// Stand-in for RxHttp's cache modes: not the real library; only the modes this app's stand-in uses.
package h.f.b;

public enum b {
    /** No cache: every answer comes from the network. */
    ONLY_NETWORK,
    /** Ask the network; when it fails, answer from the disk cache (see h.e_2). */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
