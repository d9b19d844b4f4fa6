package unnamed;

import android.app.Dialog;
import android.widget.RadioGroup;

import zennotec.launcher.jarvis.MyApplication;
import zennotec.launcher.jarvis.R;
import zennotec.launcher.jarvis.settings.SettingsPage2;

/** Stores a settings dialog's choice (id 0: the click sound, 1: the time format) and closes it. */
public final class SettingsRadioListener implements RadioGroup.OnCheckedChangeListener {
    private final SettingsPage2 page;
    private final int id;
    private final Dialog dialog;

    public SettingsRadioListener(SettingsPage2 page, int id, Dialog dialog) {
        this.page = page;
        this.id = id;
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (id == 0) {
            // The five sounds are 0..4, and "no sound" comes after them as Prefs.noSoundOption.
            int[] choices = {R.id.rb_1, R.id.rb_2, R.id.rb_3, R.id.rb_4, R.id.rb_5, R.id.rb_no_sound};
            for (int sound = 0; sound < choices.length; sound++) {
                if (choices[sound] == checkedId) {
                    MyApplication.getPrefs(page.context).edit().putInt("util_sound_effect", sound).apply();
                }
            }
        } else {
            MyApplication.getPrefs(page.context).edit().putBoolean("default_time_format", checkedId == R.id.rb_1).apply();
        }
        dialog.dismiss();
    }
}
