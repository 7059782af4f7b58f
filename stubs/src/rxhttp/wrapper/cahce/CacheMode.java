// Stand-in for RxHttp's cache modes: not the real library; only the modes this app's stand-in uses.
// The package name "cahce" is RxHttp's own spelling.
package rxhttp.wrapper.cahce;

public enum CacheMode {
    /** No cache: every answer comes from the network. */
    ONLY_NETWORK,
    /** Ask the network; when it fails, answer from the disk cache (see rxhttp.RxHttpPlugins). */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
