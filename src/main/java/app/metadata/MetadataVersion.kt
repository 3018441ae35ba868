package app.metadata

import version.BinaryVersion

class MetadataVersion(vararg numbers: Int) : BinaryVersion(*numbers) {
    companion object {
        /**
         * Passed to BinaryVersion in this order: 1, 0, 7.
         */
        @JvmField val CURRENT = MetadataVersion(1, 0, 7)

        init {
            // An empty version is built once at class initialisation and discarded.
            MetadataVersion()
        }
    }
}
