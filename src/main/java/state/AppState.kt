/*
 * App-wide flows: state starts Loading; modsFlow has no replay, but its one buffer slot lets
 * tryEmit succeed.
 */
package state

import com.pelranex.wichop.logic.pojo.ModsList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

object AppState {
    val state = MutableStateFlow(State.Loading)
    val modsFlow = MutableSharedFlow<ModsList>(extraBufferCapacity = 1)
}
