package unnamed;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

/** A page that is themed once its views exist and again at each broadcast of its action. */
abstract class ThemedFragment extends Fragment {

    private final BroadcastReceiver themeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            applyTheme();
        }
    };

    /** Themes the page's views through ThemeManager. */
    abstract void applyTheme();

    /** Called by onCreateView once the views are bound: themes them and listens while they exist. */
    View themed(View rootView, String action) {
        BroadcastHelper.getInstance(getContext()).registerReceiver(themeReceiver, new IntentFilter(action));
        applyTheme();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        BroadcastHelper.getInstance(getContext()).unregisterReceiver(themeReceiver);
        super.onDestroyView();
    }
}
