package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import zennotec.launcher.jarvis.R;
import zennotec.launcher.jarvis.themes.ThemeManager;

/** Page 2, all apps, with a list/grid toggle that flips the page's hidden mode. */
public class AllAppsFragment extends ThemedFragment {
    public static ImageView settingsIcon;
    public static ImageView searchIcon;
    public static View header;
    public View rootView;
    private ImageView toggle;
    private CategoryCardHolder categoryCard;
    private boolean hiddenMode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_all_apps, container, false);
        settingsIcon = rootView.findViewById(R.id.all_apps_settings);
        searchIcon = rootView.findViewById(R.id.all_apps_search);
        header = rootView.findViewById(R.id.all_apps_header);
        toggle = rootView.findViewById(R.id.all_apps_toggle);
        categoryCard = new CategoryCardHolder(rootView.findViewById(R.id.category_card));
        toggle.setOnClickListener(v -> {
            hiddenMode = !hiddenMode;
            ThemeManager.getInstance(getContext()).updateAllAppsToggleIcon(toggle, hiddenMode);
        });
        return themed(rootView, "apply_changes_all_apps");
    }

    @Override
    void applyTheme() {
        ThemeManager themeManager = ThemeManager.getInstance(getContext());
        themeManager.applyTheme(this);
        themeManager.updateAllAppsToggleIcon(toggle, hiddenMode);
        themeManager.applyTheme(categoryCard);
    }
}
