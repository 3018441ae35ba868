/*
 * Zero-argument function whose behaviour depends on the int kind. Kind 0 builds Koin parameters
 * from a QuotaExceededFragment's arguments, and any other kind runs the target as a Function0. The
 * target's runtime type must match its kind, or the cast in invoke throws ClassCastException.
 */
package sg.com.selsadex.loginmodule.usecase.startlogin.impl.fragment.exceedquota;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

import org.koin.core.parameter.ParametersHolderKt;

import sg.com.selsadex.loginmodule.usecase.startlogin.impl.fragment.exceedquota.model.GALoginData;
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.fragment.exceedquota.model.MailingData;
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.fragment.exceedquota.model.QuotaExceededData;

public final class QuotaExceededArgsProvider implements Function0 {
    public final int kind;
    public final Object target;

    public QuotaExceededArgsProvider(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                QuotaExceededFragment quotaExceededFragment = (QuotaExceededFragment) target;
                Parcelable parcelable;
                Bundle arguments = quotaExceededFragment.getArguments();
                QuotaExceededData quotaExceededData = null;
                if (arguments != null) {
                    // API 33 added the typed getParcelable overload. Older releases use the
                    // untyped call plus an instanceof check, so a value of another type under the
                    // key is treated as null.
                    if (Build.VERSION.SDK_INT >= 33) {
                        parcelable = (Parcelable) arguments.getParcelable("connected_sessions", QuotaExceededData.class);
                    } else {
                        parcelable = arguments.getParcelable("connected_sessions");
                        if (!(parcelable instanceof QuotaExceededData)) {
                            parcelable = null;
                        }
                    }
                    if (parcelable != null) {
                        quotaExceededData = (QuotaExceededData) parcelable;
                    }
                }
                // Missing arguments, a missing key and a wrong type all end here, so the result
                // always holds a non-null QuotaExceededData. The fallback is built from an empty
                // list, two empty strings, a new MailingData and a new GALoginData.
                if (quotaExceededData == null) {
                    quotaExceededData = new QuotaExceededData(
                        EmptyList.INSTANCE,
                        "",
                        "",
                        new MailingData(),
                        new GALoginData()
                    );
                }
                // Wraps the one data object in a Koin ParametersHolder, which is what kind 0
                // returns.
                return ParametersHolderKt.parametersOf(quotaExceededData);
            }
            default: {
                ((Function0) target).invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
