// Stand-in for the support library's ActivityOptionsCompat: only the members arouter-api 1.5.2 calls (no options).
package android.support.v4.app;

import android.os.Bundle;

public class ActivityOptionsCompat {
    public Bundle toBundle() {
        return null;
    }
}
