// Small replacement for the Fragmentation library's SupportFragment (not served here): an androidx
// Fragment that calls onLazyInitView(Bundle) once, when it is first shown.
package me.yokeyword.fragmentation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class SupportFragment extends Fragment {

    private boolean mLazyInited;
    private Bundle mSavedState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        checkLazyInit();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkLazyInit();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkLazyInit();
    }

    private void checkLazyInit() {
        if (!mLazyInited && isResumed() && !isHidden() && getUserVisibleHint()) {
            mLazyInited = true;
            // Only this first-shown call is kept; the library's later onSupportVisible and
            // onSupportInvisible callbacks never occur here.
            onLazyInitView(mSavedState);
        }
    }

    /**
     * Called once, the first time this fragment is resumed and visible to the user.
     */
    public void onLazyInitView(Bundle savedInstanceState) {
    }
}
