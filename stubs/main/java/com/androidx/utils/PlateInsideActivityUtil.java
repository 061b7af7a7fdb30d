// Stand-in for the activity-stack helper com.androidx.utils: only the members this app calls.
package com.androidx.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class PlateInsideActivityUtil {
    private static final PlateInsideActivityUtil INSTANCE = new PlateInsideActivityUtil();
    private final List<Activity> activities = new ArrayList<>();

    public static PlateInsideActivityUtil getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public <T extends Activity> T getActivity(Class<T> cls) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (cls.isInstance(activity) && !activity.isFinishing()) return cls.cast(activity);
        }
        return null;
    }

    public void popAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) activity.finish();
        activities.clear();
    }
}
