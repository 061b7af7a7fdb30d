// Stand-in for Android-PickerView's OnItemSelectedListener: only the members this app calls.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
