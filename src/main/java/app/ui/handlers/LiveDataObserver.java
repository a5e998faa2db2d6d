/*
 * One LiveData observer class that serves two screens, chosen by kind. For a VerifyFragment it
 * turns TimerState events into changes on the resend button, the timer text and the fragment's
 * isResending flag. Started locks the button, each Progress writes the remaining time into its
 * label, and Finished restores an underlined, enabled button. For a DashboardActivity it takes a
 * Holder, consumes its NavigationItem at most once, opens the screen or action that matches the
 * item's type, and then closes the navigation drawer.
 */
package app.ui.handlers;

import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.databinding.FragmentVerifyBinding;

import com.gartedex.huawei.free.vpn.proxy.R;
import com.gartedex.ui.accountdetails.AccountDetailsActivity;
import com.gartedex.ui.auth.AuthActivity;
import com.gartedex.ui.auth.signup.verification.VerifyFragment;
import com.gartedex.ui.dashboard.DashboardActivity;
import com.gartedex.ui.locations.LocationsActivity;
import com.gartedex.ui.notifications.NotificationActivity;
import com.gartedex.ui.referafriend.ReferAFriendActivity;
import com.gartedex.ui.settings.SettingsActivity;
import com.gartedex.ui.setupdevices.SetUpDevicesActivity;

import app.dashboard.callbacks.MenuClickListener;
import app.onboarding.DialogButtonClickListener;
import app.onboarding.DashboardDialogClickListener;
import app.config3.Holder;
import app.databinding.ActivityDashboardBinding;

import views.ViewUtils;

