package com.valtalia.enews.model

/** The orientations an issue is laid out for, as its "Orientation" attribute names them. */
enum class IssueOrientation(val value: String) {
    PORTRAIT("Portrait"),
    LANDSCAPE("Landscape"),
    BOTH("Both")
}
