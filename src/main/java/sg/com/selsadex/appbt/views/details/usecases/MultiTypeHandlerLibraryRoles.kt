package sg.com.selsadex.appbt.views.details.usecases

// Library-internal roles that the shrinker merged into MultiTypeHandler (requery SQL clauses and
// queries, network request and lifecycle callbacks, trusted web activity display mode, Compose
// shape, customview): the served libraries bring their own, so this stays out of the build.

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.browser.trusted.TrustedWebActivityDisplayMode
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.customview.widget.d_2
import io.reactivex.functions.Predicate
import java.io.Serializable
import lifecycle.LifecycleCallback
import listener.QueryBuilderListener
import network.NetworkCallbacks
import network.NetworkRequest
import persistence.PersistedEntity
import query.QueryElement
import query.QueryResult
import query.QueryVisitor
import schema.Attribute
import sg.com.selsadex.appbt.R
import app.sharing.SocialShareLauncher
import sql.SqlBuilder
import sql.SqlClause
import statement.UpdateClause
import statement.UpdateStatement
import app.util5.AppUtils

class MultiTypeHandlerLibraryRoles(val type: Int) : NetworkCallbacks,
    TrustedWebActivityDisplayMode, d_2,
    QueryElement, Predicate<Any?>,
    QueryBuilderListener, SqlClause,
    UpdateStatement, LifecycleCallback, Shape {

    override fun onBind(request: NetworkRequest) {
        // Binding starts the request immediately; unbind and result callbacks do nothing.
        request.onStart()
    }

    override fun onUnbind(request: NetworkRequest?) {
    }

    override fun onResult(requestCode: Int, result: Serializable?) {
    }

    // Type 13 appends the attribute alone; otherwise an upsert assignment from EXCLUDED follows it
    override fun appendClause(sqlBuilder: SqlBuilder, item: Any?) {
        when (type) {
            13 -> sqlBuilder.attribute(item as PersistedEntity?)
            else -> {
                val pa = item as Attribute<*, *>?
                sqlBuilder.attribute(pa as PersistedEntity?)
                // A null item throws here. For an attribute named "title", this appends "=
                // EXCLUDED.title".
                sqlBuilder.append("= EXCLUDED.${pa!!.name}", false)
            }
        }

    }

    override fun visit(visitor: QueryVisitor): QueryResult {
        return visitor.visit(this) as QueryResult
    }

    override fun onAttach() {
    }

    override fun onDetach() {
    }

    override fun onClear() {
    }

    override fun onCancel() {
    }

    override fun onReset() {
    }

    override fun onRelease() {
    }

    override fun appendUpdateSet(builder: UpdateClause, values: Any) {
        // Values must be a Map keyed by attributes, or the casts throw ClassCastException. An
        // empty map leaves SET with no assignments.
        val m = values as kotlin.collections.Map<*, *>
        val qb = builder.sqlBuilder
        qb.keyword(io.requery.sql.Keyword.UPDATE)
        builder.appendTables()
        qb.keyword(io.requery.sql.Keyword.SET)
        var index = 0
        for (entry in m.entries) {
            // A comma goes before every entry except the first.
            if (index > 0) {
                qb.append(",", false)
            }

            builder.appendColumn(entry.key as Attribute<Any, Any>)
            builder.appendOperator(io.requery.query.Operator.EQUAL)
            builder.appendConditionValue(entry.key as Attribute<Any, Any>, entry.value)
            index++
        }
    }

    /**
     * Every item passes.
     */
    override fun test(item: Any?) = true

    override fun toBundle(): Bundle {
        return Bundle().apply {
            putInt(
                "androidx.browser.trusted.displaymode.KEY_ID",
                0
            )
        }
    }

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val offSetYFromEdge = 5f
        // For example, height 200 gives diameter 50. The rectangle then ends at y 170, and the
        // oval spans y 145 to 195, so its centre sits on that edge, 5 above the bottom.
        val bigCircleDiameter = size.height / 4
        val trans =
            Rect(Offset.Zero, Size(size.width * 2, bigCircleDiameter))

        val path = Path().apply {
            // Left Top of the rectangle
            lineTo(0f, 0f)
            // Rectangle Right Top
            lineTo(size.width, 0F)
            // Rectangle Right Bottom
            lineTo(x = size.width, y = size.height - (bigCircleDiameter / 2 + offSetYFromEdge))
            // Rectangle Left Bottom
            lineTo(x = 0F, y = size.height - (bigCircleDiameter / 2 + offSetYFromEdge))

            // Oval centred on the bottom edge
            addOval(trans.translate(-size.width / 2, size.height - (bigCircleDiameter + offSetYFromEdge)))

        }
        // Generic is used because the path is not a plain rectangle.
        return Outline.Generic(path)
    }

}
