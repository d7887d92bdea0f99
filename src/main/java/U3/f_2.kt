@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INCONSISTENT_TYPE_PARAMETER_VALUES")

package U3

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.sync.SemaphoreSegment

/**
 * Function reference to `createSegment`, creating the segment that follows a previous one.
 */
class f_2(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), (Any?, Any?) -> Any {

    /**
     * @param id the sequential ID of the created segment.
     * @param prev the previous segment, or `null` if this segment is the first one.
     */
    override fun invoke(id: Any?, prev: Any?): Any {
        // Accepts any Number, widened to Long; null or a non-number throws ClassCastException.
        val segmentId = (id as Number).toLong()
        // Null stands for no previous segment; another type throws.
        val prevSegment = prev as SemaphoreSegment?
        return SemaphoreSegment(segmentId, prevSegment, 0)
    }

    companion object {
        /**
         * Single shared instance with arity 2, matching invoke.
         */
        @JvmField
        val b = f_2(
            2, h::class.java, "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1
        )
    }
}
