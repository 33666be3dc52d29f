package app.navigation;

/**
 * A base menu fragment for pages without a toolbar.
 */
public abstract class NoToolbarFragment extends MenuFragment {
	/**
	 * Turns off title handling in resetToolbar and makes applyToolbarState receive true for the
	 * back flag.
	 */
	@Override
	public boolean hasToolbar() {
		return false;
	}
}
