package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import zennotec.launcher.jarvis.R;
import zennotec.launcher.jarvis.themes.ThemeManager;

/** Page 3, the search page. */
public class SearchFragment extends ThemedFragment {
    public static View searchHeader;
    public ImageView searchIcon;
    public ImageView micIcon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search, container, false);
        searchHeader = rootView.findViewById(R.id.search_header);
        searchIcon = rootView.findViewById(R.id.search_icon);
        micIcon = rootView.findViewById(R.id.mic_icon);
        return themed(rootView, "global_search_apply_theme");
    }

    @Override
    void applyTheme() {
        ThemeManager.getInstance(getContext()).applyTheme(this);
    }
}
