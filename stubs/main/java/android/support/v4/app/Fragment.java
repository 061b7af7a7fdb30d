// Stand-in for the support library's Fragment: only the members arouter-api 1.5.2 calls (instanceof, setArguments).
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {
    /**
     * Empty body, so the arguments are dropped, while the support Fragment keeps them for
     * getArguments.
     */
    public void setArguments(Bundle args) {
    }
}
