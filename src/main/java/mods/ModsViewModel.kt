/*
 * Holds a mod list, empty at first, and a loaded LiveData with no initial value.
 */
package mods

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelranex.wichop.logic.pojo.ModData

class ModsViewModel : ViewModel() {
    var modList: List<ModData> = emptyList()
    val loaded = MutableLiveData<Boolean>()
}
