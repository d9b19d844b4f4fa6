/*
 * Shows the widgets page. onCreateView inflates fragment_widget and binds the add icon, edit icon
 * and header into public fields. It then passes the root to ThemedFragment.themed, which themes
 * the page at once and again on each "apply_theme_widget_page" broadcast until the view is
 * destroyed. applyTheme hands the whole fragment to ThemeManager.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import zennotec.launcher.jarvis.R;
import zennotec.launcher.jarvis.themes.ThemeManager;

/** Page 1, the widgets page. */
public class WidgetFragment extends ThemedFragment {
    public ImageView addIcon;
    public ImageView editIcon;
    public View header;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_widget, container, false);
        addIcon = rootView.findViewById(R.id.add_icon);
        editIcon = rootView.findViewById(R.id.edit_icon);
        header = rootView.findViewById(R.id.header);
        // The three fields must be set before this call, since themed runs applyTheme before it
        // returns.
        return themed(rootView, "apply_theme_widget_page");
    }

    @Override
    void applyTheme() {
        ThemeManager.getInstance(getContext()).applyTheme(this);
    }
}
