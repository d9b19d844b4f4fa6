package zennotec.launcher.jarvis;

import android.app.Activity;

/** The premium page. Billing is a store's service and is not rebuilt: the page only opens. */
public class NewBillingPage extends Activity {
}
