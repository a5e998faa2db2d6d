package app.analytics

/**
 * Payment gateway of a subscription event; its name is the value sent.
 */
enum class AnalyticsPurchaseType
