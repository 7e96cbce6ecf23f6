// Small replacement for the Fragmentation library's SupportActivity (not served here): an androidx
// AppCompatActivity whose back key goes through onBackPressedSupport().
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /**
     * Called on back; by default pops the fragment back stack or finishes, as AppCompatActivity does.
     */
    public void onBackPressedSupport() {
        // Skips the library's step of offering the back key to fragments first.
        super.onBackPressed();
    }
}
