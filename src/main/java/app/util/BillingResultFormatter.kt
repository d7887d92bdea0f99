/*
 * Formats a billing result's response code and debug message for the billing logs.
 */
package app.util

import com.android.billingclient.api.BillingResult

object BillingResultFormatter {
    /** For example "responseCode=1, debugMessage=...". */
    fun format(result: BillingResult): String =
        "responseCode=${result.responseCode}, debugMessage=${result.debugMessage}"
}
