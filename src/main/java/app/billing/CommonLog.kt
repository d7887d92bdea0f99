package app.billing

import android.util.Log

/** The billing code's debug log. */
fun commonLog(message: String) {
    Log.d("Billing", message)
}
