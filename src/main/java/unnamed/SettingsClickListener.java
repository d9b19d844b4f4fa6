/*
 * One click listener class serves many buttons on the settings page and picks its action from the
 * id it is given at construction. Most actions start click feedback first. The action then opens
 * another activity, finishes the page after storing a requested page number in Prefs, flips one of
 * the page's toggles, or shows a styled dialog whose radio group reports the choice to
 * SettingsRadioListener. Calls that start external intents are wrapped in try/catch, so a failure
 * to start them is swallowed instead of propagating.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
    /**
     * Fixed at construction, so each instance always performs the same action.
     */
    public final int id;
    public final SettingsPage2 page;

    public SettingsClickListener(SettingsPage2 page, int id) {
        this.id = id;
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        SettingsPage2 settingsPage2 = this.page;
        switch (this.id) {
            case 0:
                Prefs.clickFeedback(view);
                // DelayedSettingsAction runs 100 ms later on the looper of the thread that handles
                // the click, after clickFeedback has already been started; case 1 does the same
                // with code 1.
                new Handler().postDelayed(new DelayedSettingsAction(settingsPage2, 3), 100L);
                return;
            case 1:
                Prefs.clickFeedback(view);
                new Handler().postDelayed(new DelayedSettingsAction(settingsPage2, 1), 100L);
                return;
            case 2:
                Prefs.clickFeedback(view);
                // The flag and the page number are written before finish(), so both are already
                // set when the page closes; case 2 also clears HomeFragment.refreshPending.
                Prefs.openPageRequested = true;
                Prefs.requestedPage = 0;
                HomeFragment.refreshPending = false;
                settingsPage2.finish();
                return;
            case 3:
                Prefs.clickFeedback(view);
                // Cases 3, 4, 10, 11 and 19 start an in-app screen with an explicit Intent and do
                // not finish this page.
                settingsPage2.startActivity(new Intent(settingsPage2.context, IconPackActivity2.class));
                return;
            case 4:
                Prefs.clickFeedback(view);
                settingsPage2.startActivity(new Intent(settingsPage2.context, UnreadNotificationBadge.class));
                return;
            case 5:
                // Reload path: uses reloadClickFeedback instead of clickFeedback, sets
                // Prefs.reloadRequested, finishes this page and then starts MainActivity from the
                // page's context.
                Prefs.reloadClickFeedback(view);
                Prefs.reloadRequested = true;
                settingsPage2.finish();
                settingsPage2.context.startActivity(new Intent(settingsPage2.context, MainActivity.class));
                return;
            case 6:
                Prefs.clickFeedback(view);
                // Cases 6, 7, 13 and 14 differ only in the page number they store (8, 5, 7 and 6)
                // before finishing; unlike case 2, they leave HomeFragment.refreshPending
                // unchanged.
                Prefs.openPageRequested = true;
                Prefs.requestedPage = 8;
                settingsPage2.finish();
                return;
            case 7:
                Prefs.clickFeedback(view);
                Prefs.openPageRequested = true;
                Prefs.requestedPage = 5;
                settingsPage2.finish();
                return;
            case 8:
                Prefs.clickFeedback(view);
                // Builds the sound-effect dialog in a fixed order: remove the title bar before
                // setContentView, make the window background transparent, use full width and
                // content height, then put a rounded, stroked GradientDrawable on the inflated
                // root, with sizes converted from dp through dpToPx.
                Dialog dialog = new Dialog(settingsPage2.context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.util_sound_effect_dialog);
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // The first child of the dialog's content frame is the root of
                // util_sound_effect_dialog, and the guard skips the styling if nothing was
                // inflated there.
                ViewGroup content = dialog.findViewById(android.R.id.content);
                if (content != null && content.getChildCount() > 0) {
                    View dialogView = content.getChildAt(0);
                    GradientDrawable background = new GradientDrawable();
                    background.setColor(Color.parseColor(""));
                    background.setCornerRadius(settingsPage2.dpToPx(16));
                    background.setStroke(settingsPage2.dpToPx(2), Color.parseColor(""));
                    dialogView.setBackground(background);
                }
                TextView title = dialog.findViewById(R.id.choose_sound_effect);
                RadioGroup radioGroup = dialog.findViewById(R.id.util_sound_radio_group);
                RadioButton rb1 = dialog.findViewById(R.id.rb_1);
                RadioButton rb2 = dialog.findViewById(R.id.rb_2);
                RadioButton rb3 = dialog.findViewById(R.id.rb_3);
                RadioButton rb4 = dialog.findViewById(R.id.rb_4);
                RadioButton rb5 = dialog.findViewById(R.id.rb_5);
                RadioButton rbNoSound = dialog.findViewById(R.id.rb_no_sound);
                Typeface typeface = Prefs.getTypeface(settingsPage2.context);
                ColorStateList tint = ColorStateList.valueOf(Color.parseColor(""));
                if (title != null) {
                    title.setTypeface(typeface);
                }
                // findViewById can return null when the layout lacks an id, so each button is
                // checked before it gets the shared typeface and tint.
                for (RadioButton button : new RadioButton[]{rbNoSound, rb1, rb2, rb3, rb4, rb5}) {
                    if (button != null) {
                        button.setTypeface(typeface);
                        button.setButtonTintList(tint);
                    }
                }
                // The stored choice defaults to 1 when unset. Prefs.noSoundOption is tested first,
                // then 0 to 4 map to rb_1 to rb_5, so an unset preference checks rb_2. Any other
                // value, or a matching button that is missing, falls back to rb_1.
                int soundEffect = MyApplication.getPrefs(settingsPage2.context).getInt("util_sound_effect", 1);
                if (soundEffect == Prefs.noSoundOption && rbNoSound != null) {
                    rbNoSound.setChecked(true);
                } else if (soundEffect == 0 && rb1 != null) {
                    rb1.setChecked(true);
                } else if (soundEffect == 1 && rb2 != null) {
                    rb2.setChecked(true);
                } else if (soundEffect == 2 && rb3 != null) {
                    rb3.setChecked(true);
                } else if (soundEffect == 3 && rb4 != null) {
                    rb4.setChecked(true);
                } else if (soundEffect == 4 && rb5 != null) {
                    rb5.setChecked(true);
                } else if (rb1 != null) {
                    rb1.setChecked(true);
                }
                // The listener is attached only after the initial check, so marking the saved
                // button does not fire SettingsRadioListener; code 0 is passed along with the
                // dialog.
                if (radioGroup != null) {
                    radioGroup.setOnCheckedChangeListener(new SettingsRadioListener(settingsPage2, 0, dialog));
                }
                dialog.show();
                return;
            case 9:
                Prefs.clickFeedback(view);
                // Applies the same dialog styling as case 8 to time_settings_dialog, which has a
                // title and two format buttons.
                Dialog timeDialog = new Dialog(settingsPage2.context);
                timeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                timeDialog.setContentView(R.layout.time_settings_dialog);
                if (timeDialog.getWindow() != null) {
                    timeDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    timeDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                ViewGroup timeContent = timeDialog.findViewById(android.R.id.content);
                if (timeContent != null && timeContent.getChildCount() > 0) {
                    View timeDialogView = timeContent.getChildAt(0);
                    GradientDrawable timeBackground = new GradientDrawable();
                    timeBackground.setColor(Color.parseColor(""));
                    timeBackground.setCornerRadius(settingsPage2.dpToPx(16));
                    timeBackground.setStroke(settingsPage2.dpToPx(2), Color.parseColor(""));
                    timeDialogView.setBackground(timeBackground);
                }
                TextView timeTitle = timeDialog.findViewById(R.id.choose_time);
                RadioGroup timeRadioGroup = timeDialog.findViewById(R.id.time_radio_group);
                RadioButton rbDefaultFormat = timeDialog.findViewById(R.id.rb_1);
                RadioButton rbOtherFormat = timeDialog.findViewById(R.id.rb_2);
                Typeface timeTypeface = Prefs.getTypeface(settingsPage2.context);
                ColorStateList timeTint = ColorStateList.valueOf(Color.parseColor(""));
                if (timeTitle != null) {
                    timeTitle.setTypeface(timeTypeface);
                }
                if (rbDefaultFormat != null) {
                    rbDefaultFormat.setTypeface(timeTypeface);
                    rbDefaultFormat.setButtonTintList(timeTint);
                }
                if (rbOtherFormat != null) {
                    rbOtherFormat.setTypeface(timeTypeface);
                    rbOtherFormat.setButtonTintList(timeTint);
                }
                // Checks rb_1 when Prefs.isDefaultTimeFormat is true and rb_1 exists, and
                // otherwise checks rb_2. The code-1 radio listener is attached after this, so the
                // initial check is not reported.
                if (Prefs.isDefaultTimeFormat(settingsPage2.context) && rbDefaultFormat != null) {
                    rbDefaultFormat.setChecked(true);
                } else if (rbOtherFormat != null) {
                    rbOtherFormat.setChecked(true);
                }
                if (timeRadioGroup != null) {
                    timeRadioGroup.setOnCheckedChangeListener(new SettingsRadioListener(settingsPage2, 1, timeDialog));
                }
                timeDialog.show();
                return;
            case 10:
                Prefs.clickFeedback(view);
                settingsPage2.startActivity(new Intent(settingsPage2.context, LockedAppsActivity.class));
                return;
            case 11:
                Prefs.clickFeedback(view);
                settingsPage2.startActivity(new Intent(settingsPage2.context, HiddenAppsActivity.class));
                return;
            case 12:
                // Cases 12, 15 and 16 skip click feedback and only flip the page's primary,
                // secondary or tertiary toggle.
                settingsPage2.primaryToggle.toggle();
                return;
            case 13:
                Prefs.clickFeedback(view);
                Prefs.openPageRequested = true;
                Prefs.requestedPage = 7;
                settingsPage2.finish();
                return;
            case 14:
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
                Prefs.clickFeedback(view);
                try {
                    // Tries the default-apps settings screen first and then the home-app settings
                    // screen, because startActivity throws when no activity handles an action. If
                    // both fail, a long Toast tells the user where to change the home app.
                    Intent defaultAppsIntent = new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS);
                    defaultAppsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    settingsPage2.startActivity(defaultAppsIntent);
                    return;
                } catch (Exception e) {
                    try {
                        Intent homeSettingsIntent = new Intent(Settings.ACTION_HOME_SETTINGS);
                        homeSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        settingsPage2.startActivity(homeSettingsIntent);
                        return;
                    } catch (Exception e2) {
                        Toast.makeText(settingsPage2.context, "Please open Android Settings -> Apps -> Default Apps -> Home app", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
            case 18:
                Prefs.clickFeedback(view);
                try {
                    // A failure to start the viewer, for example when no app handles the URI, is
                    // swallowed, and the click then does nothing visible.
                    settingsPage2.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("")));
                    return;
                } catch (Exception e3) {
                    return;
                }
            case 19:
                Prefs.clickFeedback(view);
                settingsPage2.startActivity(new Intent(settingsPage2.context, NewBillingPage.class));
                return;
            case 20:
                Prefs.clickFeedback(view);
                try {
                    Intent privacyIntent = new Intent(Intent.ACTION_VIEW);
                    // Opens the privacy policy in whatever app handles ACTION_VIEW and ignores any
                    // failure to start it.
                    privacyIntent.setData(Uri.parse("https://vendor.example/privacypolicy"));
                    settingsPage2.startActivity(privacyIntent);
                    return;
                } catch (Exception e4) {
                    return;
                }
            case 21:
                Prefs.clickFeedback(view);
                try {
                    // Opens an app store listing; cases 22 and 24 open other listings the same
                    // way, and each swallows a failure to start.
                    settingsPage2.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.launcher&hl=en-IN")));
                    return;
                } catch (Exception e5) {
                    return;
                }
            case 22:
                Prefs.clickFeedback(view);
                try {
                    settingsPage2.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.launcher2&hl=en-IN")));
                    return;
                } catch (Exception e6) {
                    return;
                }
            case 23:
                Prefs.clickFeedback(view);
                // Restart: schedules MainActivity through AlarmManager 100 ms ahead and then ends
                // the process with System.exit(0), so the alarm launches it in a new process. From
                // API level S only FLAG_IMMUTABLE is passed; earlier levels also pass
                // FLAG_CANCEL_CURRENT, which cancels any existing PendingIntent for the same
                // request code and intent first.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    try {
                        Intent mainIntent = new Intent(settingsPage2.context, MainActivity.class);
                        PendingIntent restartIntent = PendingIntent.getActivity(settingsPage2.context, 123456, mainIntent, PendingIntent.FLAG_IMMUTABLE);
                        ((AlarmManager) settingsPage2.context.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC, System.currentTimeMillis() + 100, restartIntent);
                        System.exit(0);
                        return;
                    } catch (Exception e7) {
                        e7.printStackTrace();
                        return;
                    }
                } else {
                    try {
                        Intent mainIntent = new Intent(settingsPage2.context, MainActivity.class);
                        PendingIntent restartIntent = PendingIntent.getActivity(settingsPage2.context, 123456, mainIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        ((AlarmManager) settingsPage2.context.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC, System.currentTimeMillis() + 100, restartIntent);
                        System.exit(0);
                        return;
                    } catch (Exception e8) {
                        e8.printStackTrace();
                        return;
                    }
                }
            case 24:
                Prefs.clickFeedback(view);
                try {
                    settingsPage2.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.launcher.pro&hl=en-IN")));
                    return;
                } catch (Exception e9) {
                    return;
                }
            // Any id without a case only finishes the page, with no click feedback.
            default:
                settingsPage2.finish();
                return;
        }
    }
}
