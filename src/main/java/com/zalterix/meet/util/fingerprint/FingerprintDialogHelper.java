/*
 * Runs a fingerprint check through FingerprintManagerHelper, shows a full-screen dialog while it
 * waits, and turns the helper's events into onSuccess, onFailed or onCancel on the Callback2 given
 * to the constructor. authenticate starts the check, and release dismisses the dialog, clears the
 * context and stops the check. Most handlers do nothing once the context is cleared.
 */
package com.zalterix.meet.util.fingerprint;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.zalterix.meet.R;

public class FingerprintDialogHelper {
    private Context context;
    /**
     * Created only in onAuthenticationStart, so it stays null if setup fails before that.
     */
    private AlertDialog dialog;

    public interface Callback2 {
        void onSuccess();

        void onFailed();

        void onCancel();
    }

    private Callback2 callback;

    public FingerprintDialogHelper(Context context, Callback2 callback) {
        this.context = context;
        this.callback = callback;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void authenticate() {
        // Without a context no dialog or toast can be shown, so the check is not started at all.
        if (context == null) {
            return;
        }

        // The three setup failures below each show a message and report onCancel, and they call
        // onCancel even when the context is already null.
        FingerprintManagerHelper.startFingerprintAuth(new FingerprintManagerHelper.AuthListener() {
            @Override
            public void onHardwareUnavailable() {
                if (context != null) {
                    showMessage(context.getString(R.string.dqsbbzczw));
                }
                callback.onCancel();
            }

            @Override
            public void onKeyguardNotSecure() {
                if (context != null) {
                    showMessage(context.getString(R.string.dqsbwcyaqbhz));
                }
                callback.onCancel();
            }

            @Override
            public void onNoFingerprintEnrolled() {
                if (context != null) {
                    showMessage(context.getString(R.string.qdxtszztjzw));
                }
                callback.onCancel();
            }

            @Override
            public void onAuthenticationStart() {
                if (context != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Dialog_Fullscreen);
                    // Back press and outside taps cannot close the dialog, so only its cancel view
                    // or an authentication result ends the wait.
                    builder.setCancelable(false);
                    dialog = builder.create();

                    // The dialog is shown before its window is configured, and the layout is set
                    // before the cancel view is looked up, because findViewById searches that
                    // layout.
                    dialog.show();
                    Window window = dialog.getWindow();
                    window.getDecorView().setPadding(0,0,0,0);
                    window.setGravity(Gravity.CENTER);
                    window.setContentView(R.layout.dialog_fingerprint);
                    dialog.findViewById(R.id.cancel_finger).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Reports cancel to the caller but leaves the dialog and the running
                            // check as they are.
                            callback.onCancel();
                        }
                    });
                }
            }

            @Override
            public void onAuthenticationError2(int i, CharSequence charSequence) {
                if (context != null) {
                    showMessage(charSequence.toString());
                    // An error ends the attempt, so the dialog is closed if still visible and the
                    // caller gets onCancel.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    callback.onCancel();
                }
            }

            @Override
            public void onAuthenticationFailed2() {
                // A rejected finger reports onFailed but leaves the dialog open.
                if (context != null) {
                    showMessage(context.getString(R.string.zwjssb));
                    callback.onFailed();
                }
            }

            @Override
            public void onAuthenticationHelp2(int i, CharSequence charSequence) {
                // Help text is only shown to the user and triggers no callback.
                if (context != null) {
                    showMessage(charSequence.toString());
                }
            }

            @Override
            public void onAuthenticationSucceeded2(FingerprintManagerCompat.AuthenticationResult authenticationResult) {
                if (context != null) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    callback.onSuccess();
                }
            }
        }, context);
    }

    public void release() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // With the context cleared, the context checks in the handlers above make them skip their
        // work.
        context = null;
        FingerprintManagerHelper.stopFingerprintAuth();
    }

    public void showMessage(String message) {
        // After release this shows nothing.
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
