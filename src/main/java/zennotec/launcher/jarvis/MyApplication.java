package zennotec.launcher.jarvis;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class MyApplication extends Application {

    /** The launcher's one preferences file; ThemeManager also opens "Mypref" by name. */
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("Mypref", Context.MODE_PRIVATE);
    }
}
