/*
 * Stand-in for ViewPagerBottomSheet (biz.laenger.android.vpbs), written for this project: no registry
 * serves it. Only what the app calls; the bottom sheet itself is the Material library's.
 */
package biz.laenger.android.vpbs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A dialog fragment shown as a bottom sheet, meant to hold a ViewPager set up with
 * {@link BottomSheetUtils#setupViewPager}.
 */
public class ViewPagerBottomSheetDialogFragment extends AppCompatDialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(requireContext(), getTheme());
    }

    /**
     * true: the sheet opens at its full height instead of its peek height
     */
    public boolean isNeedSetPeekHeight() {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isNeedSetPeekHeight() && getDialog() instanceof BottomSheetDialog) {
            ((BottomSheetDialog) getDialog()).getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
