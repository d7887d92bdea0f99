package advertising

/** The user facts the ad privacy flags depend on (under 13: no consent). */
class AdConfig(val age: Int)
