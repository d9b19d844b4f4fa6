package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import zennotec.launcher.jarvis.R;
import zennotec.launcher.jarvis.settings.SettingsPage2;
import zennotec.launcher.jarvis.themes.ThemeManager;

/** Page 0, the home page. ThemeManager themes the views it keeps here. */
public class HomeFragment extends ThemedFragment {
    public static boolean refreshPending;
    public static ShapeableImageView coreIcon;
    public static ImageView orbitRing, topLine, bottomLine, settingsIcon, bottomArrow1, bottomArrow2, bottomArrow3;
    public static View utilButton1, utilButton2, utilButton3, utilButton4, appsTextBackground, jarvisGlow;
    public static View appSlot1, appSlot2, appSlot3, appSlot4, appSlot5, appSlot6, appSlot7, appSlot8,
            appSlot9, appSlot10, appSlot11, appSlot12, appSlot13, appSlot14, appSlot15;
    public static TextView appsText, appsTextSecondary;
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        coreIcon = rootView.findViewById(R.id.core_icon);
        orbitRing = rootView.findViewById(R.id.orbit_ring);
        topLine = rootView.findViewById(R.id.top_line);
        bottomLine = rootView.findViewById(R.id.bottom_line);
        settingsIcon = rootView.findViewById(R.id.settings_icon);
        bottomArrow1 = rootView.findViewById(R.id.bottom_arrow_1);
        bottomArrow2 = rootView.findViewById(R.id.bottom_arrow_2);
        bottomArrow3 = rootView.findViewById(R.id.bottom_arrow_3);
        utilButton1 = rootView.findViewById(R.id.util_button_1);
        utilButton2 = rootView.findViewById(R.id.util_button_2);
        utilButton3 = rootView.findViewById(R.id.util_button_3);
        utilButton4 = rootView.findViewById(R.id.util_button_4);
        appsTextBackground = rootView.findViewById(R.id.apps_text_background);
        jarvisGlow = rootView.findViewById(R.id.jarvis_glow);
        appsText = rootView.findViewById(R.id.apps_text);
        appsTextSecondary = rootView.findViewById(R.id.apps_text_secondary);
        ViewGroup slots = rootView.findViewById(R.id.app_slots);
        appSlot1 = slots.getChildAt(0);
        appSlot2 = slots.getChildAt(1);
        appSlot3 = slots.getChildAt(2);
        appSlot4 = slots.getChildAt(3);
        appSlot5 = slots.getChildAt(4);
        appSlot6 = slots.getChildAt(5);
        appSlot7 = slots.getChildAt(6);
        appSlot8 = slots.getChildAt(7);
        appSlot9 = slots.getChildAt(8);
        appSlot10 = slots.getChildAt(9);
        appSlot11 = slots.getChildAt(10);
        appSlot12 = slots.getChildAt(11);
        appSlot13 = slots.getChildAt(12);
        appSlot14 = slots.getChildAt(13);
        appSlot15 = slots.getChildAt(14);
        settingsIcon.setOnClickListener(v -> startActivity(new Intent(getActivity(), SettingsPage2.class)));
        return themed(rootView, "load_home_icons");
    }

    @Override
    void applyTheme() {
        ThemeManager.getInstance(getContext()).applyTheme(this, rootView);
    }
}
