// Stand-in for shortened library names that only library-ported lines use.
package P3

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class m_2(continuation: Continuation<*>, context: CoroutineContext)

class n_2(flow: O3.m_2, collector: O3.f_2, completion: Continuation<*>?)
