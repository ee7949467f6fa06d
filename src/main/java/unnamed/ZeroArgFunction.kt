package unnamed

/** The vital-fix handlers' type: Kotlin's own function of no arguments that answers a Boolean. */
typealias ZeroArgFunction = () -> Boolean
