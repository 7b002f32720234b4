package delegate;

/**
 * What a floating action button hands its impl; FloatingActionButton.b_2 is the one in use.
 */
public interface FabViewDelegate {
}
