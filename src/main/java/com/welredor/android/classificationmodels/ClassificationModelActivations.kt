package com.welredor.android.classificationmodels

/**
 * Holds two lists of activation strings, kept separate for GAM and Xandr.
 */
data class ClassificationModelActivations(
    val gamActivations: List<String>,
    val xandrActivations: List<String>
)
