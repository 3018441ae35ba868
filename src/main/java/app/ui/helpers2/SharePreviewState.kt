package app.ui.helpers2

/**
 * A state of the e-paper share preview: nothing yet, an image to preview, or a copied link.
 */
abstract class AppUtilsKt
