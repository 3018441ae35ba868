package com.valtalia.enews.protocol.social

/** Where a reader page is shared to (the replica's share callback names facebook, twitter or email). */
class SocialSharer {
    enum class SharingType {
        FACEBOOK,
        TWITTER,
        MAIL,
        UNKNOWN,
    }
}
