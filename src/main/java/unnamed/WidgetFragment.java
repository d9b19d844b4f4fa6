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

/** Page 1, the widgets page. */
public class WidgetFragment extends Fragment {
    public ImageView addIcon;
    public ImageView editIcon;
    public View header;

    private final BroadcastReceiver themeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ThemeManager.getInstance(context).applyTheme(WidgetFragment.this);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_widget, container, false);
        addIcon = rootView.findViewById(R.id.add_icon);
        editIcon = rootView.findViewById(R.id.edit_icon);
        header = rootView.findViewById(R.id.header);
        BroadcastHelper.getInstance(getContext()).registerReceiver(themeReceiver, new IntentFilter("apply_theme_widget_page"));
        ThemeManager.getInstance(getContext()).applyTheme(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        BroadcastHelper.getInstance(getContext()).unregisterReceiver(themeReceiver);
        super.onDestroyView();
    }
}
