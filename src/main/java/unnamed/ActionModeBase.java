package unnamed;

import android.view.MenuInflater;
import android.view.View;

/**
 * Subclasses supply the menu, title and custom view of an action mode.
 */
public abstract class ActionModeBase {
    /**
     * The titleOptional and tag fields are stored here; the abstract methods decide how they are
     * used.
     */
    public boolean titleOptional;
    public Object tag;

    public abstract void invalidate();

    public abstract MenuModel getMenu();

    public abstract MenuInflater getMenuInflater();

    /**
     * Retrieve the title of this action mode.
     *
     * @return The title of this action mode.
     */
    public abstract CharSequence getTitle();

    /**
     * Retrieve the subtitle of this action mode.
     *
     * @return The subtitle of this action mode.
     */
    public abstract CharSequence getSubtitle();

    public abstract void finish();

    public abstract boolean isTitleVisible();

    /**
     * Set a custom view for this action mode. The custom view will take the
     * place of the title and subtitle initially present when the action mode
     * was created.
     *
     * @param customView Custom view to present in this mode
     */
    public abstract void setCustomView(View customView);

    public abstract void setTitleRes(int titleResId);

    /**
     * Set the title of this action mode.
     *
     * @param title The title of this action mode.
     */
    public abstract void setTitle(CharSequence title);

    public abstract void setSubtitleRes(int subtitleResId);

    /**
     * Set the subtitle of this action mode.
     *
     * @param subtitle The subtitle of this action mode.
     */
    public abstract void setSubtitle(CharSequence subtitle);

    public abstract View getCustomView();

    public abstract void setTitleOptional(boolean optional);
}
