package delegate;

/**
 * What a floating action button hands its impl; FloatingActionButton.ShadowDelegateImpl is the one
 * in use.
 */
public interface FabViewDelegate {
}
