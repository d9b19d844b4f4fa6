package unnamed;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import zennotec.launcher.jarvis.R;
import zennotec.launcher.jarvis.themes.ThemeManager;

/** Page 3, the search page. */
public class SearchFragment extends Fragment {
    public static View searchHeader;
    public ImageView searchIcon;
    public ImageView micIcon;

    private final BroadcastReceiver themeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ThemeManager.getInstance(context).applyTheme(SearchFragment.this);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search, container, false);
        searchHeader = rootView.findViewById(R.id.search_header);
        searchIcon = rootView.findViewById(R.id.search_icon);
        micIcon = rootView.findViewById(R.id.mic_icon);
        BroadcastHelper.getInstance(getContext()).registerReceiver(themeReceiver, new IntentFilter("global_search_apply_theme"));
        ThemeManager.getInstance(getContext()).applyTheme(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        BroadcastHelper.getInstance(getContext()).unregisterReceiver(themeReceiver);
        super.onDestroyView();
    }
}
