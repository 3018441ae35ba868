package annotations

/**
 * Marks a wire-model property; nothing reads it at run time.
 */
@Target(AnnotationTarget.PROPERTY)
annotation class FieldMarker
