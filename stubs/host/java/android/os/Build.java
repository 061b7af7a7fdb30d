// Stand-in for android.os.Build on the plain class path, outside Robolectric's sandbox: Conscrypt and RxJava read
// Build.VERSION.SDK_INT there, and the real class needs native code. Inside the sandbox the real class is used.
package android.os;

public class Build {
    public static class VERSION {
        /**
         * Fixed and non-final here, unlike Android's SDK_INT, which is final and taken from the
         * device's build properties.
         */
        public static int SDK_INT = 35;
    }
}
