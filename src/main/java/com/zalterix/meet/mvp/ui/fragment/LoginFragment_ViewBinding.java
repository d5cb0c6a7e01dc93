/*
 * Binds the login fragment's views and click handlers. The constructor looks up two text views and
 * three required buttons and attaches debouncing listeners that forward clicks to the fragment's
 * methods. Three optional views are wired only when the layout contains them. unbind reverses this
 * once, nulling the fragment's fields and removing each listener it set.
 */
package com.zalterix.meet.mvp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalterix.meet.R;

public class LoginFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as released.
     */
    private LoginFragment target;

    /**
     * Each clicked view is kept so unbind can remove its listener; the last three stay null when
     * their view is absent from the layout.
     */
    private View loginView;

    private View ssoLoginView;

    private View joinView;

    private View fullLayoutView;

    private View yinsiView;

    private View fuwuView;

    @UiThread
    public LoginFragment_ViewBinding(LoginFragment target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the id is missing or the view has the wrong type, naming the
        // field or method in the message.
        target.mRegisterView = Utils.findRequiredViewAsType(source, R.id.tv_register_tips, "field 'mRegisterView'", TextView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_login, "method 'onLogin'");
        loginView = view;
        // The debouncing listener filters rapid repeated clicks before forwarding to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLogin(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_join, "method 'onJoin'");
        joinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onJoin(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sso_login, "method 'onSsoLogin'");
        ssoLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSsoLogin(v);
            }
        });
        // Optional views use plain findViewById, matching @Optional on the fragment methods, so a
        // missing view is skipped instead of failing.
        view = source.findViewById(R.id.full_layout);
        if (view != null) {
            fullLayoutView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.clickFullLayout(v);
                }
            });
        }
        view = source.findViewById(R.id.btn_yinsi);
        if (view != null) {
            yinsiView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.clickYinsi(v);
                }
            });
        }
        view = source.findViewById(R.id.btn_fuwuxieyi);
        if (view != null) {
            fuwuView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.clickFuwu(v);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginFragment target = this.target;
        if (target == null) {
            // A second unbind fails fast instead of working on cleared fields.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRegisterView = null;
        target.tvVersion = null;

        loginView.setOnClickListener(null);
        loginView = null;
        joinView.setOnClickListener(null);
        joinView = null;
        ssoLoginView.setOnClickListener(null);
        ssoLoginView = null;
        // Null checks are needed only for the optional views, which may never have been bound.
        if (fullLayoutView != null) {
            fullLayoutView.setOnClickListener(null);
            fullLayoutView = null;
        }
        if (yinsiView != null) {
            yinsiView.setOnClickListener(null);
            yinsiView = null;
        }
        if (fuwuView != null) {
            fuwuView.setOnClickListener(null);
            fuwuView = null;
        }
    }
}
