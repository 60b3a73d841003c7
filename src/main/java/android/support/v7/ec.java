package android.support.v7;

import android.os.Bundle;

/**
 * Lifecycle callbacks shared by the ad adapters.
 */
public interface ec {

    void onResume();

    void onPause();

    void onDestroy();

    // Builds the extras bundle holding the "capabilities" value.
    class a {
        /**
         * Defaults to 0 if a(int) is never called. Each call to a() builds a new Bundle.
         */
        private int a;

        public a a(int capabilities) {
            this.a = capabilities;
            return this;
        }

        public Bundle a() {
            Bundle ret = new Bundle();
            ret.putInt("capabilities", this.a);

            return ret;
        }
    }
}
