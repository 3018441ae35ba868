package sg.com.selsadex.platformdata.models.network

/**
 * A follow-tags POST sends the same body as the PUT: the list of tags.
 */
typealias PostFollowRequest = PutFollowRequest
