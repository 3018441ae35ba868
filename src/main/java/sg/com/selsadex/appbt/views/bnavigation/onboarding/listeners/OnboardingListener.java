/*
 * Callbacks for onboarding navigation, subscribing, login, skipping and dismissal; onError also
 * gets a page index and message.
 */
package sg.com.selsadex.appbt.views.bnavigation.onboarding.listeners;

public interface OnboardingListener {
    void onBack();

    void onComplete();

    void onDismiss();

    void onError(int page, String message);

    void onNext();

    void onSubscribe();

    void onLogin();

    void onSkip();
}