import navigation.NavigationType;
import navigation.NavigationItem;
import androidx.core.view.GravityCompat;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class LiveDataObserver implements Observer {


    /**
     * 0 means the owner is a VerifyFragment and values are TimerState; 1 means a DashboardActivity
     * and values are Holder. Only the constructors set it.
     */
    public final int kind;
    public final Object owner;

    @Override
    public void onChanged(Object o) {
        switch (kind) {

            case 0: {
                // A value of any other type throws ClassCastException here.
                TimerState event = (TimerState) o;
                if (event == null) {
                    return;
                }

                // Started: the resend button is disabled and its text shrunk to size 14,
                // ViewUtils.setVisible gets false for tvTimer, and isResending is cleared.
                if (event instanceof TimerState.Started) {
                    FragmentVerifyBinding binding = (FragmentVerifyBinding) ((VerifyFragment) owner).binding;
                    if (binding != null) {
                        TextView tvTimer = binding.tvTimer;
                        if (tvTimer != null) {
                            ViewUtils.setVisible(tvTimer, false);
                        }
                    }
                    // The binding is read again before every view step, so each step on its own
                    // tolerates a null binding.
                    binding = (FragmentVerifyBinding) ((VerifyFragment) owner).binding;
                    if (binding != null) {
                        Button resendButton = binding.btnResend;
                        if (resendButton != null) {
                            resendButton.setEnabled(false);
                        }
                    }
                    ((VerifyFragment) owner).isResending = false;
                    binding = (FragmentVerifyBinding) ((VerifyFragment) owner).binding;
                    Button btnResendCode = binding != null ? binding.btnResend : null;
                    if (btnResendCode != null) {
                        btnResendCode.setTextSize(14.0f);
                    }

                } else if (event instanceof TimerState.Progress) {
                    // Fills the tick_resend_code format with the counter text, for example "00:25"
                    // from ResendCountDownTimer, so the button shows the countdown.
                    java.lang.String text = ((VerifyFragment) owner).getString(R.string.tick_resend_code, new Object[]{((TimerState.Progress) event).counter});
                    FragmentVerifyBinding binding = (FragmentVerifyBinding) ((VerifyFragment) owner).binding;
                    Button btnResendCode = binding != null ? binding.btnResend : null;
                    if (btnResendCode != null) {
                        btnResendCode.setText(text);
                    }
                } else if (event instanceof TimerState.Finished) {

                    // Finished undoes each step of Started: the resend_code label is underlined,
                    // the button is enabled again at text size 18, tvTimer gets setVisible true,
                    // and isResending is set.
                    java.lang.CharSequence label = ((VerifyFragment) owner).getText(R.string.resend_code);
                    java.lang.String underString = label.toString();
                    java.lang.CharSequence utils;
                    SpannableString spannable = new SpannableString(underString);
                    // Spans index 0 up to the length, so every character of the label is
                    // underlined.
                    spannable.setSpan(new UnderlineSpan(), 0, underString.length(), 0);
                    utils = spannable;

                    Button btnResendCode;
                    FragmentVerifyBinding binding = (FragmentVerifyBinding) ((VerifyFragment) owner).binding;
                    // Without a binding the underlined label is built but never shown.
                    if (binding == null) {
                        btnResendCode = null;
                    } else {
                        btnResendCode = binding.btnResend;
                    }
                    if (btnResendCode != null) {
                        btnResendCode.setText(utils);
                    }


                    binding = (FragmentVerifyBinding) ((VerifyFragment) owner).binding;
                    if (binding != null) {
                        btnResendCode = binding.btnResend;
                        if (btnResendCode != null) {
                            btnResendCode.setEnabled(true);
                        }
                    }

                    binding = (FragmentVerifyBinding) ((VerifyFragment) owner).binding;
                    if (binding != null) {
                        TextView tvTimer = binding.tvTimer;
                        if (tvTimer != null) {
                            ViewUtils.setVisible(tvTimer, true);
                        }
                    }

                    binding = (FragmentVerifyBinding) ((VerifyFragment) owner).binding;
                    if (binding != null) {
                        btnResendCode = binding.btnResend;
                        if (btnResendCode != null) {
                            btnResendCode.setTextSize(18.0F);
                        }
                    }


                    ((VerifyFragment) owner).isResending = true;

                }
                // Any other TimerState subtype falls through with no changes.
                return;
            }
            default: {
                // These casts assume the kind 1 constructor was used and that values are Holder.
                DashboardActivity dashboard = (DashboardActivity) owner;
                Holder holder = (Holder) o;
                if (holder != null) {

                    // the wrapped item is delivered only once
                    Object maybVal;
                    // After the first delivery handled is true. If LiveData replays its latest
                    // value to a new observer, the same Holder yields null and nothing navigates.
                    if (holder.handled) {
                        maybVal = null;
                    } else {
                        holder.handled = true;
                        maybVal = holder.value;
                    }

                    NavigationItem navItem = (NavigationItem) maybVal;
                    if (navItem != null) {
                        NavigationType action = navItem.type;
                        // Switching on a null type throws NullPointerException. An unmatched type
                        // does nothing here but still closes the drawer below.
                        switch (action) {
                            case ACCOUNT_DETAILS:
                                dashboard.openActivity(AccountDetailsActivity.class);
                                break;
                            case LOCATION:
                                dashboard.openActivity(LocationsActivity.class);
                                break;
                            case REFER_A_FRIEND:
                                dashboard.openActivity(ReferAFriendActivity.class);
                                break;
                            case SETTINGS:
                                dashboard.openActivity(SettingsActivity.class);
                                break;
                            case LOGOUT:
                                dashboard.logout();
                                break;
                            case NOTIFICATION:
                                dashboard.openActivity(NotificationActivity.class);
                                break;
                            case RATE_US:
                                // RATE_US opens a dialog instead of a screen. Its leave-a-rating,
                                // feedback and maybe-later buttons each have their own listener
                                // bound to the dashboard.
                                new MaterialAlertDialogBuilder(dashboard)
                                        .setTitle(dashboard.getString(R.string.title_rate_us))
                                        .setMessage(dashboard.getString(R.string.message_rate_us))
                                        .setPositiveButton(dashboard.getString(R.string.leave_a_rating), new MenuClickListener(dashboard))
                                        .setNegativeButton(dashboard.getString(R.string.send_us_feedback), new DialogButtonClickListener(dashboard))
                                        .setNeutralButton(dashboard.getString(R.string.maybe_later), new DashboardDialogClickListener(dashboard))
                                        .create()
                                        .show();
                                break;
                            case SETUP_DEVICE:
                                dashboard.openActivity(SetUpDevicesActivity.class);
                                break;
                            case LOGIN:
                                dashboard.openActivity(AuthActivity.class);
                                break;
                            default:
                                break;
                        }

                        // Runs for every non-null item, whichever branch ran; dashboard.binding
                        // must be non-null here or this throws.
                        ActivityDashboardBinding binding = dashboard.binding;
                        binding.drawerLayout.closeDrawer(GravityCompat.START);
                    }
                }
                return;
            }
        }
    }

    /**
     * Fragment
     */
    public LiveDataObserver(VerifyFragment owner) {
        // Kind 0: values sent to this observer must be TimerState or null.
        this.owner = owner;
        kind = 0;
    }

    /**
     * Activity
     */
    public LiveDataObserver(DashboardActivity owner) {
        // Kind 1: values sent here must be a Holder or null, wrapping a NavigationItem.
        this.owner = owner;
        kind = 1;
    }


}
