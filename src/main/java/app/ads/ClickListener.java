/*
 * Click listener that forwards every click on its view to a ClickHandler.
 */
package app.ads;

public final class ClickListener implements android.view.View.OnClickListener {
    public final ClickHandler owner;

    @Override
    public final void onClick(android.view.View view) {
        // Always passes true, whichever view was clicked.
        owner.handleClick(true);
    }

    public ClickListener(ClickHandler clickHandler) {
        this.owner = clickHandler;
    }
}
