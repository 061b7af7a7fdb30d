/*
 * Empty ViewModel that holds no state beyond its lifecycle base.
 */
package com.gapsfeguxjiq.bafwfi

import androidx.lifecycle.ViewModel

class SettingViewModel : ViewModel()
