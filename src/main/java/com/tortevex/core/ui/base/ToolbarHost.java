package com.tortevex.core.ui.base;

import androidx.appcompat.widget.Toolbar;

/**
 * An interface for the Activity that hosts the toolbar.
 * Fragments that extend {@link BaseToolbarNavFragment} will call
 * these methods if the activity implements this interface.
 */
public interface ToolbarHost {

    void enableNavigateUp();

    /**
     * The toolbar may be null when the fragment has none.
     */
    void setToolbar(Toolbar toolbar);
}
