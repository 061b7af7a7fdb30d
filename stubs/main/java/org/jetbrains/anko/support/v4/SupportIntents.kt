// Stand-in for Anko's support Fragment.startActivity: only the members this app calls.
package org.jetbrains.anko.support.v4

import android.app.Activity
import androidx.fragment.app.Fragment
import org.jetbrains.anko.intentWithExtras

inline fun <reified T : Activity> Fragment.startActivity(vararg params: Pair<String, Any?>) =
    startActivity(intentWithExtras(requireContext(), T::class.java, params))
