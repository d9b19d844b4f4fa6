package unnamed;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import zennotec.launcher.jarvis.MainActivity;
import zennotec.launcher.jarvis.MyApplication;
import zennotec.launcher.jarvis.NewBillingPage;
import zennotec.launcher.jarvis.R;
import zennotec.launcher.jarvis.diyfragments.IconPackActivity2;
import zennotec.launcher.jarvis.settings.HiddenAppsActivity;
import zennotec.launcher.jarvis.settings.LockedAppsActivity;
import zennotec.launcher.jarvis.settings.SettingsPage2;
import zennotec.launcher.jarvis.settings.UnreadNotificationBadge;

public final class SettingsClickListener implements View.OnClickListener {
    public final int id;
    public final SettingsPage2 page;

    public SettingsClickListener(SettingsPage2 settingsPage2, int i) {
        this.id = i;
        this.page = settingsPage2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SettingsPage2 settingsPage2 = this.page;
        switch (this.id) {
            case 0:
                int i = SettingsPage2.pageMode;
                Prefs.clickFeedback(view);
                new Handler().postDelayed(new DelayedSettingsAction(settingsPage2, 3), 100L);
                return;
            case 1:
                int i2 = SettingsPage2.pageMode;
                Prefs.clickFeedback(view);
                new Handler().postDelayed(new DelayedSettingsAction(settingsPage2, 1), 100L);
                return;
            case 2:
                int i3 = SettingsPage2.pageMode;
                Prefs.clickFeedback(view);
                Prefs.openPageRequested = true;
                Prefs.requestedPage = 0;
                HomeFragment.refreshPending = false;
                settingsPage2.finish();
                return;
            case 3:
                int i4 = SettingsPage2.pageMode;
                Prefs.clickFeedback(view);
                settingsPage2.startActivity(new Intent(settingsPage2.context, IconPackActivity2.class));
                return;
            case 4:
                int i5 = SettingsPage2.pageMode;
                Prefs.clickFeedback(view);
                settingsPage2.startActivity(new Intent(settingsPage2.context, UnreadNotificationBadge.class));
                return;
            case 5:
                int i6 = SettingsPage2.pageMode;
                Prefs.reloadClickFeedback(view);
                Prefs.reloadRequested = true;
                settingsPage2.finish();
                settingsPage2.context.startActivity(new Intent(settingsPage2.context, MainActivity.class));
                return;
            case 6:
                int i7 = SettingsPage2.pageMode;
                Prefs.clickFeedback(view);
                Prefs.openPageRequested = true;
                Prefs.requestedPage = 8;
                settingsPage2.finish();
                return;
            case 7:
                int i8 = SettingsPage2.pageMode;
                Prefs.clickFeedback(view);
                Prefs.openPageRequested = true;
                Prefs.requestedPage = 5;
                settingsPage2.finish();
                return;
            case 8:
                int i9 = SettingsPage2.pageMode;
                Prefs.clickFeedback(view);
                Dialog dialog = new Dialog(settingsPage2.context);
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.util_sound_effect_dialog);
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.getWindow().setLayout(-1, -2);
                }
                ViewGroup viewGroup = (ViewGroup) dialog.findViewById(android.R.id.content);
                if (viewGroup != null && viewGroup.getChildCount() > 0) {
                    View childAt = viewGroup.getChildAt(0);
                    GradientDrawable gradientDrawable2 = new GradientDrawable();
                    gradientDrawable2.setColor(Color.parseColor(""));
                    gradientDrawable2.setCornerRadius(settingsPage2.dpToPx(16));
                    gradientDrawable2.setStroke(settingsPage2.dpToPx(2), Color.parseColor(""));
                    childAt.setBackground(gradientDrawable2);
                }
                TextView textView = (TextView) dialog.findViewById(R.id.choose_sound_effect);
                RadioGroup radioGroup2 = (RadioGroup) dialog.findViewById(R.id.util_sound_radio_group);
                RadioButton radioButton = (RadioButton) dialog.findViewById(R.id.rb_1);
                RadioButton radioButton2 = (RadioButton) dialog.findViewById(R.id.rb_2);
                RadioButton radioButton3 = (RadioButton) dialog.findViewById(R.id.rb_3);
                RadioButton radioButton4 = (RadioButton) dialog.findViewById(R.id.rb_4);
                RadioButton radioButton5 = (RadioButton) dialog.findViewById(R.id.rb_5);
                RadioButton radioButton6 = (RadioButton) dialog.findViewById(R.id.rb_no_sound);
                Typeface typeface = Prefs.getTypeface(settingsPage2.context);
                ColorStateList tint = ColorStateList.valueOf(Color.parseColor(""));
                if (textView != null) {
                    textView.setTypeface(typeface);
                }
                for (RadioButton radioButton7 : new RadioButton[]{radioButton6, radioButton, radioButton2, radioButton3, radioButton4, radioButton5}) {
                    if (radioButton7 != null) {
                        radioButton7.setTypeface(typeface);
                        radioButton7.setButtonTintList(tint);
                    }
                }
                int i10 = MyApplication.getPrefs(settingsPage2.context).getInt("util_sound_effect", 1);
                if (i10 == Prefs.noSoundOption && radioButton6 != null) {
                    radioButton6.setChecked(true);
                } else if (i10 == 0 && radioButton != null) {
                    radioButton.setChecked(true);
                } else if (i10 == 1 && radioButton2 != null) {
                    radioButton2.setChecked(true);
                } else if (i10 == 2 && radioButton3 != null) {
                    radioButton3.setChecked(true);
                } else if (i10 == 3 && radioButton4 != null) {
                    radioButton4.setChecked(true);
                } else if (i10 == 4 && radioButton5 != null) {
                    radioButton5.setChecked(true);
                } else if (radioButton != null) {
                    radioButton.setChecked(true);
                }
                if (radioGroup2 != null) {
                    radioGroup2.setOnCheckedChangeListener(new SettingsRadioListener(settingsPage2, 0, dialog));
                }
                dialog.show();
                return;
            case 9:
                int i11 = SettingsPage2.pageMode;
                Prefs.clickFeedback(view);
                Dialog dialog2 = new Dialog(settingsPage2.context);
                dialog2.requestWindowFeature(1);
                dialog2.setContentView(R.layout.time_settings_dialog);
                if (dialog2.getWindow() != null) {
                    dialog2.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog2.getWindow().setLayout(-1, -2);
                }
                ViewGroup viewGroup2 = (ViewGroup) dialog2.findViewById(android.R.id.content);
                if (viewGroup2 != null && viewGroup2.getChildCount() > 0) {
                    View childAt2 = viewGroup2.getChildAt(0);
                    GradientDrawable gradientDrawable3 = new GradientDrawable();
                    gradientDrawable3.setColor(Color.parseColor(""));
                    gradientDrawable3.setCornerRadius(settingsPage2.dpToPx(16));
                    gradientDrawable3.setStroke(settingsPage2.dpToPx(2), Color.parseColor(""));
                    childAt2.setBackground(gradientDrawable3);
                }
                TextView textView2 = (TextView) dialog2.findViewById(R.id.choose_time);
                RadioGroup radioGroup3 = (RadioGroup) dialog2.findViewById(R.id.time_radio_group);
                RadioButton radioButton8 = (RadioButton) dialog2.findViewById(R.id.rb_1);
                RadioButton radioButton9 = (RadioButton) dialog2.findViewById(R.id.rb_2);
                Typeface typeface2 = Prefs.getTypeface(settingsPage2.context);
                ColorStateList tint2 = ColorStateList.valueOf(Color.parseColor(""));
                if (textView2 != null) {
                    textView2.setTypeface(typeface2);
                }
                if (radioButton8 != null) {
                    radioButton8.setTypeface(typeface2);
                    radioButton8.setButtonTintList(tint2);
                }
                if (radioButton9 != null) {
                    radioButton9.setTypeface(typeface2);
                    radioButton9.setButtonTintList(tint2);
                }
                if (Prefs.isDefaultTimeFormat(settingsPage2.context) && radioButton8 != null) {
                    radioButton8.setChecked(true);
                } else if (radioButton9 != null) {
                    radioButton9.setChecked(true);
                }
                if (radioGroup3 != null) {
                    radioGroup3.setOnCheckedChangeListener(new SettingsRadioListener(settingsPage2, 1, dialog2));
                }
                dialog2.show();
                return;
            case 10:
                int i12 = SettingsPage2.pageMode;
                Prefs.clickFeedback(view);
                settingsPage2.startActivity(new Intent(settingsPage2.context, LockedAppsActivity.class));
                return;
            case 11:
                int i13 = SettingsPage2.pageMode;
                Prefs.clickFeedback(view);
                settingsPage2.startActivity(new Intent(settingsPage2.context, HiddenAppsActivity.class));
                return;
            case 12:
                settingsPage2.primaryToggle.toggle();
                return;
            case 13:
                int i14 = SettingsPage2.pageMode;
                Prefs.clickFeedback(view);
                Prefs.openPageRequested = true;
                Prefs.requestedPage = 7;
                settingsPage2.finish();
                return;
            case 14:
                int i15 = SettingsPage2.pageMode;
                Prefs.clickFeedback(view);
                Prefs.openPageRequested = true;
                Prefs.requestedPage = 6;
                settingsPage2.finish();
                return;
            case 15:
                settingsPage2.secondaryToggle.toggle();
                return;
            case 16:
                settingsPage2.tertiaryToggle.toggle();
                return;
            case 17:
                int i16 = SettingsPage2.pageMode;
                Prefs.clickFeedback(view);
                try {
                    Intent intent2 = new Intent("android.settings.MANAGE_DEFAULT_APPS_SETTINGS");
                    intent2.addFlags(268435456);
                    settingsPage2.startActivity(intent2);
                    return;
                } catch (Exception e) {
                    try {
                        Intent intent3 = new Intent("android.settings.HOME_SETTINGS");
                        intent3.addFlags(268435456);
                        settingsPage2.startActivity(intent3);
                        return;
                    } catch (Exception e2) {
                        Toast.makeText(settingsPage2.context, "Please open Android Settings -> Apps -> Default Apps -> Home app", 1).show();
                        return;
                    }
                }
            case 18:
                int i17 = SettingsPage2.pageMode;
                Prefs.clickFeedback(view);
                try {
                    settingsPage2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("")));
                    return;
                } catch (Exception e3) {
                    return;
                }
            case 19:
                int i18 = SettingsPage2.pageMode;
                Prefs.clickFeedback(view);
                settingsPage2.startActivity(new Intent(settingsPage2.context, NewBillingPage.class));
                return;
            case 20:
                int i19 = SettingsPage2.pageMode;
                Prefs.clickFeedback(view);
                try {
                    Intent intent4 = new Intent("android.intent.action.VIEW");
                    intent4.setData(Uri.parse("https://vendor.example/privacypolicy"));
                    settingsPage2.startActivity(intent4);
                    return;
                } catch (Exception e4) {
                    return;
                }
            case 21:
                int i20 = SettingsPage2.pageMode;
                Prefs.clickFeedback(view);
                try {
                    settingsPage2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.launcher&hl=en-IN")));
                    return;
                } catch (Exception e5) {
                    return;
                }
            case 22:
                int i21 = SettingsPage2.pageMode;
                Prefs.clickFeedback(view);
                try {
                    settingsPage2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.launcher2&hl=en-IN")));
                    return;
                } catch (Exception e6) {
                    return;
                }
            case 23:
                int i22 = SettingsPage2.pageMode;
                Prefs.clickFeedback(view);
                if (Build.VERSION.SDK_INT >= 31) {
                    try {
                        Intent intent5 = new Intent(settingsPage2.context, MainActivity.class);
                        PendingIntent activity = PendingIntent.getActivity(settingsPage2.context, 123456, intent5, 67108864);
                        ((AlarmManager) settingsPage2.context.getSystemService("alarm")).set(1, System.currentTimeMillis() + 100, activity);
                        System.exit(0);
                        return;
                    } catch (Exception e7) {
                        e7.printStackTrace();
                        return;
                    }
                } else {
                    try {
                        Intent intent6 = new Intent(settingsPage2.context, MainActivity.class);
                        PendingIntent activity2 = PendingIntent.getActivity(settingsPage2.context, 123456, intent6, 335544320);
                        ((AlarmManager) settingsPage2.context.getSystemService("alarm")).set(1, System.currentTimeMillis() + 100, activity2);
                        System.exit(0);
                        return;
                    } catch (Exception e8) {
                        e8.printStackTrace();
                        return;
                    }
                }
            case 24:
                int i23 = SettingsPage2.pageMode;
                Prefs.clickFeedback(view);
                try {
                    settingsPage2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.launcher.pro&hl=en-IN")));
                    return;
                } catch (Exception e9) {
                    return;
                }
            default:
                int i24 = SettingsPage2.pageMode;
                settingsPage2.finish();
                return;
        }
    }
}
