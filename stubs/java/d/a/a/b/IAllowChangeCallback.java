package d.a.a.b;

/**
 * Stand-in for the office app's client SDK (not served by any registry): type only, the host
 * keeps no callback.
 */
public interface IAllowChangeCallback {
}
