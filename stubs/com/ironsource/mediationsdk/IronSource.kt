// Stand-in for IronSource's privacy settings (com.ironsource.mediationsdk.IronSource, part of the
// Unity LevelPlay SDK). The real SDK needs its ad network services; this plain stand-in only
// records the flags the app sets, so they can be read back.
package com.ironsource.mediationsdk

object IronSource {
    private val metaDataValues = mutableMapOf<String, String>()
    private var consentValue: Boolean? = null

    /** The last consent given, or null before any. */
    @JvmStatic
    val consent: Boolean? get() = consentValue

    /** Every meta data key with its last value. */
    @JvmStatic
    val metaData: Map<String, String> get() = metaDataValues.toMap()

    @JvmStatic
    fun setConsent(consent: Boolean) {
        consentValue = consent
    }

    @JvmStatic
    fun setMetaData(key: String, value: String) {
        metaDataValues[key] = value
    }
}
