package unnamed;

import zennotec.launcher.jarvis.settings.SettingsPage2;

/** Run after a row's click feedback: asks MainActivity for a page and closes the settings screen. */
public final class DelayedSettingsAction implements Runnable {
    private final SettingsPage2 page;
    private final int requestedPage;

    public DelayedSettingsAction(SettingsPage2 page, int requestedPage) {
        this.page = page;
        this.requestedPage = requestedPage;
    }

    @Override
    public void run() {
        Prefs.openPageRequested = true;
        Prefs.requestedPage = requestedPage;
        page.finish();
    }
}
