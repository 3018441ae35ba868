// Stand-in for the Outbrain SDK's registration error (see Outbrain.kt).
package com.outbrain.OBSDK

class OutbrainException(message: String) : Exception(message)
