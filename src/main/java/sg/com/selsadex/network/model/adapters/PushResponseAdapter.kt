/*
 * Maps internal push topic and publication responses into the push models. Nested topic data is
 * converted by the Topics, TopicsForPublication and TopicDetail overloads here. The two top-level
 * responses also take an action type, topic and token that are copied into the result. Many fields
 * pass through with no null default. Fallbacks are applied only to messages, the publication topic
 * list and the nested data objects.
 */
package sg.com.selsadex.network.model.adapters

import com.squareup.moshi.FromJson
import sg.com.selsadex.network.model.internal.UserTopicDetail
import sg.com.selsadex.network.model.push.PushApiActionType
import sg.com.selsadex.network.model.push.PushResponse
import sg.com.selsadex.network.model.push.PushResponsePublication
import sg.com.selsadex.network.model.push.TopicDetail
import sg.com.selsadex.network.model.push.Topics
import sg.com.selsadex.network.model.push.TopicsForPublication

class PushResponseAdapter {

    @FromJson
    fun fromJson(json: sg.com.selsadex.network.model.internal.Topics): Topics {
        // json.topics is handed over as is, with no per-element conversion and no null default.
        return Topics(
            topics = json.topics
        )
    }

    @FromJson
    fun fromJson(json: sg.com.selsadex.network.model.internal.TopicsForPublication): TopicsForPublication {
        // The list is converted element by element through the matching fromJson overload, with no
        // fallback for an absent list.
        return TopicsForPublication(
            topicsForPublication = json.topicsForPublication.map { fromJson(it) }
        )
    }

    @FromJson
    fun fromJson(json: sg.com.selsadex.network.model.internal.TopicDetail): TopicDetail {
        return TopicDetail(
            code = json.code,
            name = json.name,
            weight = json.weight
        )
    }

    @FromJson
    fun fromJson(json: UserTopicDetail): sg.com.selsadex.network.model.push.UserTopicDetail {
        return sg.com.selsadex.network.model.push.UserTopicDetail(
            key = json.key,
            value = json.value,
            weight = json.weight
        )
    }

    @FromJson
    fun fromJson(json: List<sg.com.selsadex.network.model.internal.TopicDetail>): List<TopicDetail> {
        // Builds each TopicDetail positionally from code, name and weight, the same fields the
        // single-item overload copies by name. The publication mapping calls this overload to
        // convert its top-level topic list in one step.
        return json.map { TopicDetail(it.code, it.name, it.weight) }
    }

    /**
     * The extra parameters let direct callers tag the result; with defaults, apiActionType is null
     * and topic and token are "".
     */
    @FromJson
    fun fromJson(
        json: sg.com.selsadex.network.model.internal.PushResponse,
        apiActionType: PushApiActionType? = null,
        topic: String = "",
        token: String = "",
    ): PushResponse {
        // A missing data object becomes a default Topics() instead of null, so consumers can
        // always read data.
        return PushResponse(
            status = json.status,
            message = json.message.orEmpty(),
            data = json.data?.let { fromJson(it) } ?: Topics(),
            type = apiActionType,
            topic = topic,
            token = token,
        )
    }

    @FromJson
    fun fromJson(
        json: sg.com.selsadex.network.model.internal.PushResponsePublication,
        apiActionType: PushApiActionType? = null,
        topic: String = "",
        token: String = "",
    ): PushResponsePublication {
        // An absent top-level topic list becomes an empty list through orEmpty, and absent data
        // falls back to a default TopicsForPublication().
        return PushResponsePublication(
            status = json.status,
            message = json.message.orEmpty(),
            topicsForPublication = json.topicsForPublication?.let { fromJson(it) }.orEmpty(),
            data = json.data?.let { fromJson(it) } ?: TopicsForPublication(),
            type = apiActionType,
            topic = topic,
            token = token,
        )
    }
}
