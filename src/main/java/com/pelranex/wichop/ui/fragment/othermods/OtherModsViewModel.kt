/*
 * Holds the other-mods ad list, empty at first, and a loaded LiveData with no initial value.
 */
package com.pelranex.wichop.ui.fragment.othermods

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelranex.wichop.logic.pojo.AppAd

class OtherModsViewModel : ViewModel() {
    var mods: List<AppAd> = emptyList()
    val loaded = MutableLiveData<Boolean>()
}
