package unnamed

/** Reads a declared field by reflection, made accessible. */
class ReflectiveFieldReader {

    /**
     * The value of field [fieldName] of class [className] on [target] (a static field when target
     * is null), or null when the class or the field is missing.
     */
    fun readFieldValue(className: String, fieldName: String, target: Any?): Any? =
        try {
            // Setting isAccessible lets private fields be read. A target of the wrong type throws
            // IllegalArgumentException, which is not caught here.
            Class.forName(className).getDeclaredField(fieldName).apply { isAccessible = true }.get(target)
        } catch (e: ReflectiveOperationException) {
            null
        }

    companion object {
        val instance = ReflectiveFieldReader()
    }
}
